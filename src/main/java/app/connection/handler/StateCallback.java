/*
 * Single-method callback that ColorClientImpl passes to its delegate as the connection listener.
 */
package app.connection.handler;

public interface StateCallback {

       void onConnectionFailed();

}

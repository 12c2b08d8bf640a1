/*
 * Callback that ConnectionHandler runs on a success message, before it posts its reply.
 */
package app.connection.handler;

public interface ConnectionListener {

    void onConnectionSucceed();

}

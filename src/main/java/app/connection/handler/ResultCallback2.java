/*
 * Receives the failure error code that ConnectionHandler wraps in a Status2.
 */
package app.connection.handler;

import ocs.base.model.Status2;

public interface ResultCallback2 {
    void onResult(Status2 status);

}

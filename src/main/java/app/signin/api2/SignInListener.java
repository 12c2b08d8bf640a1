/*
 * Client interface adding two hooks: one for a session start and one that receives SignInCallbacks
 * for a result.
 */
package app.signin.api2;

import api.Api;
import app.connection.parcel.SignInCallbacks;

public interface SignInListener extends Api.Client {

    void onSessionStart();

    void onSessionResult(SignInCallbacks callbacks);
}

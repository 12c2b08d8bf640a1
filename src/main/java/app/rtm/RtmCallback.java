package app.rtm;

/**
 * Receives either the result or an RtmError for an asynchronous call.
 */
public interface RtmCallback<T> {
    /**
     * Called when RTM does an async method call successfully.
     */
    void onSuccess(T response);

    /**
     * Called when RTM does an api method call and failure.
     */
    void onFailure(RtmError error);
}

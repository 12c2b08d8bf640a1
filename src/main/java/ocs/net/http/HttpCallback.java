package ocs.net.http;

/**
 * Common callback interface for performing asynchronous network calls.
 */
public interface HttpCallback {
    /**
     * onStart runs on the caller's thread; the other methods run on the main thread.
     */
    void onStart();

    void onSuccess(String serviceCode, String url);

    void onError(int code, String errorMsg);

    void onFinshed();
}

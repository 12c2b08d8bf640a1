package app.messages;

/** Receives a finished translate log event for upload. */
public interface ResultCallback {
    void onResult(ConfigMessage result);
}

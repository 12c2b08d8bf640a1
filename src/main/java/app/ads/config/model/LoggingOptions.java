package app.ads.config.model;

public abstract class LoggingOptions {

    /** Returns the library name for firelog. */
    public abstract String getLibraryName();
    /** Returns whether logging to firelog is enabled. */
    public abstract boolean isEnableFirelog();
    /** Returns the event code for firelog message. */
    public abstract int getFirelogEventType();

    /** Returns the builder for creating the LoggingOptions. */
    public static LoggingOptionsBuilder newBuilder(String libraryName) {
        // Starts with the given library name, firelog on and event type 1, so build() never reports
        // missing properties.
        return new MlKitLoggingOptionsBuilder()
                .setLibraryName(libraryName)
                .enableFirelog(true)
                .setFirelogEventType(1);
    }


}

package app.language.model;

/** Runs before a log event is built or encoded; the encoders are set up per call, so there is nothing to prepare. */
public final class SdkInitializer {
    private SdkInitializer() {}

    public static void initialize() {}
}

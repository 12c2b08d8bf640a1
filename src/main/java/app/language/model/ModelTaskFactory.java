package app.language.model;

import vellebex.internal.AudioPlayer;
import vellebex.internal.Memoizer;
import vellebex.internal.ModelPreferences;

import android.content.Context;

/**
 * Builds one EventDispatcher for each LoggingOptions passed to create.
 */
public final class ModelTaskFactory extends Memoizer {
    public ModelTaskFactory(TaskFactoryMarker unused) {
    }

    @Override
    public final Object create(Object obj) {
        // obj must be a LoggingOptions, or the cast throws ClassCastException.
        LoggingOptions loggingOptions = (LoggingOptions) obj;
        AudioPlayer audioPlayer = AudioPlayer.getInstance();
        Context x = AudioPlayer.getInstance().getContext();
        // The task context pairs the shared context with these options.
        ModelTaskContext modelTaskContext = new ModelTaskContext(x, loggingOptions);
        String libraryName = loggingOptions.getLibraryName();
        Context context = audioPlayer.getContext();
        ModelPreferences modelPreferences = audioPlayer.getService(ModelPreferences.class);
        // The library name from the options is passed to the dispatcher.
        return new EventDispatcher(context, modelPreferences, modelTaskContext, libraryName);
    }
}

/*
 * Memoizer subclass that turns a LoggingOptions key into a new EventDispatcher. It builds a
 * LanguageIdResultLogger for those options and passes it, the application context, stored
 * ModelPreferences and the options' library name to the dispatcher.
 */
package app.language.model;

import vellebex.internal.CommonModelComponent;
import vellebex.internal.Memoizer;
import vellebex.internal.ModelPreferences;

import android.content.Context;

public final class ModelTaskFactory extends Memoizer {
    /**
     * The parameter is never read.
     */
    public ModelTaskFactory(TaskFactoryMarker unused) {
    }

    @Override
    public final Object create(Object obj) {
        // The key must be a LoggingOptions, or this cast throws ClassCastException.
        LoggingOptions loggingOptions = (LoggingOptions) obj;
        CommonModelComponent audioPlayer = CommonModelComponent.requireInstance();
        Context x = CommonModelComponent.requireInstance().getApplicationContext();
        LanguageIdResultLogger modelTaskContext = new LanguageIdResultLogger(x, loggingOptions);
        String libraryName = loggingOptions.getLibraryName();
        Context context = audioPlayer.getApplicationContext();
        ModelPreferences modelPreferences = audioPlayer.get(ModelPreferences.class);
        return new EventDispatcher(context, modelPreferences, modelTaskContext, libraryName);
    }
}

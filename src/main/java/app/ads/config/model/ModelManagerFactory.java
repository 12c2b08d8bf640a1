/*
 * Memoizer subclass that builds a ModelManager for a LoggingOptions key. It uses a LogDispatcher
 * for those options as the listener and takes the application context and ModelPreferences from
 * the shared CommonModelComponent. The options' library name serves as the model name.
 * ModelManagerRegistry calls get on it.
 */
package app.ads.config.model;

import vellebex.internal.CommonModelComponent;
import vellebex.internal.Memoizer;
import vellebex.internal.ModelPreferences;

import android.content.Context;

public final class ModelManagerFactory extends Memoizer {
    /**
     * The holder is ignored; ModelManagerRegistry passes null.
     */
    public ModelManagerFactory(EmptyHolder holder) {
    }

    @Override // vellebex.internal.Memoizer
    public final Object create(Object obj) {
        LoggingOptions loggingOptions = (LoggingOptions) obj;
        CommonModelComponent instance = CommonModelComponent.requireInstance();
        Context context = CommonModelComponent.requireInstance().getApplicationContext();
        LogDispatcher dispatcher = new LogDispatcher(context, loggingOptions);
        String modelName = loggingOptions.getLibraryName();
        Context appContext = instance.getApplicationContext();
        ModelPreferences preferences = instance.get(ModelPreferences.class);
        return new ModelManager(appContext, preferences, dispatcher, modelName);
    }
}

/*
 * Turns a DetectorOptions key into a new DetectorSession. It uses the shared CommonModelComponent
 * instance for the Android context and ModelPreferences, and it wraps the options in a
 * CompositeHandler.
 */
package app.messages;

import android.content.Context;
import vellebex.internal.CommonModelComponent;
import vellebex.internal.Memoizer;
import vellebex.internal.ModelPreferences;

public final class DetectorSessionFactory extends Memoizer {
    public DetectorSessionFactory(DetectorRegistrar registrar) {
    }

    @Override
    public final Object create(Object key) {
        // The key must be a DetectorOptions, or the cast throws ClassCastException. Both the
        // handler and the model name come from this one options object.
        DetectorOptions detectorOptions = (DetectorOptions) key;
        CommonModelComponent commonModelComponent = CommonModelComponent.getInstance();
        Context context = CommonModelComponent.getInstance().getContext();
        CompositeHandler compositeHandler = new CompositeHandler(context, detectorOptions);
        String modelName = detectorOptions.getModelName();
        return new DetectorSession(commonModelComponent.getContext(), commonModelComponent.get(ModelPreferences.class), compositeHandler, modelName);
    }
}

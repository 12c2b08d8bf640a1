/*
 * Memoizer whose create builds a ModelTask for a RemoteModel key from the requester and
 * preferences given at construction.
 */
package app.messages;

import vellebex.internal.Memoizer;
import vellebex.internal.ModelPreferences;
import remote.model.base.RemoteModel;

public final class EventSubscriptionFactory extends Memoizer {
    public final TranslationRequester source;
    public final ModelPreferences subscriber;

    public EventSubscriptionFactory(TranslationRequester translationRequester, ModelPreferences modelPreferences, ResultHolder resultHolder) {
        this.source = translationRequester;
        this.subscriber = modelPreferences;
    }

    @Override
    public final Object create(Object obj) {
        // The key is cast to RemoteModel, so any other key type fails with ClassCastException.
        return new ModelTask(this.source, this.subscriber, (RemoteModel) obj);
    }
}

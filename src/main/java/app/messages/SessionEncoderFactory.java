/*
 * The components framework calls create to get a SessionEncoder wired to the container's
 * ResultCallback. The factory keeps no state, so INSTANCE can be shared.
 */
package app.messages;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class SessionEncoderFactory implements ComponentFactory {
    public static final ComponentFactory INSTANCE = new SessionEncoderFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new SessionEncoder(container.get(ResultCallback.class));
    }
}

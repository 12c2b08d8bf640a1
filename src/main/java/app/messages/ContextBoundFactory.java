/*
 * Firebase component factory that builds a ContextBoundService from the Context held by the
 * component container.
 */
package app.messages;

import android.content.Context;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ContextBoundFactory implements ComponentFactory {
    public static final ComponentFactory INSTANCE = new ContextBoundFactory();

    @Override
    public final Object create(ComponentContainer c) {
        // Each create call builds a new service around the Context the container supplies.
        return new ContextBoundService(c.get(Context.class));
    }
}

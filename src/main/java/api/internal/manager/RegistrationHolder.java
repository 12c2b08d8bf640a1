/*
 * Groups a listener registration, its unregister call and a removal Runnable.
 */
package api.internal.manager;

import api.Api;

public final class RegistrationHolder {
    public Runnable onRemoveTask;
    public ListenerRegistration<Api.AnyClient, ?> listenerHolder;
    public ListenerRegistrationCall<Api.AnyClient, ?> unregisterHolder;
}

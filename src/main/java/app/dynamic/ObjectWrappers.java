package app.dynamic;

import android.os.IBinder;

/**
 * Wraps an object in a binder so it can be handed through an ObjectWrapper parameter within
 * this process, and takes it out again.
 */
public final class ObjectWrappers {
    private ObjectWrappers() {}

    static final class LocalWrapper extends ObjectWrapper.Stub {
        final Object value;

        LocalWrapper(Object value) {
            this.value = value;
        }
    }

    public static ObjectWrapper wrap(Object value) {
        return new LocalWrapper(value);
    }

    /**
     * Only a wrapper made by wrap in this process can be opened; a remote one throws.
     */
    public static Object unwrap(ObjectWrapper wrapper) {
        if (wrapper instanceof LocalWrapper) {
            return ((LocalWrapper) wrapper).value;
        }
        IBinder binder = wrapper.asBinder();
        if (binder instanceof LocalWrapper) {
            return ((LocalWrapper) binder).value;
        }
        throw new IllegalArgumentException("Could not unwrap a remote ObjectWrapper");
    }
}

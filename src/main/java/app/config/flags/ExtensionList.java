package app.config.flags;

/** An iterable view of the extensions of an ExtensionHolder. */
public abstract class ExtensionList implements Iterable<Object> {
    public final ExtensionHolder holder;

    public ExtensionList(ExtensionHolder holder, ExtensionAccessMarker marker) {
        this.holder = holder;
    }
}

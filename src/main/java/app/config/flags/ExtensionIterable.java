package app.config.flags;

import java.util.Iterator;

/**
 * View backed by an {@link ExtensionHolder}; iteration is delegated to {@link ExtensionIterator}.
 */
public final class ExtensionIterable extends ExtensionList {
    public final ExtensionHolder source;
    
    public ExtensionIterable(ExtensionHolder source) {
        super(source, null);
        this.source = source;
    }

    /**
     * The marker is ignored; it only gives this constructor its own signature.
     */
    public ExtensionIterable(ExtensionHolder source, ExtensionAccessMarker marker) {
        this(source);
    }

    @Override
    public final Iterator iterator() {
        return new ExtensionIterator(this.source, null);
    }
}

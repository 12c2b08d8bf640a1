/*
 * Walks the holder's extension list through that list's own iterator. remove falls back to
 * Iterator's default, which throws UnsupportedOperationException. Changing the ArrayList during a
 * walk makes next throw ConcurrentModificationException.
 */
package app.config.flags;

import java.util.Iterator;

/** Walks the extensions of an ExtensionHolder. */
public final class ExtensionIterator implements Iterator<Object> {
    private final Iterator<Object> extensions;

    public ExtensionIterator(ExtensionHolder holder, ExtensionAccessMarker marker) {
        this.extensions = holder.extensions.iterator();
    }

    @Override
    public boolean hasNext() {
        return extensions.hasNext();
    }

    @Override
    public Object next() {
        return extensions.next();
    }
}

/*
 * Gives every MessagePart implementation one final version of the registry, write, new-writer,
 * clone and copy methods, so subclasses cannot override them.
 */
package app.messages;

public abstract class AbstractUnsupported implements MessagePart {
    @Override
    public final PartRegistry getRegistry() {
        throw null;
    }

    @Override
    public final void writeTo(PartSink partSink) {
        throw null;
    }

    @Override
    public final PartWriter newWriter() {
        throw null;
    }

    @Override
    public final Object clone() {
        throw null;
    }

    @Override
    public final MessagePart copy() {
        throw null;
    }
}

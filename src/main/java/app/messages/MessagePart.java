package app.messages;

/** A part of a message that can be written, copied and given a writer. */
public interface MessagePart extends Cloneable {
    PartRegistry getRegistry();

    void writeTo(PartSink partSink);

    PartWriter newWriter();

    Object clone();

    MessagePart copy();
}

package app.config.flags;

/** Builder of a lite protocol message. */
public interface MessageLiteBuilder {
    MessageLiteBuilder mergeFrom2(MessageLite msg);

    MessageLite build();
}

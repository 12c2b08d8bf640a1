package app.messages;

/** Whether an installation record holds a registered id or a temporary token. */
public enum TokenKind {
    REGISTERED,
    TEMPORARY
}

package app.messages;

public final class EmptyHolder {
}

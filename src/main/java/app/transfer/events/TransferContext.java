package app.transfer.events;

/** Holds the options TransferListener.onBind receives. */
public class TransferContext {
    public static class TransferOptions {
    }
}

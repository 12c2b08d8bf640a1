package app.player.clock.impl.transfer;

/** What app.transfer.events.TransferListener.onBind binds to. */
public class TransferTarget {
}

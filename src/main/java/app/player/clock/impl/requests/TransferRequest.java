package app.player.clock.impl.requests;

/** A request handed to app.transfer.events.TransferListener.onRequest. */
public class TransferRequest {
}

package app.player.clock.impl;

/** Thrown by app.transfer.events.TransferListener.onRequest to reject a request. */
public class TransferException extends Exception {
}

/*
 * Declares the callbacks a transfer reports to: incoming requests, flushing, closing, progress
 * counts, and binding to a target with options.
 */
package app.transfer.events;

import app.player.clock.impl.requests.TransferRequest;
import app.player.clock.impl.TransferException;
import app.player.clock.impl.transfer.TransferTarget;

public interface TransferListener {
    /**
     * Implementations may signal failure for a request by throwing TransferException.
     */
    void onRequest(TransferRequest request) throws TransferException;

    void onFlush();

    void onClose();

    void onProgress(long remaining, int done);

    void onBind(TransferTarget target, TransferContext.TransferOptions opts);
}

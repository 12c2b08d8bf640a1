/*
 * Maps an Android DownloadManager failure reason to exactly one call on the metrics logger: each
 * named error constant gets its own log method, and every other value is logged as a raw number.
 */
package app.download.core;

import android.app.DownloadManager;

/** Reports why a model download failed, by DownloadManager's reason code, to the metrics logger. */
public final class MessageAdapter {
    /**
     * Set once by the constructor; every report from this adapter goes to this logger.
     */
    public final TranslateMetricsLogger metrics;

    public MessageAdapter(TranslateMetricsLogger metrics) {
        this.metrics = metrics;
    }

    /**
     * Each case ends in break, so one logger method runs per call. For example, 404 matches no
     * constant and goes to logHttpStatus(404).
     */
    public final void reportFailure(int reason) {
        switch (reason) {
            case DownloadManager.ERROR_FILE_ERROR:
                metrics.logDownloadFileError();
                break;
            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                metrics.logUnhandledHttpCode();
                break;
            case DownloadManager.ERROR_HTTP_DATA_ERROR:
                metrics.logHttpDataError();
                break;
            case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                metrics.logTooManyRedirects();
                break;
            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                metrics.logInsufficientSpace();
                break;
            case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                metrics.logDeviceNotFound();
                break;
            case DownloadManager.ERROR_CANNOT_RESUME:
                metrics.logCannotResume();
                break;
            case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                metrics.logFileAlreadyExists();
                break;
            case DownloadManager.ERROR_UNKNOWN:
                metrics.logUnknownError();
                break;
            // Any value not matched above lands here and is passed on unchanged.
            default:
                // Reasons below 1000 are HTTP status codes.
                metrics.logHttpStatus(reason);
                break;
        }
    }
}

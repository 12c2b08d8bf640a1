/*
 * Records the start and end times of one operation and collects latency events into normal, error
 * and download lists. An error flag changes where addEvent puts its events. buildMetrics turns
 * everything into a LatencySummary.
 */
package app.messages;

import android.os.SystemClock;

import com.google.common.base.Preconditions;

public final class LatencyMetrics {

    public final ListBuilder<LatencyEvent> normalEvents = new ListBuilder<>();

    public final ListBuilder<LatencyEvent> errorEvents = new ListBuilder<>();

    public final ListBuilder<LatencyEvent> downloadEvents = new ListBuilder<>();
    /**
     * Zero means the time was never marked, and buildMetrics refuses to run while either time is
     * still zero.
     */
    public long startTime = 0;
    public long endTime = 0;
    public boolean hasError = false;
    /**
     * Zero means no error code, so buildMetrics copies the code into the summary only when it is
     * nonzero.
     */
    public int errorCode = 0;

    public final void markStart() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    public final void markEnd() {
        this.endTime = SystemClock.elapsedRealtime();
    }

    /**
     * Events added before this call stay in the normal list; nothing is moved.
     */
    public final void markErrored() {
        this.hasError = true;
    }

    // After an error has been marked, events go to the error list.
    public final void addEvent(LatencyEvent event) {
        (this.hasError ? this.errorEvents : this.normalEvents).add(event);
    }

    public final void addDownloadEvent(LatencyEvent event) {
        this.downloadEvents.add(event);
    }

    public final void addErrorEvent(LatencyEvent event) {
        this.errorEvents.add(event);
    }

    public final void setErrorCode(int code) {
        this.errorCode = code;
    }

    public final LatencySummary buildMetrics() {
        // Both markStart and markEnd must be called first, or this throws IllegalStateException.
        // For example, a start of 1000 and an end of 1250 give a duration of 250 ms of elapsed
        // realtime.
        Preconditions.checkState(this.startTime != 0);
        Preconditions.checkState(this.endTime != 0);
        long end = this.endTime;
        long start = this.startTime;
        LatencySummary summary = new LatencySummary();
        summary.setDuration(end - start);
        summary.setEvents(this.normalEvents.build());
        summary.setErrorEvents(this.errorEvents.build());
        summary.setDownloadEvents(this.downloadEvents.build());
        int code = this.errorCode;
        if (code != 0) {
            summary.setErrorCode(code);
        }
        return summary;
    }
}

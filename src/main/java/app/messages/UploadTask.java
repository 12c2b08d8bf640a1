/*
 * Runnable that hands its serializer, payload and source tag to an EventRecorder when it runs, so
 * the recording can be given to an executor.
 */
package app.messages;

public final class UploadTask implements Runnable {
    
    public final EventRecorder recorder;
    
    public final LogEventSerializer listener;
    
    public final EventPayload payload;
    
    public final String sourceTag;
    
    public UploadTask(EventRecorder recorder, LogEventSerializer listener, EventPayload payload, String sourceTag, byte[] bytes) {
        this.recorder = recorder;
        this.listener = listener;
        this.payload = payload;
        // Every instance stores this fixed string as its source tag.
        this.sourceTag = "o:a:mlkit:1.0.0";
    }
    
    @Override
    public final void run() {
        recorder.record(listener, payload, sourceTag);
    }
    
}

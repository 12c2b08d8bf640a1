/*
 * Records mono 16-bit PCM at 44100 Hz from the microphone and feeds it to an Mp3EncodeThread,
 * which encodes it into mp3File. start() builds the recorder, buffer and encoder through
 * initRecorder(). It then launches a reader thread at urgent audio priority, which loops while
 * isRecording is set and audioRecord still refers to the recorder it was given; stop() only clears
 * the flag. Each read is queued for encoding and also turned into an RMS level stored in volume
 * for getVolume(). When the loop ends, the reader stops and releases the recorder, clears
 * audioRecord if it is unchanged, and asks the encoder to drain, flush and close the file.
 */
package app.audio.mp3;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaEngine2 {

    public static final PcmFormat defaultFormat = PcmFormat.PCM_16BIT;

    public MediaEngine2(File mp3File) {
        this.mp3File = mp3File;
    }

    public File mp3File;

    public AudioRecord audioRecord = null;
    public short[] audioBuffer;
    public int bufferSize;
    public Mp3EncodeThread encodeThread;
    public int volume;
    public volatile boolean isRecording = false;

    public final void initRecorder() throws FileNotFoundException {
        PcmFormat format = defaultFormat;
        // getMinBufferSize gives bytes, and this size is rounded up to a whole number of
        // 160-sample blocks, the same 160 used as the notification period below. Example: a
        // 3528-byte minimum is 1764 samples; 1764 % 160 = 4, so 156 samples are added, giving 1920
        // samples or 3840 bytes.
        bufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO, format.getEncoding());
        // Round the sample count up to a multiple of 160
        int bytesPerSample = format.getBytesPerSample();
        int samplesPerBuffer = bufferSize / bytesPerSample;
        if ((samplesPerBuffer % 160) != 0) {
            samplesPerBuffer += 160 - (samplesPerBuffer % 160);
            bufferSize = samplesPerBuffer * bytesPerSample;
        }

        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO, format.getEncoding(), bufferSize);
        // The array length equals bufferSize, which is also the read count used in start(), so
        // each read fits the array.
        audioBuffer = new short[bufferSize];

        // LAME is set up once per recording, before the encoder thread starts; flushAndClose on
        // that thread later closes it.
        LameUtil.init(44100, 1, 44100, 32, 7);

        // The encoder opens mp3File in its constructor, so a FileNotFoundException comes from
        // here. It must be started before getHandler(), which throws IllegalStateException until
        // start() has created the handler.
        encodeThread = new Mp3EncodeThread(mp3File, bufferSize);
        encodeThread.start();
        audioRecord.setRecordPositionUpdateListener(encodeThread, encodeThread.getHandler());
        // Every 160 frames the recorder calls onPeriodicNotification on the encoder's looper,
        // which encodes one queued frame.
        audioRecord.setPositionNotificationPeriod(160);
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Synchronized with the cleanup block in the reader thread; a call while isRecording is true
     * returns without effect.
     */
    public synchronized void start() throws FileNotFoundException {
        if (isRecording) return;
        try {
            initRecorder();
        } catch (FileNotFoundException e) {
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            throw e;
        }
        // These locals fix this recording's objects, so the reader thread keeps using them even if
        // a later start() replaces the fields.
        final AudioRecord record = audioRecord;
        final Mp3EncodeThread encoder = encodeThread;
        final short[] buffer = audioBuffer;
        final int size = bufferSize;
        audioRecord.startRecording();
        isRecording = true;
        new Thread() {
            @Override
            public void run() {
                //设置线程优先级
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

                // Ends when stop() clears isRecording, or when audioRecord no longer refers to
                // this recording's recorder.
                while (isRecordingOf(MediaEngine2.this) && getAudioRecord(MediaEngine2.this) == record) {
                    int readSize = record.read(buffer, 0, size);
                    if (readSize > 0) {
                        // queueFrame copies the samples, so the next read can overwrite buffer
                        // safely.
                        encoder.queueFrame(buffer, readSize);
                        updateVolume(buffer, readSize);
                    }

                }
                record.stop();
                record.release();
                // Locked against start(); the field is cleared only if no newer recorder has been
                // stored in it.
                synchronized (MediaEngine2.this) {
                    if (getAudioRecord(MediaEngine2.this) == record) {
                        setAudioRecord(MediaEngine2.this, null);
                    }
                }
                // Sent after the recorder has stopped, so no more frames arrive while the encoder
                // drains and closes.
                encoder.stopEncoding();
            }

            // Root mean square of the samples. Example: samples 3 and -4 give (9 + 16) / 2 = 12.5,
            // whose square root is about 3.54, stored as 3. Squaring in int cannot overflow, since
            // the largest square is 32768 * 32768 = 2^30.
            public final void updateVolume(short[] rawData, int readSize) {
                double sum = 0;
                for (int i = 0; i < readSize; i++) {
                    sum += rawData[i] * rawData[i];
                }
                if (readSize > 0) {
                    final double amplitude = sum / readSize;
                    MediaEngine2.setVolume(MediaEngine2.this, (int) Math.sqrt(amplitude));
                }
            }
        }.start();
    }

    /**
     * Teardown happens on the reader thread once it sees the cleared flag at its next loop test.
     */
    public void stop() {
        this.isRecording = false;
    }

    /**
     * These static helpers read or write one field of the given instance; the reader thread uses
     * them for its loop test, cleanup and volume updates.
     */
    public static boolean isRecordingOf(MediaEngine2 mediaEngine2) {
        return mediaEngine2.isRecording;
    }

    public static short[] getAudioBuffer(MediaEngine2 mediaEngine2) {
        return mediaEngine2.audioBuffer;
    }

    public static int getBufferSize(MediaEngine2 mediaEngine2) {
        return mediaEngine2.bufferSize;
    }

    public static AudioRecord getAudioRecord(MediaEngine2 mediaEngine2) {
        return mediaEngine2.audioRecord;
    }

    public static Mp3EncodeThread getEncodeThread(MediaEngine2 mediaEngine2) {
        return mediaEngine2.encodeThread;
    }

    public static AudioRecord setAudioRecord(MediaEngine2 mediaEngine2, AudioRecord audioRecord) {
        mediaEngine2.audioRecord = audioRecord;
        return audioRecord;
    }

    public static int setVolume(MediaEngine2 mediaEngine2, int volume) {
        mediaEngine2.volume = volume;
        return volume;
    }

}

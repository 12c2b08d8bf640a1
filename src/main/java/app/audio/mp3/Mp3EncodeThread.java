/*
 * Encodes queued PCM frames to MP3 on its own looper thread and writes the result to a file opened
 * at construction. The recording thread calls queueFrame, which copies the samples into a
 * synchronized list. Each periodic notification from AudioRecord, delivered through getHandler(),
 * encodes and writes the oldest frame. start() must run before getHandler() or stopEncoding(). On
 * the STOP message the handler drains the remaining frames, flushes LAME's final bytes, closes the
 * file and LAME, and quits the looper.
 */
package app.audio.mp3;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Mp3EncodeThread
        extends HandlerThread
        implements AudioRecord.OnRecordPositionUpdateListener {

    /**
     * Keeps its own copy of the samples, so the caller's buffer can be reused after queueing;
     * length counts the valid leading samples.
     */
    public class PcmFrame {
        public short[] samples;
        public int length;

        public PcmFrame(short[] samples, int length) {
            this.samples = samples.clone();
            this.length = length;
        }

        public short[] getSamples() {
            return samples;
        }

        public int getLength() {
            return length;
        }
    }

    public List<PcmFrame> pendingFrames = Collections.synchronizedList(
            new ArrayList<PcmFrame>()
    );

    public FileOutputStream outputStream;
    public byte[]            mp3Buffer;
    public EncodeHandler     handler;

    public Mp3EncodeThread(File file, int bufferSize) throws FileNotFoundException {
        super("DataEncodeThread");
        outputStream = new FileOutputStream(file);
        // Output space grows with the input size. Example: bufferSize 3840 gives 7200 + 3840 * 2 *
        // 1.25 = 16800 bytes.
        mp3Buffer = new byte[(int) (7200 + (bufferSize * 2 * 1.25))];
    }

    public void queueFrame(short[] samples, int length) {
        pendingFrames.add(new PcmFrame(samples, length));
    }

    public final void checkStarted() {
        if (handler == null) throw new IllegalStateException();
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    /**
     * Runs on this thread's looper because MediaEngine2 registers it with getHandler(); it encodes
     * at most one frame per notification.
     */
    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        encodePending();
    }

    public Handler getHandler() {
        checkStarted();
        return handler;
    }

    /**
     * Writes whatever LAME still holds, then closes the stream and LAME in every case, even when
     * that write fails.
     */
    public final void flushAndClose() {
        final int flushResult = LameUtil.flush(mp3Buffer);
        try {
            if (flushResult > 0) outputStream.write(mp3Buffer, 0, flushResult);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            LameUtil.close();
        }
    }

    /**
     * Takes the oldest frame and passes the same array as both channels. It returns the frame's
     * sample count, or 0 when the queue is empty, which ends the drain loop in EncodeHandler. A
     * failed write is logged and that frame's output is lost.
     */
    public final int encodePending() {
        if (pendingFrames.size() > 0) {
            PcmFrame frame = pendingFrames.remove(0);
            final short[] rawData = frame.getSamples();
            final int length = frame.getLength();
            final int encodedSize = LameUtil.encode(rawData, rawData, length, mp3Buffer);
            if (encodedSize > 0) {
                try {
                    outputStream.write(mp3Buffer, 0, encodedSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return length;
        }
        return 0;
    }

    public void stopEncoding() {
        checkStarted();
        handler.sendEmptyMessage(EncodeHandler.STOP);
    }

    /**
     * The handler is built only after super.start(), because getLooper() waits until the thread's
     * looper exists.
     */
    @Override
    public synchronized void start() {
        super.start();
        handler = new EncodeHandler(getLooper(), this);
    }

    public static class EncodeHandler extends Handler {
        private static final int STOP = 1;

        public Mp3EncodeThread encoder;

        public EncodeHandler(Looper looper, Mp3EncodeThread encoder) {
            super(looper);
            this.encoder = encoder;
        }

        @Override
        public void handleMessage(Message msg) {
            // Queued frames are drained before flushing so no captured audio is dropped. Then
            // pending messages are removed and the looper quits, so no later notification reaches
            // the closed stream.
            if (msg.what == STOP) {
                while (encoder.encodePending() > 0) {
                    // Repeat
                }
                removeCallbacksAndMessages(null);
                encoder.flushAndClose();
                getLooper().quit();
            }
        }

    }

}

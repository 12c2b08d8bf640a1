// Stand-in for AndroidMP3Recorder's LameUtil (JNI over the native LAME MP3 encoder, which has no
// JVM build): instead of MP3 frames it hands back the samples as 16-bit little-endian PCM, so a
// recording still yields a file whose size follows its length.
package com.czt.mp3recorder.util;

public class LameUtil {
    private static boolean open;

    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
        open = true;
    }

    /** Writes the left channel's samples into mp3buf; returns the bytes written. */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (!open) {
            return -1;
        }
        int n = Math.min(samples, mp3buf.length / 2);
        for (int i = 0; i < n; i++) {
            mp3buf[2 * i] = (byte) bufferLeft[i];
            mp3buf[2 * i + 1] = (byte) (bufferLeft[i] >> 8);
        }
        return n * 2;
    }

    /** Nothing is held back between calls, so there is nothing to flush. */
    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
        open = false;
    }
}

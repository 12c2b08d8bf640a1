/*
 * Pairs each PCM sample width in bytes with its Android AudioFormat encoding constant;
 * MediaEngine2 uses the 16-bit entry to size its buffer and configure AudioRecord.
 */
package app.audio.mp3;

import android.media.AudioFormat;

public enum PcmFormat {

    PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT),
    PCM_16BIT(2, AudioFormat.ENCODING_PCM_16BIT);

    public int bytesPerSample;
    public int encoding;

    PcmFormat(int bytesPerSample, int encoding) {
        this.bytesPerSample = bytesPerSample;
        this.encoding = encoding;
    }

    public int getEncoding() {
        return encoding;
    }

    public int getBytesPerSample() {
        return bytesPerSample;
    }
}

/*
 * Discards written bytes and only tallies how many arrived, so output can be sized without being
 * stored; getCount returns the running total.
 */
package app.ads.config.model;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count = 0;

    public final long getCount() {
        return count;
    }

    @Override
    public final void write(int b) {
        count++;
    }

    @Override
    public final void write(byte[] b) {
        count += b.length;
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        // A bad slice throws before count changes; the off + len < 0 test catches int overflow.
        if (off < 0 || off > b.length || len < 0
                || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        count += len;
    }
}

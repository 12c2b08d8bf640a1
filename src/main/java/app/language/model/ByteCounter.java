/*
 * OutputStream that stores nothing and only adds up how many bytes each write call reports,
 * readable through getCount or the public count field.
 */
package app.language.model;

import java.io.OutputStream;

public final class ByteCounter extends OutputStream {
  /** Returns the number of bytes written to this output stream. */
  public final long getCount() {
    return count;
  }

  public long count = 0L;

  @Override
  public final void write(byte[] buffer) {
    count += buffer.length;
  }

  @Override
  public final void write(byte[] buffer, int off, int len) {
    // The slice is checked before counting, so a bad offset or length throws
    // IndexOutOfBoundsException and leaves count unchanged; the off + len >= 0 test catches int
    // overflow.
    if (off >= 0 && off <= buffer.length && len >= 0 && off + len <= buffer.length
            && off + len >= 0) {
      count += len;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  @Override
  public final void write(int ch) {
    count++;
  }
}

/*
 * Converts a BitSet to and from a JSON array holding one 0 or 1 per bit index.
 */
package app.messages;

import java.io.IOException;
import java.util.BitSet;

/** A BitSet as a JSON array of 0 and 1. */
public final class BitSetAdapter extends MessageLiteSerializer<BitSet> {
  @Override
  public void write(JsonWriter writer, BitSet value) throws IOException {
    writer.beginArray();
    // length() is one past the highest set bit, so trailing clear bits are not written; bits {0,
    // 2} become [1,0,1].
    for (int i = 0; i < value.length(); i++) {
      writer.value(value.get(i) ? 1 : 0);
    }
    writer.endArray();
  }

  @Override
  public BitSet read(Reader reader) throws IOException {
    BitSet bits = new BitSet();
    reader.beginArray();
    for (int i = 0; reader.hasNext(); i++) {
      // Each element is read as a string and must be 1, true, 0 or false.
      String bit = reader.nextString();
      if (bit.equals("1") || bit.equals("true")) {
        bits.set(i);
      } else if (!bit.equals("0") && !bit.equals("false")) {
        throw new IllegalStateException("Invalid bitset value " + bit + ", expected 0 or 1");
      }
    }
    reader.endArray();
    return bits;
  }
}

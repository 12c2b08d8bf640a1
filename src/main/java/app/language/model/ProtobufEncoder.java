/*
 * Serializes objects into protobuf wire format on an OutputStream, acting as the
 * ObjectEncoderContext that registered ObjectEncoders write their fields through. Each add lands
 * in encodeValue or in the int, long, double or float writers. These read the field number from
 * the descriptor's FieldOrder property, then write a tag (field number shifted left 3, ORed with
 * the wire type) and the payload. Nested messages are length-prefixed: encodeLengthDelimited first
 * runs the encoder against a ByteCounter by swapping the output field, restores it, then runs the
 * encoder again. Because measuring swaps output, all calls on one instance share that mutable
 * state.
 */
package app.language.model;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/** Writes objects to an output stream in the protobuf wire format. */
public final class ProtobufEncoder implements ObjectEncoderContext {

  /**
   * String lengths are written in UTF-8 bytes, not chars: a one-char string with a two-byte
   * character gets length 2.
   */
  public static final Charset UTF8 = Charset.forName("UTF-8");
  public static final FieldDescriptor KEY_DESCRIPTOR;
  public static final FieldDescriptor VALUE_DESCRIPTOR;

  /**
   * A map entry is written as a nested message with the key as field 1 and the value as field 2.
   * Both go through add, so an empty or zero key or value is left out of the entry.
   */
  public static final ObjectEncoder<Map.Entry<Object, Object>> MAP_ENTRY_ENCODER;

  static {
    // Kept in fields, unlike the other descriptors built here, because MAP_ENTRY_ENCODER passes
    // them to add for every entry; key takes order 1 and value order 2.
    FieldDescriptor.Builder keyBuilder = FieldDescriptor.builder("key");
    FieldSpecBuilder keySpec = new FieldSpecBuilder();
    keySpec.setOrder(1);
    keyBuilder.withProperty(keySpec.build());
    KEY_DESCRIPTOR = keyBuilder.build();
    FieldDescriptor.Builder valueBuilder = FieldDescriptor.builder("value");
    FieldSpecBuilder valueSpec = new FieldSpecBuilder();
    valueSpec.setOrder(2);
    valueBuilder.withProperty(valueSpec.build());
    VALUE_DESCRIPTOR = valueBuilder.build();
    MAP_ENTRY_ENCODER =
        (entry, encoder) -> {
          encoder.add(KEY_DESCRIPTOR, entry.getKey());
          encoder.add(VALUE_DESCRIPTOR, entry.getValue());
        };
  }

  /**
   * Looked up by the value's exact runtime class, so a subclass of a registered type does not
   * match its parent's entry.
   */
  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  /**
   * Used by encodeValue for objects that match no built-in type, no registered encoder, and
   * neither Countable nor Enum.
   */
  public final ObjectEncoder<Object> fallbackEncoder;
  /**
   * One context object is reused for every ValueEncoder call; encodeStruct resets it with the
   * current field before each use.
   */
  public final NestedValueContext nestedContext = new NestedValueContext(this);
  /**
   * Not final because measureSize temporarily replaces it with a ByteCounter and restores it
   * afterwards.
   */
  public OutputStream output;

  public ProtobufEncoder(
      OutputStream output,
      Map<Class<?>, ObjectEncoder<?>> objectEncoders,
      Map<Class<?>, ValueEncoder<?>> valueEncoders,
      ObjectEncoder<Object> fallbackEncoder) {
    // The maps are stored as given, not copied, so later changes to them affect lookups made by
    // this encoder.
    this.output = output;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  /**
   * Throws EncodingException when the field carries no FieldOrder, so every encoded field needs one.
   */
  public static int getFieldNumber(FieldDescriptor field) {
    FieldOrder protobufConfig = field.getProperty(FieldOrder.class);
    if (protobufConfig == null) {
      throw new EncodingException("FieldDescriptor has no @Protobuf config");
    }
    return protobufConfig.index();
  }

  /**
   * Same check as getFieldNumber, but returns the whole FieldOrder so the integer writers can also
   * read integerEncoding.
   */
  public static FieldOrder getProtobufConfig(FieldDescriptor field) {
    FieldOrder protobufConfig = field.getProperty(FieldOrder.class);
    if (protobufConfig == null) {
      throw new EncodingException("FieldDescriptor has no @Protobuf config");
    }
    return protobufConfig;
  }

  /**
   * Fixed-width protobuf fields are little-endian: putInt(1) yields the bytes 01 00 00 00.
   */
  public static ByteBuffer allocateLittleEndian(int size) {
    return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
    // omitZeroes is true here, so a value of 0 writes nothing at all.
    encodeLongField(field, value, true);
    return this;
  }

  /**
   * Wire type 1 marks 64-bit data; field 3 gets tag 3<<3|1 = 25. The zero test also matches -0.0,
   * so negative zero is omitted, while NaN never equals 0 and is always written.
   */
  public final ObjectEncoderContext encodeDouble(FieldDescriptor field, double value, boolean omitZeroes)
      throws IOException {
    if (omitZeroes && value == 0) {
      return this;
    }

    writeVarint32(getFieldNumber(field) << 3 | 1);
    output.write(allocateLittleEndian(8).putDouble(value).array());
    return this;
  }

  /**
   * Wire type 5 marks 32-bit data; field 2 gets tag 2<<3|5 = 21, followed by four little-endian
   * bytes.
   */
  public final ObjectEncoderContext encodeFloat(FieldDescriptor field, float value, boolean omitZeroes)
      throws IOException {
    if (omitZeroes && value == 0) {
      return this;
    }

    writeVarint32(getFieldNumber(field) << 3 | 5);
    output.write(allocateLittleEndian(4).putFloat(value).array());
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
    // Top-level adds omit zeroes, so null, empty strings, empty byte arrays, zero numbers and
    // nested messages measuring 0 bytes all write nothing.
    encodeValue(field, value, true);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
    return encodeDouble(field, value, true);
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
    return encodeFloat(field, value, true);
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
    return encodeIntField(field, value, true);
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
    // false maps to 0 and is therefore omitted; true is written as varint 1.
    return encodeIntField(field, value ? 1 : 0, true);
  }

  @Override
  public final ObjectEncoderContext add(String name, Object value) throws IOException {
    // FieldDescriptor.of(name) carries no FieldOrder property, so any value that is actually
    // written fails in the field-number lookup with EncodingException. Null, empty or zero values
    // return before that lookup and succeed.
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public final ObjectEncoderContext add(String name, double value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public final ObjectEncoderContext add(String name, int value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public final ObjectEncoderContext add(String name, long value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public final ObjectEncoderContext add(String name, boolean value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public final ObjectEncoderContext inline(Object value) throws IOException {
    // Writes the value's fields straight into the current message with no tag or length. Only
    // objectEncoders is consulted, and null writes nothing.
    return encodeWithRegisteredEncoder(value);
  }

  @Override
  public final ObjectEncoderContext nested(String name) throws IOException {
    return nested(FieldDescriptor.of(name));
  }

  @Override
  public final ObjectEncoderContext nested(FieldDescriptor field) throws IOException {
    throw new EncodingException("nested() is not implemented for protobuf encoding.");
  }

  /**
   * The switch goes by the integerEncoding constant's ordinal, so reordering that enum's constants
   * changes the bytes written. An ordinal outside 0 to 2 writes nothing.
   */
  public final ProtobufEncoder encodeIntField(FieldDescriptor field, int value, boolean omitZeroes)
      throws IOException {
    if (omitZeroes && value == 0) {
      return this;
    }

    FieldOrder protobufConfig = getProtobufConfig(field);

    switch (protobufConfig.integerEncoding().ordinal()) {
      case 0:
        // plain varint
        writeVarint32(protobufConfig.index() << 3);
        // Negative ints take five bytes here: -1 becomes FF FF FF FF 0F.
        writeVarint32(value);
        break;
      case 1:
        // zigzag varint
        writeVarint32(protobufConfig.index() << 3);
        // Java binds + and >> tighter than ^, so this is (value+value) ^ (value>>31). Tracing it,
        // -1 gives -2 ^ -1 = 1, 1 gives 2 ^ 0 = 2, and -2 gives 3.
        int zigzag = value + value ^ value >> 31;
        writeVarint32(zigzag);
        break;
      case 2:
        // fixed 32 bits
        writeVarint32(protobufConfig.index() << 3 | 5);
        output.write(allocateLittleEndian(4).putInt(value).array());
        break;
      default:
    }

    return this;
  }

  /**
   * Dispatch order matters: CharSequence, Collection, Map, Double, Float, other Number, Boolean,
   * then byte[]. After those come registered ObjectEncoder, registered ValueEncoder, Countable,
   * Enum, and finally the fallback.
   */
  public final ObjectEncoderContext encodeValue(FieldDescriptor field, Object value, boolean omitZeroes)
      throws IOException {
    // Null writes nothing whatever omitZeroes says, and this includes null elements inside
    // collections.
    if (value == null) {
      return this;
    }

    if (value instanceof CharSequence) {
      CharSequence stringValue = (CharSequence) value;
      if (omitZeroes && stringValue.length() == 0) {
        return this;
      }
      // Wire type 2 is length-delimited: "hi" on field 1 writes 0A 02 68 69.
      writeVarint32(getFieldNumber(field) << 3 | 2);
      byte[] stringBytes = stringValue.toString().getBytes(UTF8);
      writeVarint32(stringBytes.length);
      output.write(stringBytes);
    } else if (value instanceof Collection) {
      // Each element gets its own tag, so a list of three ints on field 4 writes three tag-value
      // pairs, and an empty collection writes nothing.
      for (Object o : (Collection<?>) value) {
        // Zeroes are never omitted for repeated fields unlike for optional ones.
        encodeValue(field, o, false);
      }

    } else if (value instanceof Map) {
      // Same as for collections, we never omit zeroes per individual field value.
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        @SuppressWarnings("unchecked")
        Map.Entry<Object, Object> objectEntry = (Map.Entry<Object, Object>) entry;
        // Entries pass omitZeroes false, so an entry whose key and value are both omitted is still
        // written, as its tag followed by length 0.
        encodeLengthDelimited(MAP_ENTRY_ENCODER, field, objectEntry, false);
      }
    } else if (value instanceof Double) {
      // Double and Float are tested before Number, because longValue would drop their fractions.
      return encodeDouble(field, (Double) value, omitZeroes);
    } else if (value instanceof Float) {
      return encodeFloat(field, (Float) value, omitZeroes);
    } else if (value instanceof Number) {
      // Integer, Long, Short and other Number types all take the long path. An Integer with fixed
      // encoding therefore gets eight bytes and wire type 1, and a fractional BigDecimal such as
      // 2.9 becomes 2.
      return encodeLongField(field, ((Number) value).longValue(), omitZeroes);
    } else if (value instanceof Boolean) {
      // Boolean false becomes 0 and is dropped when omitZeroes is set.
      return encodeIntField(field, (Boolean) value ? 1 : 0, omitZeroes);
    } else if (value instanceof byte[]) {
      byte[] byteValue = (byte[]) value;
      if (omitZeroes && byteValue.length == 0) {
        return this;
      }
      // Same layout as strings: field 2 with bytes {7, 8} writes 12 02 07 08.
      writeVarint32(getFieldNumber(field) << 3 | 2);
      writeVarint32(byteValue.length);
      output.write(byteValue);
      return this;
    } else {
      @SuppressWarnings({"unchecked", "rawtypes"})
      ObjectEncoder<Object> encoder = (ObjectEncoder) objectEncoders.get(value.getClass());
      if (encoder != null) {
        // A registered ObjectEncoder produces a length-prefixed nested message under this field.
        return encodeLengthDelimited(encoder, field, value, omitZeroes);
      }

      @SuppressWarnings({"unchecked", "rawtypes"})
      ValueEncoder<Object> valueEncoder = (ValueEncoder) valueEncoders.get(value.getClass());
      if (valueEncoder != null) {
        // A ValueEncoder writes through the shared nested context, which was given this field,
        // instead of through a nested message.
        return encodeStruct(valueEncoder, field, value, omitZeroes);
      }

      // Registered encoders are tried first, so an enum class that has its own encoder never
      // reaches these branches. Countable is tested before Enum, so a Countable enum uses count()
      // rather than ordinal(). Both branches pass true for omitZeroes even inside a collection, so
      // an element whose count is 0 is dropped.
      if (value instanceof Countable) {
        return encodeIntField(field, ((Countable) value).count(), true);
      } else if (value instanceof Enum) {
        return encodeIntField(field, ((Enum<?>) value).ordinal(), true);
      }

      // Measurement runs before any tag is written, so a fallback encoder that throws leaves the
      // output untouched.
      return encodeLengthDelimited(fallbackEncoder, field, value, omitZeroes);
    }

    return this;
  }

  /**
   * Mirrors encodeIntField for 64-bit values; the fixed case uses wire type 1 and eight
   * little-endian bytes.
   */
  public final ProtobufEncoder encodeLongField(FieldDescriptor field, long value, boolean omitZeroes)
      throws IOException {
    if (omitZeroes && value == 0) {
      return this;
    }

    FieldOrder protobufConfig = getProtobufConfig(field);

    switch (protobufConfig.integerEncoding().ordinal()) {
      case 0:
        // plain varint
        writeVarint32(protobufConfig.index() << 3);
        writeVarint64(value);
        break;
      case 1:
        // zigzag varint
        writeVarint32(protobufConfig.index() << 3);
        // Read as (value+value) ^ (value>>63): -3 gives -6 ^ -1 = 5, and 3 gives 6.
        long zigzag = value + value ^ value >> 63;
        writeVarint64(zigzag);
        break;
      case 2:
        // fixed 64 bits
        writeVarint32(protobufConfig.index() << 3 | 1);
        output.write(allocateLittleEndian(8).putLong(value).array());
        break;
      default:
    }
    return this;
  }

  /**
   * Unlike encodeValue, this step tries no ValueEncoder, Countable, Enum or fallback: any class
   * missing from objectEncoders fails.
   */
  public final ProtobufEncoder encodeWithRegisteredEncoder(Object value) throws IOException {
    if (value == null) {
      return this;
    }
    @SuppressWarnings("unchecked")
    ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(value.getClass());
    if (encoder == null) {
      throw new EncodingException("No encoder for " + value.getClass());
    }
    encoder.encode(value, this);
    return this;
  }

  /**
   * The counted bytes come from running the encoder for real against a ByteCounter. Output is
   * restored in finally even if the encoder throws, and try-with-resources closes the counter.
   * Each nested level measures its whole subtree, so a message nested three deep has its encoder
   * run 2^3 = 8 times. An encoder must also produce the same bytes on every run, or the length
   * prefix will not match the body.
   */
  public final <T> long measureSize(ObjectEncoder<T> encoder, T value) throws IOException {
    try (ByteCounter sizeCounter = new ByteCounter()) {
      OutputStream originalOutput = output;
      output = sizeCounter;

      try {
        encoder.encode(value, this);
      } finally {
        output = originalOutput;
      }

      return sizeCounter.getCount();
    }
  }

  public final <T> ProtobufEncoder encodeStruct(
      ValueEncoder<T> encoder, FieldDescriptor field, T value, boolean omitZeroes) throws IOException {
    // The single shared context is pointed at this field and flag before each call; encodeStruct
    // writes nothing itself.
    nestedContext.reset(field, omitZeroes);
    encoder.encode(value, nestedContext);
    return this;
  }

  public final <T> ProtobufEncoder encodeLengthDelimited(
      ObjectEncoder<T> encoder, FieldDescriptor field, T value, boolean omitZeroes) throws IOException {
    // The length must precede the body on the wire, so the body is measured before anything is
    // written.
    long length = measureSize(encoder, value);

    // With omitZeroes, a nested message of 0 bytes is skipped entirely; without it, the tag and a
    // length byte 00 are written.
    if (omitZeroes && length == 0) {
      return this;
    }

    writeVarint32(getFieldNumber(field) << 3 | 2);
    writeVarint64(length);
    // Runs the encoder a second time, now writing to the real output, right after the tag and
    // length.
    encoder.encode(value, this);
    return this;
  }

  /**
   * Emits 7 bits per byte, lowest group first, with the high bit set on every byte but the last:
   * 300 becomes AC 02. The unsigned shift lets negative values finish, after five bytes.
   */
  public final void writeVarint32(int value) throws IOException {
    while (true) {
      if ((value & ~0x7F) == 0) {
        // write(int) keeps only the low 8 bits, and here value is below 128.
        output.write(value);
        return;
      } else {
        output.write((value & 0x7F) | 0x80);
        value >>>= 7;
      }
    }
  }

  /**
   * The same scheme over 64 bits, taking up to ten bytes: -1L becomes nine FF bytes followed by
   * 01.
   */
  public final void writeVarint64(long value) throws IOException {
    while (true) {
      if ((value & ~0x7FL) == 0) {
        output.write((int) value);
        return;
      } else {
        output.write((int) ((value & 0x7F) | 0x80));
        value >>>= 7;
      }
    }
  }
}

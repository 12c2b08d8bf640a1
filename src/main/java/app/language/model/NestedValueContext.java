/*
 * Acts as the one-shot ValueEncoderContext that ProtobufEncoder hands to a value encoder. reset
 * must be called with the field and the omit-zeroes flag before each use. Every add overload then
 * passes its value, that field and that flag to the matching ProtobufEncoder method. The encoded
 * flag allows one add per reset, and a second one throws EncodingException.
 */
package app.language.model;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

/** Writes the one value a value encoder gives as the field that {@link ProtobufEncoder} is encoding. */
public final class NestedValueContext implements ValueEncoderContext {
  public final ProtobufEncoder objectContext;
  public boolean encoded;
  public boolean omitZeroes;
  public FieldDescriptor field;

  public NestedValueContext(ProtobufEncoder objectContext) {
    this.objectContext = objectContext;
  }

  public final void reset(FieldDescriptor field, boolean omitZeroes) {
    this.encoded = false;
    this.field = field;
    this.omitZeroes = omitZeroes;
  }

  private void checkNotUsed() {
    if (encoded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    // The flag is set before the value is written, so a write that throws still uses up the one
    // value until the next reset.
    encoded = true;
  }

  @Override
  public ValueEncoderContext add(String value) throws IOException {
    checkNotUsed();
    objectContext.encodeValue(field, value, omitZeroes);
    return this;
  }

  @Override
  public ValueEncoderContext add(float value) throws IOException {
    checkNotUsed();
    objectContext.encodeFloat(field, value, omitZeroes);
    return this;
  }

  @Override
  public ValueEncoderContext add(double value) throws IOException {
    checkNotUsed();
    objectContext.encodeDouble(field, value, omitZeroes);
    return this;
  }

  @Override
  public ValueEncoderContext add(int value) throws IOException {
    checkNotUsed();
    objectContext.encodeIntField(field, value, omitZeroes);
    return this;
  }

  @Override
  public ValueEncoderContext add(long value) throws IOException {
    checkNotUsed();
    objectContext.encodeLongField(field, value, omitZeroes);
    return this;
  }

  @Override
  public ValueEncoderContext add(boolean value) throws IOException {
    checkNotUsed();
    // A boolean is written as int field 1 or 0, so false goes to encodeIntField as a zero under
    // the same omitZeroes flag.
    objectContext.encodeIntField(field, value ? 1 : 0, omitZeroes);
    return this;
  }

  @Override
  public ValueEncoderContext add(byte[] value) throws IOException {
    checkNotUsed();
    objectContext.encodeValue(field, value, omitZeroes);
    return this;
  }
}

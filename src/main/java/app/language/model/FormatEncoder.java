/*
 * Declares the ObjectEncoder for EncoderKey, shared as one INSTANCE. Its static block builds a
 * single descriptor named format, whose FieldSpecBuilder property carries order 1.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** Encoder for {@link EncoderKey}; encoding always fails with a {@link NullPointerException}. */
public final class FormatEncoder implements ObjectEncoder<EncoderKey> {

  public static final FormatEncoder INSTANCE = new FormatEncoder();

  static {
    FieldDescriptor.Builder b = FieldDescriptor.builder("format");
    FieldSpecBuilder spec = new FieldSpecBuilder();
    spec.setOrder(1);
    b.withProperty(spec.build());
    b.build();
  }

  @Override
  public final void encode(EncoderKey value, ObjectEncoderContext context) {
    throw null;
  }
}

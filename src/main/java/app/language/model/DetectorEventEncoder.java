/*
 * Declares the ObjectEncoder for DetectorSpec, shared as one INSTANCE. Its static block builds two
 * field descriptors: detectorOptions with order 1 and errorCode with order 2. Each one gets a
 * FieldSpecBuilder result attached as a property.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** Encoder for {@link DetectorSpec}; encoding always fails with a {@link NullPointerException}. */
public final class DetectorEventEncoder implements ObjectEncoder<DetectorSpec> {

  public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

  static {
    // Every descriptor follows the same steps: name the field, set its order on a fresh
    // FieldSpecBuilder, attach the built spec, then call build.
    FieldDescriptor.Builder b = FieldDescriptor.builder("detectorOptions");
    FieldSpecBuilder spec = new FieldSpecBuilder();
    spec.setOrder(1);
    b.withProperty(spec.build());
    b.build();
    FieldDescriptor.Builder b2 = FieldDescriptor.builder("errorCode");
    FieldSpecBuilder spec2 = new FieldSpecBuilder();
    spec2.setOrder(2);
    b2.withProperty(spec2.build());
    b2.build();
  }

  @Override
  public final void encode(DetectorSpec value, ObjectEncoderContext context) {
    throw null;
  }
}

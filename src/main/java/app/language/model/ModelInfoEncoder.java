/*
 * Declares the ObjectEncoder for EventFormat, shared as one INSTANCE. Its static block builds
 * three descriptors in sequence: modelType with order 1, isDownloaded with 2 and modelName with 3.
 * Each carries a FieldSpecBuilder property holding that order.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** Encoder for {@link EventFormat}; encoding always fails with a {@link NullPointerException}. */
public final class ModelInfoEncoder implements ObjectEncoder<EventFormat> {

  /**
   * Assigned during class initialization, before the static block below builds its descriptors.
   */
  public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

  static {
    FieldDescriptor.Builder b = FieldDescriptor.builder("modelType");
    FieldSpecBuilder spec = new FieldSpecBuilder();
    spec.setOrder(1);
    b.withProperty(spec.build());
    b.build();
    FieldDescriptor.Builder b2 = FieldDescriptor.builder("isDownloaded");
    FieldSpecBuilder spec2 = new FieldSpecBuilder();
    spec2.setOrder(2);
    b2.withProperty(spec2.build());
    b2.build();
    FieldDescriptor.Builder b3 = FieldDescriptor.builder("modelName");
    FieldSpecBuilder spec3 = new FieldSpecBuilder();
    spec3.setOrder(3);
    b3.withProperty(spec3.build());
    b3.build();
  }

  @Override
  public final void encode(EventFormat value, ObjectEncoderContext context) {
    throw null;
  }
}

/*
 * Declares a shared Firebase ObjectEncoder for KeyedValue2 values, whose field layout is described
 * by two named descriptors, "type" with order 1 and "dims" with order 2, set up once when the
 * class loads.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class ArrayTypeEncoder implements ObjectEncoder {
  /**
   * Single shared encoder; the class has no instance fields, so one object serves every caller.
   */
  public static final ArrayTypeEncoder INSTANCE = new ArrayTypeEncoder();

  // Builds the field descriptors with their tags.
  static {
    FieldDescriptor.Builder type = FieldDescriptor.builder("type");
    FieldSpecBuilder typeTag = new FieldSpecBuilder();
    // Order 1 puts type first; dims below gets order 2.
    typeTag.setOrder(1);
    type.withProperty(typeTag.build());
    type.build();
    FieldDescriptor.Builder dims = FieldDescriptor.builder("dims");
    FieldSpecBuilder dimsTag = new FieldSpecBuilder();
    dimsTag.setOrder(2);
    dims.withProperty(dimsTag.build());
    dims.build();
  }

  @Override
  public final void encode(Object input, Object output) {
    KeyedValue2 arrayType = (KeyedValue2) input;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) output;
    throw null;
  }
}

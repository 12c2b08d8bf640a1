package app.messages;

import app.encoders.EncoderContext;
import app.encoders.FieldSpec;
import app.encoders.ValueEncoder;

public final class ArrayTypeEncoder implements ValueEncoder {
  public static final ArrayTypeEncoder INSTANCE = new ArrayTypeEncoder();

  // Builds the field descriptors with their tags.
  static {
    FieldSpec.Builder type = FieldSpec.builder("type");
    TagBuilder typeTag = new TagBuilder();
    typeTag.setTag(1);
    type.withProperty(typeTag.build());
    type.build();
    FieldSpec.Builder dims = FieldSpec.builder("dims");
    TagBuilder dimsTag = new TagBuilder();
    dimsTag.setTag(2);
    dims.withProperty(dimsTag.build());
    dims.build();
  }

  @Override
  public final void encode(Object input, Object output) {
    KeyedValue2 arrayType = (KeyedValue2) input;
    EncoderContext encoderContext = (EncoderContext) output;
    throw null;
  }
}

package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class TranslationEncoder implements ObjectEncoder {
  public static final TranslationEncoder INSTANCE = new TranslationEncoder();

  // Builds the field descriptors with their tags.
  static {
    FieldDescriptor.Builder sourceLanguage = FieldDescriptor.builder("sourceLanguage");
    AtProtobuf sourceLanguageTag = new AtProtobuf();
    sourceLanguageTag.tag(1);
    sourceLanguage.withProperty(sourceLanguageTag.build());
    sourceLanguage.build();
    FieldDescriptor.Builder targetLanguage = FieldDescriptor.builder("targetLanguage");
    AtProtobuf targetLanguageTag = new AtProtobuf();
    targetLanguageTag.tag(2);
    targetLanguage.withProperty(targetLanguageTag.build());
    targetLanguage.build();
  }

  @Override
  public final void encode(Object input, Object output) {
    MessageStubC translation = (MessageStubC) input;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) output;
    throw null;
  }
}

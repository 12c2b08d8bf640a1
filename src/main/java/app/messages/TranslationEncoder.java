package app.messages;

import app.encoders.EncoderContext;
import app.encoders.FieldSpec;
import app.encoders.ValueEncoder;

public final class TranslationEncoder implements ValueEncoder {
  public static final TranslationEncoder INSTANCE = new TranslationEncoder();

  // Builds the field descriptors with their tags.
  static {
    FieldSpec.Builder sourceLanguage = FieldSpec.builder("sourceLanguage");
    TagBuilder sourceLanguageTag = new TagBuilder();
    sourceLanguageTag.setTag(1);
    sourceLanguage.withProperty(sourceLanguageTag.build());
    sourceLanguage.build();
    FieldSpec.Builder targetLanguage = FieldSpec.builder("targetLanguage");
    TagBuilder targetLanguageTag = new TagBuilder();
    targetLanguageTag.setTag(2);
    targetLanguage.withProperty(targetLanguageTag.build());
    targetLanguage.build();
  }

  @Override
  public final void encode(Object input, Object output) {
    MessageStubC translation = (MessageStubC) input;
    EncoderContext encoderContext = (EncoderContext) output;
    throw null;
  }
}

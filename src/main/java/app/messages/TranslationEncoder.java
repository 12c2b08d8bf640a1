/*
 * Declares a shared Firebase ObjectEncoder for MessageStubC values, describing two fields:
 * sourceLanguage with order 1 and targetLanguage with order 2.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class TranslationEncoder implements ObjectEncoder {
  public static final TranslationEncoder INSTANCE = new TranslationEncoder();

  // Builds the field descriptors with their tags.
  static {
    // The pattern per field is: create a builder by name, attach a FieldSpecBuilder property
    // carrying the order number, then build.
    FieldDescriptor.Builder sourceLanguage = FieldDescriptor.builder("sourceLanguage");
    FieldSpecBuilder sourceLanguageTag = new FieldSpecBuilder();
    sourceLanguageTag.setOrder(1);
    sourceLanguage.withProperty(sourceLanguageTag.build());
    sourceLanguage.build();
    FieldDescriptor.Builder targetLanguage = FieldDescriptor.builder("targetLanguage");
    FieldSpecBuilder targetLanguageTag = new FieldSpecBuilder();
    targetLanguageTag.setOrder(2);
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

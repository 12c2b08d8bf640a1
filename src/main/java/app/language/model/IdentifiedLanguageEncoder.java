/*
 * Encodes a ValueHolder by writing its payload under a single field named identifiedLanguage, with
 * order 1, into the ObjectEncoderContext through the shared INSTANCE.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encoder for IdentifiedLanguage structs.
 */
public final class IdentifiedLanguageEncoder implements ObjectEncoder {

  public static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();
  public static final FieldDescriptor languageDescriptor;

  static {
    FieldDescriptor.Builder languageBuilder = FieldDescriptor.builder("identifiedLanguage");
    FieldSpecBuilder languageSpec = new FieldSpecBuilder();
    languageSpec.setOrder(1);
    languageBuilder.withProperty(languageSpec.build());
    languageDescriptor = languageBuilder.build();
  }

  @Override
  public final void encode(Object object, Object context) throws IOException {
    // The cast throws ClassCastException for any other object type; the payload is written as
    // returned, and IOException from add propagates to the caller.
    ValueHolder valueHolder = (ValueHolder) object;
    ((ObjectEncoderContext) context).add(languageDescriptor, valueHolder.payload());
  }
}

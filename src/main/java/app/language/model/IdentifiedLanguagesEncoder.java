/*
 * Encodes a RequestHolder by writing the result of getRequests under one field,
 * identifiedLanguages, with order 1. It uses the shared INSTANCE and a descriptor built once when
 * the class loads.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encoder for lists of identified languages.
 */
public final class IdentifiedLanguagesEncoder implements ObjectEncoder {

  public static final IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();
  public static final FieldDescriptor identifiedLanguagesDescriptor;

  static {
    FieldDescriptor.Builder identifiedLanguagesBuilder = FieldDescriptor.builder("identifiedLanguages");
    FieldSpecBuilder identifiedLanguagesSpec = new FieldSpecBuilder();
    identifiedLanguagesSpec.setOrder(1);
    identifiedLanguagesBuilder.withProperty(identifiedLanguagesSpec.build());
    identifiedLanguagesDescriptor = identifiedLanguagesBuilder.build();
  }

  @Override
  public final void encode(Object object, Object context) throws IOException {
    // A non-RequestHolder argument fails at this cast with ClassCastException; the requests value
    // goes to the context as returned, and IOException from add reaches the caller.
    RequestHolder requestHolder = (RequestHolder) object;
    ((ObjectEncoderContext) context).add(identifiedLanguagesDescriptor,
        requestHolder.getRequests());
  }
}

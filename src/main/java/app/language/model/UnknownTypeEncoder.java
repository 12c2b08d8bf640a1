/*
 * Provides a shared ObjectEncoder that rejects every value by throwing EncodingException naming
 * its class. It matches the ObjectEncoder<Object> type ProtobufEncoder accepts as its fallback for
 * unmatched types.
 */
package app.language.model;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** A fallback encoder that throws an error. */
public final class UnknownTypeEncoder implements ObjectEncoder<Object> {

  public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

  @Override
  public final void encode(Object value, ObjectEncoderContext context) {
    // getCanonicalName returns null for anonymous and local classes, so the message then ends in
    // "null"; a null value throws NullPointerException instead.
    throw new EncodingException(
             "Couldn't find encoder for type "
            + value.getClass().getCanonicalName());
  }
}

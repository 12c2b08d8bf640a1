/*
 * Fallback object encoder, used as DEFAULT_FALLBACK, that rejects any value by throwing
 * EncodingException naming its class.
 */
package app.ads.config.model;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.EncodingException;

public final class UnsupportedTypeEncoder implements ObjectEncoder<Object> {
    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();
    @Override
    public final void encode(Object obj, ObjectEncoderContext writer) {
        int defaultTag = EncoderRegistryBuilder.DEFAULT_TAG;
        // A null obj fails earlier with NullPointerException; anonymous or local classes have no
        // canonical name, so the message shows null.
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}

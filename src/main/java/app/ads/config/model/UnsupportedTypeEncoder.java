package app.ads.config.model;

import app.ads.encoders.api.EncodingException;
import app.ads.encoders.api.MediaEngine;
import app.ads.encoders.api.UserSession;

/**
 * Default fallback of EncoderRegistryBuilder. Every call throws EncodingException naming the
 * object's class.
 */
public final class UnsupportedTypeEncoder implements MediaEngine<Object> {
    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();
    @Override
    public final void encode(Object obj, UserSession writer) {
        int defaultTag = EncoderRegistryBuilder.DEFAULT_TAG;
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}

/*
 * Firebase ObjectEncoder shared through a single static instance. When the class loads, it builds
 * a field descriptor named identifiedLanguage, with order 1 attached through FieldSpecBuilder.
 * encode first casts the value to EmptyMarkerF and the context to ObjectEncoderContext.
 */
package app.messages;

import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class IdentifiedLanguageEncoder implements ObjectEncoder {
    public static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("identifiedLanguage");
        FieldSpecBuilder annotation = new FieldSpecBuilder();
        annotation.setOrder(1);
        builder.withProperty(annotation.build());
        builder.build();
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // The cast raises ClassCastException for a value of any other type.
        EmptyMarkerF emptyMarkerF = (EmptyMarkerF) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}

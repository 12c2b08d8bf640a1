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
    public final void encode(Object obj, Object obj2) {
        EmptyMarkerF emptyMarkerF = (EmptyMarkerF) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}

/*
 * Defines a singleton ObjectEncoder for an event with three fields: inferenceCommonLogEvent,
 * options and imageInfo. A static block runs once at class load and builds a FieldDescriptor for
 * each field, tagged with a FieldSpecBuilder property. encode receives the value and the context
 * as plain Objects and casts them.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class CommonLogEventEncoder implements ObjectEncoder {
    public static final CommonLogEventEncoder INSTANCE = new CommonLogEventEncoder();

    static {
        FieldDescriptor.Builder inferenceCommonLogEvent = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldSpecBuilder inferenceCommonLogEventTag = new FieldSpecBuilder();
        // The order value is the field's position; options and imageInfo follow with 2 and 3.
        inferenceCommonLogEventTag.setOrder(1);
        inferenceCommonLogEvent.withProperty(inferenceCommonLogEventTag.build());
        inferenceCommonLogEvent.build();
        FieldDescriptor.Builder options = FieldDescriptor.builder("options");
        FieldSpecBuilder optionsTag = new FieldSpecBuilder();
        optionsTag.setOrder(2);
        options.withProperty(optionsTag.build());
        options.build();
        FieldDescriptor.Builder imageInfo = FieldDescriptor.builder("imageInfo");
        FieldSpecBuilder imageInfoTag = new FieldSpecBuilder();
        imageInfoTag.setOrder(3);
        imageInfo.withProperty(imageInfoTag.build());
        imageInfo.build();
    }

    @Override
    public final void encode(final Object o, final Object o2) {
        // Arguments of any other type fail here with a ClassCastException.
        final EncoderUtils encoderUtils = (EncoderUtils) o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
        throw null;
    }
}

/*
 * Provides a singleton ObjectEncoder for InferenceCommonLogEvent values. Its static block runs the
 * same descriptor steps for inferenceCommonLogEvent, options and imageInfo: name the field, set
 * order 1, 2 or 3 through a FieldSpecBuilder, attach the built spec, then build the descriptor.
 * encode casts its value to InferenceCommonLogEvent and its context to ObjectEncoderContext, so an
 * argument of any other type fails at the cast with ClassCastException.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class InferenceCommonLogEventConfig implements ObjectEncoder {
    public static final InferenceCommonLogEventConfig INSTANCE = new InferenceCommonLogEventConfig();
    // The descriptors are built but not kept.
    static {
        FieldDescriptor.Builder ev = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldSpecBuilder builder = new FieldSpecBuilder();
        builder.setOrder(1);
        ev.withProperty(builder.build());
        ev.build();
        FieldDescriptor.Builder txB = FieldDescriptor.builder("options");
        FieldSpecBuilder ts = new FieldSpecBuilder();
        ts.setOrder(2);
        txB.withProperty(ts.build());
        txB.build();
        FieldDescriptor.Builder inferenceOptions = FieldDescriptor.builder("imageInfo");
        FieldSpecBuilder builder0 = new FieldSpecBuilder();
        builder0.setOrder(3);
        inferenceOptions.withProperty(builder0.build());
        inferenceOptions.build();
    }

    @Override
    public final void encode(Object value, Object context) {
        InferenceCommonLogEvent logEvent = (InferenceCommonLogEvent)value;
        ObjectEncoderContext writer = (ObjectEncoderContext)context;
        throw null;
    }
}

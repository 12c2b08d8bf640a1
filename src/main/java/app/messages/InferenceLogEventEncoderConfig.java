/*
 * Supplies a shared ObjectEncoder instance for InferenceLogEvent values. At class load the static
 * block builds descriptors named logEventKey, eventCount and inferenceDurationStats, each given
 * order 1, 2 or 3 by its own FieldSpecBuilder and attached as a property before build. encode
 * first casts the value to InferenceLogEvent and the context to ObjectEncoderContext; passing
 * anything else raises ClassCastException at those casts.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class InferenceLogEventEncoderConfig implements ObjectEncoder {
    public static final InferenceLogEventEncoderConfig INSTANCE = new InferenceLogEventEncoderConfig();

    // The descriptors are built but not kept.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        FieldSpecBuilder tagBuilder = new FieldSpecBuilder();
        tagBuilder.setOrder(1);
        builder.withProperty(tagBuilder.build());
        builder.build();
        FieldDescriptor.Builder ev = FieldDescriptor.builder("eventCount");
        FieldSpecBuilder txB = new FieldSpecBuilder();
        txB.setOrder(2);
        ev.withProperty(txB.build());
        ev.build();
        FieldDescriptor.Builder td = FieldDescriptor.builder("inferenceDurationStats");
        FieldSpecBuilder tagBuilder0 = new FieldSpecBuilder();
        tagBuilder0.setOrder(3);
        td.withProperty(tagBuilder0.build());
        td.build();
    }
    public final void encode(Object value, Object context)
    {
        InferenceLogEvent inferenceLogEvent = (InferenceLogEvent)value;
        ObjectEncoderContext dataWriter = (ObjectEncoderContext)context;
        throw null;
    }
}

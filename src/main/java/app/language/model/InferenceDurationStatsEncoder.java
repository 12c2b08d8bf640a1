/*
 * Shared ObjectEncoder for a LogEvent, built on the Firebase encoders library. Its static
 * initializer describes three fields: logEventKey, eventCount and inferenceDurationStats.
 * FieldSpecBuilder tags them with order numbers 1, 2 and 3. encode receives the event and an
 * ObjectEncoderContext as plain Objects and casts both before use.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceDurationStatsEncoder implements ObjectEncoder {
    /**
     * The class holds no instance state, so one instance can serve every caller.
     */
    public static final InferenceDurationStatsEncoder INSTANCE = new InferenceDurationStatsEncoder();

    static {
        // One builder variable is reused for each field. A descriptor is started by name, given a
        // property holding its order number, then built.
        FieldDescriptor.Builder builder;
        builder = FieldDescriptor.builder("logEventKey");
        FieldSpecBuilder fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(1);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
        builder = FieldDescriptor.builder("eventCount");
        fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(2);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
        builder = FieldDescriptor.builder("inferenceDurationStats");
        fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(3);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
    }

    /**
     * Both arguments are typed as Object, so their real types are checked only at the casts below.
     */
    @Override
    public final void encode(Object value, Object context) {
        // Throws ClassCastException unless value is a LogEvent and context an ObjectEncoderContext.
        LogEvent logEvent = (LogEvent) value;
        ObjectEncoderContext userSession = (ObjectEncoderContext) context;
        throw null;
    }
}

package app.messages;

import app.encoding.EncoderContext;
import app.encoding.FieldInfo;
import app.encoding.ValueEncoder;

public final class FormatFieldEncoder implements ValueEncoder {
    public static final FormatFieldEncoder INSTANCE = new FormatFieldEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        ValueKey3 value = (ValueKey3) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }

    static {
        FieldInfo.Builder formatField = FieldInfo.builder("format");
        PropertyBuilder builder = new PropertyBuilder();
        builder.setTag(1);
        formatField.withProperty(builder.build());
        formatField.build();
    }
}

package app.messages;

import app.encoders.EncoderContext;
import app.encoders.FieldInfo;
import app.encoders.ValueEncoder;

public final class CommonLogEventEncoder implements ValueEncoder {
    public static final CommonLogEventEncoder INSTANCE = new CommonLogEventEncoder();

    static {
        FieldInfo.Builder inferenceCommonLogEvent = FieldInfo.builder("inferenceCommonLogEvent");
        TagBuilder inferenceCommonLogEventTag = new TagBuilder();
        inferenceCommonLogEventTag.setTag(1);
        inferenceCommonLogEvent.addProperty(inferenceCommonLogEventTag.build());
        inferenceCommonLogEvent.build();
        FieldInfo.Builder options = FieldInfo.builder("options");
        TagBuilder optionsTag = new TagBuilder();
        optionsTag.setTag(2);
        options.addProperty(optionsTag.build());
        options.build();
        FieldInfo.Builder imageInfo = FieldInfo.builder("imageInfo");
        TagBuilder imageInfoTag = new TagBuilder();
        imageInfoTag.setTag(3);
        imageInfo.addProperty(imageInfoTag.build());
        imageInfo.build();
    }

    @Override
    public final void encode(final Object o, final Object o2) {
        final EncoderUtils encoderUtils = (EncoderUtils) o;
        final EncoderContext objectEncoderContext = (EncoderContext) o2;
        throw null;
    }
}

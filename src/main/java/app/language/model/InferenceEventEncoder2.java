/*
 * Encoder for ModelInferenceLogEvent objects. It declares the same three field names and orders as
 * the ImageInferenceLogEvent encoder: inferenceCommonLogEvent 1, options 2 and imageInfo 3. Each
 * is built by pairing a named FieldDescriptor builder with a spec whose order is set first.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Describes the encoded fields of ModelInferenceLogEvent.
 */
public final class InferenceEventEncoder2 implements ObjectEncoder {

    /**
     * Single shared instance; no fields change per call.
     */
    public static final InferenceEventEncoder2 INSTANCE = new InferenceEventEncoder2();

    static {
        FieldDescriptor.Builder commonLogEvent = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldSpecBuilder commonLogEventSpec = new FieldSpecBuilder();
        commonLogEventSpec.setOrder(1);
        commonLogEvent.withProperty(commonLogEventSpec.build());
        commonLogEvent.build();
        FieldDescriptor.Builder options = FieldDescriptor.builder("options");
        FieldSpecBuilder optionsSpec = new FieldSpecBuilder();
        optionsSpec.setOrder(2);
        options.withProperty(optionsSpec.build());
        options.build();
        FieldDescriptor.Builder imageInfo = FieldDescriptor.builder("imageInfo");
        FieldSpecBuilder imageInfoSpec = new FieldSpecBuilder();
        imageInfoSpec.setOrder(3);
        imageInfo.withProperty(imageInfoSpec.build());
        imageInfo.build();
    }

	@Override
	public final void encode(Object value, Object context) {
        // The value must be a ModelInferenceLogEvent and the context an ObjectEncoderContext,
        // otherwise the casts throw ClassCastException.
        ModelInferenceLogEvent inferenceEvent = (ModelInferenceLogEvent)value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
	    throw null;
    }
}

/*
 * Describes ConsentVersion values for the Firebase encoders library through three tagged fields:
 * "inferenceCommonLogEvent" (order 1), "imageInfo" (order 2) and "detectorOptions" (order 3). The
 * static block builds each descriptor in that sequence when the class initializes, and callers
 * share the single INSTANCE.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class InferenceEventEncoder2 implements ObjectEncoder {
    public static final InferenceEventEncoder2 INSTANCE = new InferenceEventEncoder2();

    // Field descriptors are built for their side effects only; the results are not kept.
    static {
        FieldDescriptor.Builder inferenceCommonLogEvent = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldSpecBuilder inferenceCommonLogEventTag = new FieldSpecBuilder();
        inferenceCommonLogEventTag.setOrder(1);
        inferenceCommonLogEvent.withProperty(inferenceCommonLogEventTag.build());
        inferenceCommonLogEvent.build();
        FieldDescriptor.Builder imageInfo = FieldDescriptor.builder("imageInfo");
        FieldSpecBuilder imageInfoTag = new FieldSpecBuilder();
        imageInfoTag.setOrder(2);
        imageInfo.withProperty(imageInfoTag.build());
        imageInfo.build();
        // DetectorErrorEncoder2 also uses the name "detectorOptions", with order 1 there; each
        // encoder sets its own orders, so here it takes 3.
        FieldDescriptor.Builder detectorOptions = FieldDescriptor.builder("detectorOptions");
        FieldSpecBuilder detectorOptionsTag = new FieldSpecBuilder();
        detectorOptionsTag.setOrder(3);
        detectorOptions.withProperty(detectorOptionsTag.build());
        detectorOptions.build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        // The casts throw ClassCastException when value is not a ConsentVersion or context is not
        // an ObjectEncoderContext.
        ConsentVersion inferenceEvent = (ConsentVersion) value;
        ObjectEncoderContext session = (ObjectEncoderContext) context;
        throw null;
    }
}

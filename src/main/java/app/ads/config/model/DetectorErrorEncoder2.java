/*
 * Describes ConsentScope values for the Firebase encoders library as two tagged fields:
 * "detectorOptions" with order 1 and "errorCode" with order 2. Each descriptor is made in the same
 * steps: create a builder by name, attach a FieldSpecBuilder tag that carries the order, then
 * build. Callers share the single INSTANCE.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class DetectorErrorEncoder2 implements ObjectEncoder {
    public static final DetectorErrorEncoder2 INSTANCE = new DetectorErrorEncoder2();

    // Field descriptors are built for their side effects only; the results are not kept.
    static {
        FieldDescriptor.Builder detectorOptions = FieldDescriptor.builder("detectorOptions");
        FieldSpecBuilder detectorOptionsTag = new FieldSpecBuilder();
        detectorOptionsTag.setOrder(1);
        detectorOptions.withProperty(detectorOptionsTag.build());
        detectorOptions.build();
        // The second descriptor repeats the first one's steps, changing only the name and the
        // order.
        FieldDescriptor.Builder errorCode = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder errorCodeTag = new FieldSpecBuilder();
        errorCodeTag.setOrder(2);
        errorCode.withProperty(errorCodeTag.build());
        errorCode.build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        ConsentScope detectorError = (ConsentScope) value;
        ObjectEncoderContext session = (ObjectEncoderContext) context;
        throw null;
    }
}

package app.ads.config.model;

import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Shared through INSTANCE. encode expects an ErrorReport as the value and an ObjectEncoderContext as
 * the context.
 */
public final class RequestParamsRegistry implements ObjectEncoder {

    public static final RequestParamsRegistry INSTANCE = new RequestParamsRegistry();

    // Field descriptors of the encoded report, each with its key number.
    static {
        FieldDescriptor.Builder errorCode = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder errorCodeKey = new FieldSpecBuilder();
        // Keys run from 1 to 4 in declaration order, and each field needs a key number of its own.
        errorCodeKey.setOrder(1);
        errorCode.withProperty(errorCodeKey.build());
        errorCode.build();
        FieldDescriptor.Builder isColdCall = FieldDescriptor.builder("isColdCall");
        FieldSpecBuilder isColdCallKey = new FieldSpecBuilder();
        isColdCallKey.setOrder(2);
        isColdCall.withProperty(isColdCallKey.build());
        isColdCall.build();
        FieldDescriptor.Builder imageInfo = FieldDescriptor.builder("imageInfo");
        FieldSpecBuilder imageInfoKey = new FieldSpecBuilder();
        imageInfoKey.setOrder(3);
        imageInfo.withProperty(imageInfoKey.build());
        imageInfo.build();
        FieldDescriptor.Builder options = FieldDescriptor.builder("options");
        FieldSpecBuilder optionsKey = new FieldSpecBuilder();
        optionsKey.setOrder(4);
        options.withProperty(optionsKey.build());
        options.build();
    }

    @Override
    public void encode(Object value, Object context) {
        // Any other value or context type fails here with ClassCastException.
        ErrorReport data = (ErrorReport) value;
        ObjectEncoderContext s = (ObjectEncoderContext) context;
        throw null;
    }
}

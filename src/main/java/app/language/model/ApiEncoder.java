/*
 * Encoder for ApiInfo objects, declaring one field named "api" with order 1 in its static block.
 * encode reads its arguments as ApiInfo and ObjectEncoderContext.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/*
 * Describes the encoded fields of ApiInfo.
 */
public final class ApiEncoder implements ObjectEncoder {

    /**
     * Shared single instance; the class keeps no per-call state.
     */
    public static final ApiEncoder INSTANCE = new ApiEncoder();

    static {
        FieldDescriptor.Builder api = FieldDescriptor.builder("api");
        FieldSpecBuilder apiSpec = new FieldSpecBuilder();
        apiSpec.setOrder(1);
        api.withProperty(apiSpec.build());
        api.build();
    }

    @Override
    public final void encode(Object value, Object context) {
    	ApiInfo apiInfo = (ApiInfo)value;
    	ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
	    throw null;
    }
}

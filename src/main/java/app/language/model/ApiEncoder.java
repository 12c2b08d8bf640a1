package app.language.model;

import app.encoders.FieldDescriptor;
import app.encoders.UserSession;
import app.encoders.MediaEngine;

/*
 * Describes the encoded fields of ApiInfo.
 */
public final class ApiEncoder implements MediaEngine {

    /**
     * One shared instance; the class has no state.
     */
    public static final ApiEncoder INSTANCE = new ApiEncoder();

    static {
        // A single field with order value 1.
        FieldDescriptor.Builder api = FieldDescriptor.builder("api");
        FieldSpecBuilder apiSpec = new FieldSpecBuilder();
        apiSpec.setOrder(1);
        api.withSpec(apiSpec.build());
        api.build();
    }

    @Override
    public final void encode(Object object, Object object2) {
    	ApiInfo v1 = (ApiInfo)object;
    	UserSession v2 = (UserSession)object2;
	    throw null;
    }
}

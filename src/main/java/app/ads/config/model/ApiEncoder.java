/*
 * Encodes an ApiInfo value through the Firebase encoders API as a single field named "api", taking
 * its value from getApi(). The field's descriptor is built once when the class loads and is shared
 * by every call on the single INSTANCE.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

import java.io.IOException;

public final class ApiEncoder implements ObjectEncoder {

  public static final ApiEncoder INSTANCE = new ApiEncoder();

  /**
   * Assigned exactly once, in the static block below, with order 1 as its only field tag.
   */
  public static final FieldDescriptor API_DESCRIPTOR;

  static {
    FieldDescriptor.Builder apiBuilder = FieldDescriptor.builder("api");
    FieldSpecBuilder apiTag = new FieldSpecBuilder();
    apiTag.setOrder(1);
    apiBuilder.withProperty(apiTag.build());
    API_DESCRIPTOR = apiBuilder.build();
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Any value that is not an ApiInfo makes this cast throw ClassCastException before anything is
    // added to the context.
    final ApiInfo api = (ApiInfo) value;
    ((ObjectEncoderContext) context).add(API_DESCRIPTOR, api.getApi());
  }
}

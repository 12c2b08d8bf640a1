package app.ads.config.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

import java.io.IOException;

public final class ApiEncoder implements OooO_2 {

  public static final ApiEncoder INSTANCE = new ApiEncoder();

  /**
   * Unlike the other encoders' descriptors, this one is kept, because encoding writes under it.
   */
  public static final OooO0o_2 API_DESCRIPTOR;

  static {
    OooO0o_2.OooO0O0 apiBuilder = OooO0o_2.OooO00o("api");
    FieldDescriptorBuilder apiTag = new FieldDescriptorBuilder();
    apiTag.setTag(1);
    apiBuilder.OooO0O0(apiTag.build());
    API_DESCRIPTOR = apiBuilder.OooO00o();
  }

  @Override
  public final void OooO00o(Object value, Object session) throws IOException {
    // Null passes the cast but fails at getApi(). The single field goes out under tag 1.
    final ApiInfo api = (ApiInfo) value;
    ((OooOO0_2) session).OooO0Oo(API_DESCRIPTOR, api.getApi());
  }
}

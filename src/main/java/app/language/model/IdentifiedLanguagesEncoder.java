package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

import java.io.IOException;

/**
 * Encoder for lists of identified languages.
 */
public final class IdentifiedLanguagesEncoder implements OooO_2 {

  public static final IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();
  /**
   * Built once in the static block and reused by every encode call.
   */
  public static final OooO0o_2 identifiedLanguagesDescriptor;

  static {
    OooO0o_2.OooO0O0 identifiedLanguagesBuilder = OooO0o_2.OooO00o("identifiedLanguages");
    FieldSpec identifiedLanguagesSpec = new FieldSpec();
    identifiedLanguagesSpec.setOrder(1);
    identifiedLanguagesBuilder.OooO0O0(identifiedLanguagesSpec.build());
    identifiedLanguagesDescriptor = identifiedLanguagesBuilder.OooO00o();
  }

  @Override
  public final void OooO00o(Object object, Object context) throws IOException {
    // Any other type throws ClassCastException; the whole request list goes under field 1.
    RequestHolder requestHolder = (RequestHolder) object;
    ((OooOO0_2) context).OooO0Oo(identifiedLanguagesDescriptor,
        requestHolder.getRequests());
  }
}

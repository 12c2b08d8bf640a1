package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

import java.io.IOException;

/**
 * Encoder for IdentifiedLanguage structs.
 */
public final class IdentifiedLanguageEncoder implements OooO_2 {

  public static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();
  public static final OooO0o_2 languageDescriptor;

  static {
    OooO0o_2.OooO0O0 languageBuilder = OooO0o_2.OooO00o("identifiedLanguage");
    FieldSpec languageSpec = new FieldSpec();
    languageSpec.setOrder(1);
    languageBuilder.OooO0O0(languageSpec.build());
    // Kept static, so every encode call reuses one descriptor built at class load.
    languageDescriptor = languageBuilder.OooO00o();
  }

  @Override
  public final void OooO00o(Object object, Object context) throws IOException {
    // A non-ValueHolder argument throws ClassCastException before anything is written.
    ValueHolder valueHolder = (ValueHolder) object;
    ((OooOO0_2) context).OooO0Oo(languageDescriptor, valueHolder.getPayload());
  }
}

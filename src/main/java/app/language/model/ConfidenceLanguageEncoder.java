package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

import java.io.IOException;

/**
 * Writes a LanguageConfidence as confidence at order 1, then its language tag under languageCode
 * at order 2.
 */
public final class ConfidenceLanguageEncoder implements OooO_2 {
    public static final OooO0o_2 confidenceDescriptor;

    public static final OooO0o_2 languageCodeDescriptor;

    /**
     * Created before the static block assigns both descriptors; encoding reads them only at call
     * time.
     */
    public static final ConfidenceLanguageEncoder instance = new ConfidenceLanguageEncoder();

    @Override
    public final void OooO00o(Object obj, Object obj2) throws IOException {
        // Arguments of other types throw ClassCastException.
        LanguageConfidence languageConfidenceevent = (LanguageConfidence) obj;
        OooOO0_2 encoderContext = (OooOO0_2) obj2;
        encoderContext.OooO0Oo(confidenceDescriptor, languageConfidenceevent.getConfidence());
        encoderContext.OooO0Oo(languageCodeDescriptor, languageConfidenceevent.getLanguageTag());
    }

    static {
        OooO0o_2.OooO0O0 confidenceBuilder = OooO0o_2.OooO00o("confidence");
        FieldSpecBuilder builder2 = new FieldSpecBuilder();
        builder2.setOrder(1);
        confidenceBuilder.OooO0O0(builder2.build());
        confidenceDescriptor = confidenceBuilder.OooO00o();
        OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("languageCode");
        FieldSpecBuilder confidenceBuilder2 = new FieldSpecBuilder();
        confidenceBuilder2.setOrder(2);
        builder.OooO0O0(confidenceBuilder2.build());
        languageCodeDescriptor = builder.OooO00o();
    }
}

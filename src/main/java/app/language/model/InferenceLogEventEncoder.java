package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

import java.io.IOException;

/**
 * Encodes DetectorComponents as four fields, written in descriptor order 1 to 4.
 */
public final class InferenceLogEventEncoder implements OooO_2 {
    public static final OooO0o_2 inferenceCommonLogEventDescriptor;

    public static final OooO0o_2 optionsDescriptor;

    public static final OooO0o_2 identifyLanguageResultDescriptor;

    public static final OooO0o_2 identifyPossibleLanguagesResultDescriptor;

    /**
     * This runs before the static block assigns the descriptors, so the constructor must not read
     * them.
     */
    public static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();

    @Override
    public final void OooO00o(Object obj, Object obj2) throws IOException {
        DetectorComponents DetectorComponents = (DetectorComponents) obj;
        OooOO0_2 encoderContext = (OooOO0_2) obj2;
        encoderContext.OooO0Oo(inferenceCommonLogEventDescriptor, DetectorComponents.getResource());
        encoderContext.OooO0Oo(optionsDescriptor, DetectorComponents.getInputs());
        encoderContext.OooO0Oo(identifyLanguageResultDescriptor, DetectorComponents.getSettings());
        encoderContext.OooO0Oo(identifyPossibleLanguagesResultDescriptor, DetectorComponents.getResults());
    }

    static {
        // Each descriptor pairs a field name with an order number; names and numbers must stay
        // distinct across all four.
        OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("inferenceCommonLogEvent");
        FieldSpecBuilder builder2 = new FieldSpecBuilder();
        builder2.setOrder(1);
        builder.OooO0O0(builder2.build());
        inferenceCommonLogEventDescriptor = builder.OooO00o();

        OooO0o_2.OooO0O0 builder3 = OooO0o_2.OooO00o("options");
        FieldSpecBuilder fieldSpecBuilder2 = new FieldSpecBuilder();
        fieldSpecBuilder2.setOrder(2);
        builder3.OooO0O0(fieldSpecBuilder2.build());
        optionsDescriptor = builder3.OooO00o();

        OooO0o_2.OooO0O0 builder5 = OooO0o_2.OooO00o("identifyLanguageResult");
        FieldSpecBuilder fieldSpecBuilder3 = new FieldSpecBuilder();
        fieldSpecBuilder3.setOrder(3);
        builder5.OooO0O0(fieldSpecBuilder3.build());
        identifyLanguageResultDescriptor = builder5.OooO00o();

        OooO0o_2.OooO0O0 builder7 = OooO0o_2.OooO00o("identifyPossibleLanguagesResult");
        FieldSpecBuilder fieldSpecBuilder4 = new FieldSpecBuilder();
        fieldSpecBuilder4.setOrder(4);
        builder7.OooO0O0(fieldSpecBuilder4.build());
        identifyPossibleLanguagesResultDescriptor = builder7.OooO00o();
    }
}

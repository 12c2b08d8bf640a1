package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/**
 * Holds no fields besides INSTANCE, so the one shared instance is enough.
 */
public final class OptionsErrorCodeEncoder implements OooO_2 {

    public static final OptionsErrorCodeEncoder INSTANCE = new OptionsErrorCodeEncoder();

    @Override
    public final void OooO00o(Object obj, Object obj2) {
        ModelMarker modelMarker = (ModelMarker) obj;
        OooOO0_2 context = (OooOO0_2) obj2;
        throw null;
    }

    static {
        // Field names get order numbers 1 and 2 in the sequence they are listed, with no gaps.
        OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("options");
        FieldSpecBuilder fieldSpecA = new FieldSpecBuilder();
        fieldSpecA.setOrder(1);
        builder.OooO0O0(fieldSpecA.build());
        builder.OooO00o();

        OooO0o_2.OooO0O0 builder2 = OooO0o_2.OooO00o("errorCode");
        FieldSpecBuilder fieldSpecB = new FieldSpecBuilder();
        fieldSpecB.setOrder(2);
        builder2.OooO0O0(fieldSpecB.build());
        builder2.OooO00o();
    }
}

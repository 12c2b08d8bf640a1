package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/**
 * Holds no fields besides INSTANCE, so the one shared instance is enough.
 */
public final class ErrorCodeEncoder2 implements OooO_2 {

    public static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();

    @Override
    public final void OooO00o(Object obj, Object obj2) {
        PlaceholderTypeSixB placeholder = (PlaceholderTypeSixB) obj;
        OooOO0_2 context = (OooOO0_2) obj2;
        throw null;
    }

    static {
        // A single field, "errorCode", which takes order 1.
        OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("errorCode");
        FieldSpecBuilder fieldSpecA = new FieldSpecBuilder();
        fieldSpecA.setOrder(1);
        builder.OooO0O0(fieldSpecA.build());
        builder.OooO00o();
    }
}

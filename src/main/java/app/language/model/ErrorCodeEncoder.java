package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/**
 * Encoder for ErrorCodeData; its static block builds a single errorCode field at order 1.
 */
public final class ErrorCodeEncoder implements OooO_2 {

    /**
     * Shared instance; the class has no per-call state.
     */
    public static final ErrorCodeEncoder instance = new ErrorCodeEncoder();

    @Override
    public final void OooO00o(Object obj, Object obj2) {
        ErrorCodeData errorCode = (ErrorCodeData)obj;
        OooOO0_2 objectEncoderContext = (OooOO0_2)obj2;
        throw null;
    }

    static {

        OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("errorCode");
        FieldSpecBuilder fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(1);
        builder.OooO0O0(fieldSpecBuilder.build());
        // The built descriptor is not kept.
        builder.OooO00o();
    }
}

package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/**
 * Holds no fields besides INSTANCE, so the one shared instance is enough.
 */
public final class LogEventEncoder2 implements OooO_2 {

    public static final LogEventEncoder2 INSTANCE = new LogEventEncoder2();

    @Override
    public final void OooO00o(Object obj, Object obj2) {
        EventConstants eventConstants = (EventConstants) obj;
        OooOO0_2 context = (OooOO0_2) obj2;
        throw null;
    }

    static {
        // Three field names get order numbers 1, 2 and 3 in listing order; a new field would take
        // 4.
        OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("logEventKey");
        FieldSpecBuilder fieldSpecA = new FieldSpecBuilder();
        fieldSpecA.setOrder(1);
        builder.OooO0O0(fieldSpecA.build());
        builder.OooO00o();

        OooO0o_2.OooO0O0 builder2 = OooO0o_2.OooO00o("eventCount");
        FieldSpecBuilder fieldSpecB = new FieldSpecBuilder();
        fieldSpecB.setOrder(2);
        builder2.OooO0O0(fieldSpecB.build());
        builder2.OooO00o();

        OooO0o_2.OooO0O0 builder3 = OooO0o_2.OooO00o("inferenceDurationStats");
        FieldSpecBuilder fieldSpecC = new FieldSpecBuilder();
        fieldSpecC.setOrder(3);
        builder3.OooO0O0(fieldSpecC.build());
        builder3.OooO00o();
    }
}

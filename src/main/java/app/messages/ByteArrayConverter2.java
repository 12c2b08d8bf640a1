package app.messages;

import OooO0o.OooOO0o.OooO00o.OooO0O0.OooOOOO_2;

public final class ByteArrayConverter2 implements OooOOOO_2 {
    public static final OooOOOO_2 INSTANCE = new ByteArrayConverter2();

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}

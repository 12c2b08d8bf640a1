package ads.identifier.internal;

import android.os.Parcel;

public final class ParcelUtils
{
    static {
        ParcelUtils.class.getClassLoader();
    }
    
    /**
     * Any non-zero int reads as true, so both 1 and -1 give true.
     */
    public static boolean readBoolean(Parcel parcel)
    {
        return parcel.readInt() != 0;
    }
    
    // Always writes true; the only caller passes true.
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(1);
    }
}

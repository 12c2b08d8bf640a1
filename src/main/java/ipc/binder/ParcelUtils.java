/*
 * Static helpers that write booleans, Binder interfaces and nullable Parcelables into a Parcel and
 * read Parcelables back, using a leading int marker so that null survives the round trip.
 */
package ipc.binder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Utilities for writing and reading parcels.
 */
public final class ParcelUtils {

    static {
        ParcelUtils.class.getClassLoader();
    }

    public static void writeBoolean(Parcel parcel, boolean z) {
        // Encoded as an int: 1 for true, 0 for false.
        parcel.writeInt(z ? 1 : 0);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // A marker of 0 means null was written; any nonzero marker means an object follows.
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface iInterface) {
        // A null interface writes a null binder instead of throwing.
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }

    public static void writeInterface(Parcel parcel, IInterface iInterface) {
        writeStrongInterface(parcel, iInterface);
    }

    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        // The same leading marker readParcelable expects: 0 for null, 1 before the object.
        if (parcelable == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
    }

    /**
     * writeTo and readFrom are aliases that use the same marker format, so they pair with each
     * other and with writeParcelable and readParcelable.
     */
    public static void writeTo(Parcel parcel, Parcelable parcelable) {
        writeParcelable(parcel, parcelable);
    }

    public static <T extends Parcelable> T readFrom(Parcel parcel, Parcelable.Creator<T> creator) {
        return readParcelable(parcel, creator);
    }
}

/*
 * Static helpers used by the stubs for reading nullable typed objects and writing interfaces as
 * binders.
 */
package languageid.aidl;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    static {
        // The returned class loader is not used.
        ParcelHelper.class.getClassLoader();
    }

    public static <T extends Parcelable> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        // Reads the int presence flag first: 0 returns null without calling the creator, and any
        // other value hands the rest of the object to the creator.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface iInterface) {
        // A null interface is written as a null binder, otherwise its asBinder result is written.
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}

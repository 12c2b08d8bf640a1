package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelWriter;
import app.auth.parcel.safeparcel.ParcelableBase;

/**
 * The logger service's answer about collecting for debugging: whether it is allowed and the two
 * times it carries. Written with the field ids ExtensionTokenCreator reads.
 */
public final class UserSession extends ParcelableBase {
    public static final Parcelable.Creator<UserSession> CREATOR = new ExtensionTokenCreator();
    public final boolean allowed;
    public final long accountname;
    public final long clientAppPackageName;

    public UserSession(boolean allowed, long accountname, long clientAppPackageName) {
        this.allowed = allowed;
        this.accountname = accountname;
        this.clientAppPackageName = clientAppPackageName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, allowed);
        ParcelWriter.writeLong(parcel, 2, clientAppPackageName);
        ParcelWriter.writeLong(parcel, 3, accountname);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}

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
    public final long startTimeMillis;
    public final long expiryTimeMillis;

    public UserSession(boolean allowed, long startTimeMillis, long expiryTimeMillis) {
        this.allowed = allowed;
        this.startTimeMillis = startTimeMillis;
        this.expiryTimeMillis = expiryTimeMillis;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, allowed);
        ParcelWriter.writeLong(parcel, 2, expiryTimeMillis);
        ParcelWriter.writeLong(parcel, 3, startTimeMillis);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}

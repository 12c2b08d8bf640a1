/*
 * Wraps an integer code and an AccountRequestParcel for a sign-in request. They are written as
 * fields 1 and 2, and SignInServiceProxy puts the object into a transaction.
 */
package app.connection.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.AccountRequestParcel;
import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;

public final class SignInPayload extends ParcelableBase {

    public static final Parcelable.Creator<SignInPayload> CREATOR = new FallbackParcelCreator();

    public final int code;
    public final AccountRequestParcel payload;

    public SignInPayload(int code, AccountRequestParcel resolveAccountRequest) {
        this.code = code;
        this.payload = resolveAccountRequest;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        int iBeginObjectHeader = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, this.code);
        // The flags i from writeToParcel are passed on, so the nested request is written under the
        // same flags as this object.
        ParcelWriter.writeParcelable(out, 2, this.payload, i, false);
        ParcelWriter.finishObjectHeader(out, iBeginObjectHeader);
    }
}

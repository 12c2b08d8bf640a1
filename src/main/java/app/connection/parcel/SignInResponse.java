/*
 * Carries a version, a result code and an optional Intent for a sign-in result. getStatus turns
 * the code into a Status, and writeToParcel emits fields 1 to 3 in the layout
 * SignInResponseCreator reads.
 */
package app.connection.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;
import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;

public final class SignInResponse extends ParcelableBase implements Result {

    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

    public final int version;
    /**
     * Unlike version, resultCode and data are not final, so a holder can change them after
     * construction.
     */
    public int resultCode;
    public Intent data;

    public SignInResponse(int version, int code, Intent data) {
        this.version = version;
        this.resultCode = code;
        this.data = data;
    }

    /**
     * The no-argument form uses version 2, code 0 and no intent, so getStatus returns RESULT_SUCCESS.
     */
    public SignInResponse() {
        this(2, 0, null);
    }

    @Override
    public final Status getStatus() {
        // Only code 0 maps to RESULT_SUCCESS. Every other code, negative ones included, maps to RESULT_CANCELED.
        if (this.resultCode == 0) {
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        int iBeginObjectHeader = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, this.version);
        ParcelWriter.writeInt(out, 2, this.resultCode);
        // data is null when built by the no-argument constructor. It goes out as field 3, which
        // SignInResponseCreator reads with Intent.CREATOR.
        ParcelWriter.writeParcelable(out, 3, this.data, i, false);
        ParcelWriter.finishObjectHeader(out, iBeginObjectHeader);
    }
}

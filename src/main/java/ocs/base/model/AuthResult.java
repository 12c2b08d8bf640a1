/*
 * Parcelable outcome of an authentication: a token, type and mode ints, an error code and an
 * optional byte payload. The field constructor logs the error code through Logger2 at debug level.
 * The Parcel constructor rebuilds the same five fields in the exact order writeToParcel emits
 * them. MediaEngine carries an instance across Binder.
 */
package ocs.base.model;

import ocs.base.util.Logger2;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthResult implements Parcelable {

    public String token;
    public int authType;
    public int authMode;
    public int errorCode;
    public byte[] data;

    public AuthResult(String token, int authType, int authMode, int errorCode, byte[] data) {
        this.token = token;
        this.authType = authType;
        this.authMode = authMode;
        this.errorCode = errorCode;
        this.data = data;

        // Only this constructor logs; instances rebuilt from a Parcel do not, and nothing prints
        // unless Logger2 is enabled.
        Logger2.debug("AuthResult", "AuthResult errorCode is " + errorCode);
    }

    public AuthResult(Parcel in) {
        token = in.readString();
        authType = in.readInt();
        authMode = in.readInt();
        errorCode = in.readInt();
        // createByteArray pairs with writeByteArray, which records the length first, so a null
        // array round-trips as null.
        data = in.createByteArray();
    }

    public static final Parcelable.Creator<AuthResult> CREATOR = new Creator<AuthResult>() {

        @Override
        public AuthResult createFromParcel(Parcel source) {
            return new AuthResult(source);
        }

        @Override
        public AuthResult[] newArray(int size) {
            return new AuthResult[size];
        }
    };

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeInt(authType);
        dest.writeInt(authMode);
        dest.writeInt(errorCode);
        dest.writeByteArray(data);
    }
}

/*
 * Parcelable holding a version, an integer code and an extras Bundle. writeToParcel writes them as
 * fields 1, 2 and 3 inside an object header, and SignInResponseCreator reads the same ids back.
 */
package app.signin.internal2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.auth.parcel.safeparcel.ParcelWriter;
import app.auth.parcel.safeparcel.ParcelableBase;

public class SignInResponse extends ParcelableBase {
  @RecentlyNonNull
  public static final Parcelable.Creator<SignInResponse> CREATOR =
      new SignInResponseCreator();

  public final int version;

  /**
   * Unlike version, code and extras are not final and can be reassigned after construction.
   */
  public int code;

  public Bundle extras;

  public SignInResponse(int version, int code, Bundle extras) {
    this.version = version;
    this.code = code;
    this.extras = extras;
  }

  public int getCode() {
    return code;
  }

  @Override
  public final void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
    int objectHeader = ParcelWriter.beginObjectHeader(out);

    ParcelWriter.writeInt(out, 1, this.version);
    // These field ids must match the cases in SignInResponseCreator, or the values are read back
    // into the wrong fields or skipped.
    ParcelWriter.writeInt(out, 2, getCode());
    ParcelWriter.writeBundle(out, 3, this.extras, false);
    ParcelWriter.finishObjectHeader(out, objectHeader);
  }
}

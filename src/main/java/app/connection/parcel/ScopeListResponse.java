/*
 * Holds a scope list and an account name, and derives a Status from the name. writeToParcel emits
 * the two values as fields 1 and 2 in the layout ScopeListCreator reads back.
 */
package app.connection.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

import com.google.android.gms.common.api.Result;
import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;

public final class ScopeListResponse extends ParcelableBase implements Result {

    /**
     * CREATOR is the decoder that Android's Parcelable readers look up, and it pairs with
     * writeToParcel below.
     */
    public static final Parcelable.Creator<ScopeListResponse> CREATOR = new ScopeListCreator();

    public final List<String> scopes;
    public final String accountName;

    public ScopeListResponse(List<String> scopes, String accountName) {
        this.scopes = scopes;
        this.accountName = accountName;
    }

    @Override
    public final Status getStatus() {
        // Status depends only on accountName: non-null gives RESULT_SUCCESS and null gives RESULT_CANCELED. The
        // scope list is never consulted, even when it is empty or null.
        if (this.accountName != null) {
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        int iBeginObjectHeader = ParcelWriter.beginObjectHeader(out);
        // These field ids must match the ones ScopeListCreator switches on: 1 for scopes and 2 for
        // the account name.
        ParcelWriter.writeStringList(out, 1, this.scopes, false);
        ParcelWriter.writeString(out, 2, this.accountName, false);
        ParcelWriter.finishObjectHeader(out, iBeginObjectHeader);
    }
}

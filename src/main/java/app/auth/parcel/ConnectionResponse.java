package app.auth.parcel;

import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

/**
 * Immutable reply to a connection request, holding the connection info, the available and required
 * flags, a version and two feature id arrays. It is serialized field by field in the safe-parcel
 * layout, with AudioPlayerCreator as its reader.
 */
public class ConnectionResponse extends ParcelableBase {

    @RecentlyNonNull
    public static final Parcelable.Creator<ConnectionResponse> CREATOR = new AudioPlayerCreator();
    public final ParcelableConfig connectionInfo;
    public final boolean available, required;
    public final int[] featureIds, optionalFeatureIds;
    public final int version;

    /**
     * The arrays are stored as given, so the getters hand back the very arrays passed in, and
     * either may be null.
     */
    public ConnectionResponse(@RecentlyNonNull ParcelableConfig connectionInfo, boolean available, boolean required, int[] featureIds, int version, int[] optionalFeatureIds) {
        this.connectionInfo = connectionInfo;
        this.available = available;
        this.required = required;
        this.featureIds = featureIds;
        this.version = version;
        this.optionalFeatureIds = optionalFeatureIds;
    }

    public int getVersion()
    {
        return this.version;
    }

    @RecentlyNullable
    public int[] getFeatureIds() {
        return featureIds;
    }

    @RecentlyNullable
    public int[] getOptionalFeatureIds() {
        return optionalFeatureIds;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean isRequired() {
        return required;
    }

    @RecentlyNonNull
    public ParcelableConfig getConnectionInfo() {
        return connectionInfo;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
        // The position returned here must be passed to finishObjectHeader once every field is
        // written. Field ids 1 to 6 follow the constructor's argument order, and a reader has to
        // use the same ids to recover each value.
        int startPoint = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeParcelable(dest, 1, this.getConnectionInfo(), flags, false);
        ParcelWriter.writeBoolean(dest, 2, this.isAvailable());
        ParcelWriter.writeBoolean(dest, 3, this.isRequired());
        ParcelWriter.writeIntArray(dest, 4, this.getFeatureIds(), false);
        ParcelWriter.writeInt(dest, 5, this.getVersion());
        ParcelWriter.writeIntArray(dest, 6, this.getOptionalFeatureIds(), false);
        ParcelWriter.finishObjectHeader(dest, startPoint);
    }
}

/*
 * Immutable value holding a version, two flags and two ints, written by writeToParcel as tagged
 * fields and read back through CREATOR.
 */
package app.auth.parcel;

import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public class ParcelableConfig extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ResolutionCreator();

    public final int maxBatchSize;
    /**
     * Stored as given; the constructor does no range checks, so negative delays or sizes are kept.
     */
    public final int batchDelayMs;
    public final int version;
    public final boolean telemetryEnabled;
    public final boolean timingEnabled;

    /**
     * Argument order differs from field declaration order; it follows the parcel ids, version
     * first.
     */
    public ParcelableConfig(int version, boolean telemetryEnabled, boolean timingEnabled, int maxBatchSize, int batchDelayMs) {
        this.version = version;
        this.telemetryEnabled = telemetryEnabled;
        this.timingEnabled = timingEnabled;
        this.maxBatchSize = maxBatchSize;
        this.batchDelayMs = batchDelayMs;
    }

    public int getMaxBatchSize() {
        return this.maxBatchSize;
    }

    public int getBatchDelayMs() {
        return this.batchDelayMs;
    }

    public boolean isTelemetryEnabled() {
        return this.telemetryEnabled;
    }

    public boolean isTimingEnabled() {
        return this.timingEnabled;
    }

    public int getVersion() {
        return this.version;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
        // finishHeader takes the position beginHeader returned, so the pair must enclose every
        // field write. Ids 1 to 5 are the wire format: version 1, telemetryEnabled 2, timingEnabled 3, maxBatchSize
        // 4, batchDelayMs 5.
        int objectHeaderStart = ParcelWriter.beginHeader(out);
        // Values are taken through the getters, so a subclass that overrides them changes what is
        // written.
        ParcelWriter.writeInt(out, 1, getVersion());
        ParcelWriter.writeBoolean(out, 2, isTelemetryEnabled());
        ParcelWriter.writeBoolean(out, 3, isTimingEnabled());
        ParcelWriter.writeInt(out, 4, getMaxBatchSize());
        ParcelWriter.writeInt(out, 5, getBatchDelayMs());
        ParcelWriter.finishHeader(out, objectHeaderStart);
    }
}

/*
 * Parcelable pair of a feature name and version that holds both a legacy int version and a long
 * version, with -1 marking either as unset. getVersion merges them into one effective value.
 * equals, hashCode and toString use only the name and that effective value, while writeToParcel
 * writes the raw legacy value beside it.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.auth.parcel.ObjectUtils;
import app.auth.parcel.safeparcel.ParcelWriter;
import app.auth.parcel.safeparcel.ParcelableBase;

/**
 * This class encapsulates the name of a feature, as well
 * as the version of that feature
 */
public class FeatureInfo extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<FeatureInfo> CREATOR = new FeatureCreator();

    public final String name;

    @Deprecated
    public final int legacyVersion;

    /**
     * -1 means unset; the two-argument constructor always sets this and leaves legacyVersion at
     * -1.
     */
    public final long version;

    public FeatureInfo(@RecentlyNonNull String name, int legacyVersion, long version) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    public FeatureInfo(@RecentlyNonNull String name, long version) {
        this.name = name;
        this.version = version;
        this.legacyVersion = -1;
    }

    /**
     * Return the given name of the feature
     */
    @RecentlyNonNull
    public String getName() {
        return this.name;
    }

    /**
     * Return the version of this feature as a long number,
     * falling back to the legacy version when it is -1
     */
    public long getVersion() {
        long longVal = this.version;
        // For example version -1 with legacyVersion 7 gives 7, while version 12 gives 12 whatever
        // the legacy value is.
        return longVal == -1 ? this.legacyVersion : longVal;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof FeatureInfo)) {
            return false;
        }
        FeatureInfo featureInfo = (FeatureInfo) obj;
        // Names compare null-safely and versions by effective value, so new FeatureInfo("a", 5,
        // -1) equals new FeatureInfo("a", 5L), both giving 5.
        return ((getName() != null && getName().equals(featureInfo.getName())) || (getName() == null && featureInfo.getName() == null)) && getVersion() == featureInfo.getVersion();
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same name and effective version that equals compares, so equal objects share
        // a hash.
        return ObjectUtils.hash(getName(), Long.valueOf(getVersion()));
    }

    @Override // java.lang.Object
    @RecentlyNonNull
    public final String toString() {
        ObjectUtils.ToStringHelper toStringHelper = ObjectUtils.toStringHelper(this);
        toStringHelper.add("name", getName());
        toStringHelper.add("version", Long.valueOf(getVersion()));
        return toStringHelper.toString();
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel);
        // Field 2 keeps the raw legacy value while field 3 holds the effective version, so an
        // unset long version is written out as the legacy value.
        ParcelWriter.writeString(parcel, 1, getName(), false);
        ParcelWriter.writeInt(parcel, 2, this.legacyVersion);
        ParcelWriter.writeLong(parcel, 3, getVersion());
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}

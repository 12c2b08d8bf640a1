/*
 * Holds the identity for clearcut events as immutable fields and writes them as a parcel of
 * numbered fields. The short constructor derives logAndroidId and the tier number from its
 * arguments. writeToParcel frames all fields between a header start and its finish. toString
 * prints a subset for logs.
 */
package app.config.flags;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelWriter;

/** Who logs a clearcut event: package, version, log source and account; read back by LogEventCreator. */
public final class LogEventInternal implements Parcelable {
    public static final Parcelable.Creator<LogEventInternal> CREATOR = new LogEventCreator();

    public final String packageName;
    public final int versionCode;
    public final int logSource;
    public final String uploadAccountName;
    public final String loggingId;
    public final boolean logAndroidId;
    public final String logSourceName;
    public final boolean isAnonymous;
    public final int qosTier;

    public LogEventInternal(String packageName, int versionCode, int logSource, String uploadAccountName,
                            String loggingId, boolean logAndroidId, String logSourceName, boolean isAnonymous,
                            int qosTier) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.logSource = logSource;
        this.uploadAccountName = uploadAccountName;
        this.loggingId = loggingId;
        this.logAndroidId = logAndroidId;
        this.logSourceName = logSourceName;
        this.isAnonymous = isAnonymous;
        this.qosTier = qosTier;
    }

    public LogEventInternal(String packageName, int versionCode, int logSource, String logSourceName,
                            String uploadAccountName, String loggingId, boolean isAnonymous, QosTier qosTier) {
        // Arguments arrive in a different order than the full constructor takes them:
        // logSourceName comes fourth here. logAndroidId is set to the opposite of isAnonymous, and
        // the enum is stored as its int value, for example DEFAULT as 0.
        this(packageName, versionCode, logSource, uploadAccountName, loggingId, !isAnonymous, logSourceName,
            isAnonymous, qosTier.value);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start returned here must be passed to finishObjectHeader after the last field. Every
        // field in between uses a fixed number from 2 to 10. A reader of the parcel must use the
        // same numbers, so renumbering one field breaks parcels written by the other side.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, packageName, false);
        ParcelWriter.writeInt(parcel, 3, versionCode);
        ParcelWriter.writeInt(parcel, 4, logSource);
        ParcelWriter.writeString(parcel, 5, uploadAccountName, false);
        ParcelWriter.writeString(parcel, 6, loggingId, false);
        ParcelWriter.writeBoolean(parcel, 7, logAndroidId);
        ParcelWriter.writeString(parcel, 8, logSourceName, false);
        ParcelWriter.writeBoolean(parcel, 9, isAnonymous);
        ParcelWriter.writeInt(parcel, 10, qosTier);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public String toString() {
        // The account name, logging id and the two boolean fields are left out of this text.
        return "PlayLoggerContext[package=" + packageName + ", packageVersionCode=" + versionCode
            + ", logSource=" + logSource + ", logSourceName=" + logSourceName + ", qosTier=" + qosTier + "]";
    }
}

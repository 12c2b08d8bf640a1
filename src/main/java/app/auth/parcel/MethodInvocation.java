package app.auth.parcel;

import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * Parcelable record of one method invocation: its timing, method and client names, and result
 * code, each written under a numbered field id.
 */
public class MethodInvocation extends ParcelableBase {

	@RecentlyNonNull
	public static final Parcelable.Creator<MethodInvocation> CREATOR =
			new RecordParcelCreator();

	public final int version;
	public final int sourceId;

	public final int priority;

	public final long startTime;
	public final long endTime;

	public final String methodName;
	public final String clientName;

	public final int resultCode;

	public MethodInvocation (
			int version,
			int sourceId,
			int priority,
			long startTime,
			long endTime,
			String methodName,
			String clientName,
			int resultCode
	) {
		this.version = version;
		this.sourceId = sourceId;
		this.priority = priority;
		this.startTime = startTime;
		this.endTime = endTime;
		this.methodName = methodName;
		this.clientName = clientName;
		this.resultCode = resultCode;
	}

	@Override
	public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
		// Ids 1 to 8 form this record's layout and must stay unchanged for readers. headPos must
		// be passed to finishObjectHeader after the last field is written.
		int headPos = ParcelWriter.beginObjectHeader(parcel);
		ParcelWriter.writeInt(parcel, 1, version);
		ParcelWriter.writeInt(parcel, 2, sourceId);
		ParcelWriter.writeInt(parcel, 3, priority);
		ParcelWriter.writeLong(parcel, 4, startTime);
		ParcelWriter.writeLong(parcel, 5, endTime);
		ParcelWriter.writeString(parcel, 6, methodName, false);
		ParcelWriter.writeString(parcel, 7, clientName, false);
		ParcelWriter.writeInt(parcel, 8, resultCode);
		ParcelWriter.finishObjectHeader(parcel, headPos);
	}
}

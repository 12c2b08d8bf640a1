/*
 * Records one timed call for telemetry: a method key, the call's result and connection status
 * codes, start and end times, method and client names, and a service id, all fixed at
 * construction. writeToParcel writes them as tagged fields 1 to 8 inside a single object header,
 * and the static CREATOR supplies the creator used on the reading side.
 */
package app.auth.parcel;

import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public class MethodInvocation extends ParcelableBase {

	@RecentlyNonNull
	public static final Parcelable.Creator<MethodInvocation> CREATOR =
			new RecordParcelCreator();

	public final int methodKey;
	public final int resultStatusCode;

	public final int connectionResultStatusCode;

	public final long startTime;
	public final long endTime;

	public final String methodName;
	public final String clientName;

	public final int serviceId;

	public MethodInvocation (
			int methodKey,
			int resultStatusCode,
			int connectionResultStatusCode,
			long startTime,
			long endTime,
			String methodName,
			String clientName,
			int serviceId
	) {
		this.methodKey = methodKey;
		this.resultStatusCode = resultStatusCode;
		this.connectionResultStatusCode = connectionResultStatusCode;
		this.startTime = startTime;
		this.endTime = endTime;
		this.methodName = methodName;
		this.clientName = clientName;
		this.serviceId = serviceId;
	}

	@Override
	public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
		// Every field write must fall between beginObjectHeader and finishObjectHeader, which is
		// given the position the first call returned.
		int headPos = ParcelWriter.beginObjectHeader(parcel);
		// Ids 1 to 8 tag the fields in the parcel, and each id is used only once.
		ParcelWriter.writeInt(parcel, 1, methodKey);
		ParcelWriter.writeInt(parcel, 2, resultStatusCode);
		ParcelWriter.writeInt(parcel, 3, connectionResultStatusCode);
		ParcelWriter.writeLong(parcel, 4, startTime);
		ParcelWriter.writeLong(parcel, 5, endTime);
		ParcelWriter.writeString(parcel, 6, methodName, false);
		ParcelWriter.writeString(parcel, 7, clientName, false);
		ParcelWriter.writeInt(parcel, 8, serviceId);
		ParcelWriter.finishObjectHeader(parcel, headPos);
	}
}

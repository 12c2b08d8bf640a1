/*
 * Carries a version and a batch of MethodInvocation records, parcelled as one upload. The list may
 * stay null until addMethodInvocation first creates it. writeToParcel writes the version as field
 * 1 and the list, null or not, as field 2 inside one object header.
 */
package app.auth.parcel;

import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import java.util.ArrayList;
import java.util.List;

public class TelemetryData extends ParcelableBase {
	@RecentlyNonNull
	public static final Parcelable.Creator<TelemetryData> CREATOR =
			new ListCreator();

	public final int version;
	public List<MethodInvocation> methodInvocations;

	public TelemetryData(int version, List<MethodInvocation> methodInvocations) {
		this.version = version;
		this.methodInvocations = methodInvocations;
	}

	public final int getVersion() {
		return version;
	}

	@RecentlyNullable
	public final List<MethodInvocation> getMethodInvocations() {
		return methodInvocations;
	}

	public final void addMethodInvocation(@RecentlyNonNull MethodInvocation methodInvocation) {
		// The list is created on first use so that records can be added to an instance built with
		// a null list; a list passed to the constructor is appended to in place, so the caller
		// sees the additions.
		if (this.methodInvocations == null) {
			this.methodInvocations = new ArrayList<>();
		}

		this.methodInvocations.add(methodInvocation);
	}

	@Override
	public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
		int headPos = ParcelWriter.beginObjectHeader(parcel);
		ParcelWriter.writeInt(parcel, 1, this.version);
		ParcelWriter.writeTypedList(parcel, 2, this.methodInvocations, false);
		ParcelWriter.finishObjectHeader(parcel, headPos);
	}
}

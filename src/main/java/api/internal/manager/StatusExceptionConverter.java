/*
 * Implements StatusExceptionMapper by passing each Status to ApiResultFactory.create and returning
 * that exception as is.
 */
package api.internal.manager;

import androidx.annotation.RecentlyNonNull;

import app.auth.parcel.ApiResultFactory;
import com.google.android.gms.common.api.Status;

public class StatusExceptionConverter implements StatusExceptionMapper {
	
	@Override
	@RecentlyNonNull
	public final Exception createException(@RecentlyNonNull Status status) {
		return ApiResultFactory.create(status);
	}
}

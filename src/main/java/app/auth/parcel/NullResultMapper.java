/*
 * Maps every Result to null, whatever its contents.
 */
package app.auth.parcel;

import com.google.android.gms.common.api.Result;

public final class NullResultMapper implements PendingResults.ResultMapper {
   @Override
   public final Object map(Result result) {
      return null;
   }
}

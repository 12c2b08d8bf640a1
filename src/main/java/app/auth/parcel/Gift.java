/*
 * Caches, for each minimum APK version, the code that says whether Play services can serve a
 * client, so repeated checks for the same version skip the availability call. resolveErrorCode
 * looks in the cache first and reuses a success already stored for any higher version. Otherwise
 * it asks PlayServicesAvailability and stores the answer. clearCache removes every entry.
 */
package app.auth.parcel;

import android.content.Context;
import android.util.SparseIntArray;

import app.availability.PlayServicesAvailability;
import api.Api;

public final class Gift {
   public final SparseIntArray cache;
   public PlayServicesAvailability availability;

   public Gift(PlayServicesAvailability availability) {
      this.cache = new SparseIntArray();
      Preconditions.checkNotNull(availability);
      this.availability = availability;
   }

   public final int resolveErrorCode(Context context, Api.Client client) {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(client);
      // Clients that do not need Play services get 0 without reading or writing the cache.
      if(!client.requiresGooglePlayServices()) {
         return 0;
      } else {
         int minApkVersion = client.getMinApkVersion();
         int errorCode = this.getCachedErrorCode(context, minApkVersion);
         // -1 is the default that getCachedErrorCode returns, and it marks a version with no entry
         // yet.
         if(errorCode == -1) {
            // A newer version already known to be available (0) makes this one available too.
            int foundCode = 0;
            int index = 0;

            while(true) {
               if(index < this.cache.size()) {
                  int key = this.cache.keyAt(index);
                  // Example: with cache {10:0} and minApkVersion 8, key 10 is above 8 and maps to
                  // 0, so the loop exits with foundCode 0 and caches 8 as 0. With minApkVersion
                  // 12, the scan runs out of keys and the service is queried.
                  if(key <= minApkVersion || this.cache.get(key) != 0) {
                     ++index;
                     continue;
                  }
               } else {
                  foundCode = -1;
               }

               if(foundCode == -1) {
                  errorCode = this.availability.isGooglePlayServicesAvailable(context, minApkVersion);
               } else {
                  errorCode = foundCode;
               }

               this.cache.put(minApkVersion, errorCode);
               break;
            }
         }

         return errorCode;
      }
   }

   public final int getCachedErrorCode(Context context, int clientAvailableVersion) {
      return this.cache.get(clientAvailableVersion, -1);
   }

   public final void clearCache() {
      this.cache.clear();
   }
}

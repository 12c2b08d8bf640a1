/*
 * Holds a connection result for each API key and builds a message that names each API with its
 * result, under a header saying whether none or only some of them are available.
 */
package api;

import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.ConnectionResult;

import api.internal.manager.ApiKey;

import app.auth.parcel.Preconditions;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public class AvailabilityException extends Exception {
  public final ArrayMap<ApiKey<?>, ConnectionResult> errors;

  public AvailabilityException(
          @RecentlyNonNull ArrayMap<ApiKey<?>, ConnectionResult> errors) {
    this.errors = errors;
  }

  @Override
  public String getMessage() {
    ArrayList<String> messages = new ArrayList<>();
    // Starts true and is cleared by any successful result, so the "None" header appears only when
    // every entry failed; an empty map also gets that header.
    boolean allUnavailable = true;
    for (ApiKey<?> key : errors.keySet()) {
      ConnectionResult result = errors.get(key);
      Preconditions.checkNotNull(result);
      allUnavailable &= !result.isSuccess();
      String apiName = key.getApiName();
      String resultString = String.valueOf(result);
      // Example: API name Foo with result text R gives the entry "Foo: R", and entries are joined
      // with "; ".
      messages.add(
              new StringBuilder(String.valueOf(apiName).length() + 2 + resultString.length())
                      .append(apiName)
                      .append(": ")
                      .append(resultString)
                      .toString());
    }
    StringBuilder sb = new StringBuilder();
    sb.append(
            allUnavailable
                    ? "None of the queried APIs are available. "
                    : "Some of the queried APIs are unavailable. ");
    sb.append(TextUtils.join("; ", messages));
    return sb.toString();
  }
}

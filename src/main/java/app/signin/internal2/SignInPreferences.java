/*
 * Saves the default signed-in account and its options in the app's private shared preferences
 * through one process-wide instance. The key "defaultGoogleSignInAccount" holds the current
 * account id, and the per-account entries sit under "googleSignInAccount:<id>" and
 * "googleSignInOptions:<id>". The read methods therefore look up the id first and then the
 * prefixed entry. Each preference access holds the instance lock.
 */
package app.signin.internal2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

import app.auth.parcel.Preconditions;

public class SignInPreferences {
  /**
   * instanceLock guards only the creation of the singleton; the per-instance lock guards
   * preference access.
   */
  public static final Lock instanceLock = new ReentrantLock();
  public static SignInPreferences instance;

  public final Lock lock = new ReentrantLock();
  public final SharedPreferences preferences;

  public SignInPreferences(Context context) {
    this.preferences =
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  /**
   * Joins prefix and suffix with a colon: ("googleSignInAccount", "abc") gives
   * "googleSignInAccount:abc", with the builder sized 19+1+3 = 23. A null suffix becomes the text
   * "null", and a null prefix throws NullPointerException.
   */
  public static final String createKey(String prefix, String suffix) {
    int prefixLength = prefix.length();
    int suffixLength = String.valueOf(suffix).length();
    return
        new StringBuilder(prefixLength + 1 + suffixLength)
            .append(prefix)
            .append(":")
            .append(suffix)
            .toString();
  }

  @RecentlyNonNull
  public static SignInPreferences getInstance(@RecentlyNonNull Context context) {
    Preconditions.checkNotNull(context);
    instanceLock.lock();
    try {
      if (instance == null) {
        // The application context is kept, so the singleton does not hold the caller's context;
        // later calls get this first instance whatever context they pass.
        instance = new SignInPreferences(context.getApplicationContext());
      }
      return instance;
    } finally {
      instanceLock.unlock();
    }
  }

  public void clear() {
    this.lock.lock();
    try {
      // apply writes to disk asynchronously; the lock only orders the edit calls made within this
      // process.
      this.preferences.edit().clear().apply();
    } finally {
      this.lock.unlock();
    }
  }

  @RecentlyNullable
  public GoogleSignInAccount getSavedAccount() {
    String savedDefaultAccount = load("defaultGoogleSignInAccount");
    // A missing or empty default id means there is no saved account, so the method returns null.
    if (!TextUtils.isEmpty(savedDefaultAccount)) {
      String json =
          load(
              createKey(
                  "googleSignInAccount", savedDefaultAccount));

      // A missing per-account entry also gives null.
      if (json != null) {
        try {
          return GoogleSignInAccount.zab(json);
        } catch (JSONException e) {
          // A stored value that cannot be parsed counts as no account.
        }
      }
    }
    return null;
  }

  @RecentlyNullable
  public GoogleSignInOptions getSavedOptions() {
    // The same two-step lookup as getSavedAccount, but for the options entry.
    String savedDefaultAccount = load("defaultGoogleSignInAccount");
    if (!TextUtils.isEmpty(savedDefaultAccount)) {
      String json =
          load(
              createKey(
                  "googleSignInOptions", savedDefaultAccount));


      if (json != null) {
        try {
          return GoogleSignInOptions.zab(json);
        } catch (JSONException e) {
          // A stored value that cannot be parsed counts as no options.
        }
      }
    }

    return null;
  }

  public void saveDefaultAccount(@RecentlyNonNull GoogleSignInAccount googleSignInAccount,
      @RecentlyNonNull GoogleSignInOptions googleSignInOptions) {
    Preconditions.checkNotNull(googleSignInAccount);
    Preconditions.checkNotNull(googleSignInOptions);

    // The string from zac is both the default pointer and the suffix of the two per-account keys,
    // which is how the read methods find them later.
    store("defaultGoogleSignInAccount", googleSignInAccount.zac());
    Preconditions.checkNotNull(googleSignInAccount);
    Preconditions.checkNotNull(googleSignInOptions);

    String accountKey = googleSignInAccount.zac();
    store(
        createKey(
            "googleSignInAccount", accountKey),
        googleSignInAccount.zad());


    store(
        createKey(
            "googleSignInOptions", accountKey),
        googleSignInOptions.zaf());
  }

  @RecentlyNullable
  public String getRefreshToken() {
    // Returns null when no refresh token has been stored.
    return load("refreshToken");
  }



  public final void store(@RecentlyNonNull String key,
      @RecentlyNonNull String value) {
    this.lock.lock();
    try {
      // Each call is a separate edit and apply, so the three stores in saveDefaultAccount are not
      // one atomic write.
      this.preferences.edit().putString(key, value).apply();
    } finally {
      this.lock.unlock();
    }
  }

  @RecentlyNullable
  public final String load(@RecentlyNonNull String key) {
    this.lock.lock();
    try {
      // The default of null makes a missing key come back as null.
      return this.preferences.getString(key, null);
    } finally {
      this.lock.unlock();
    }
  }
}

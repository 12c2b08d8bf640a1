/*
 * Gates Android logging behind a flag. Verbose and debug output appear only when the OcsBase tag
 * is loggable at DEBUG or a system setting turns logging on; error and info always print. Every
 * per-call tag is prefixed with OcsBase and a dot.
 */
package ocs.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public final class Logger2 {
	 private static final String OCS = "OcsBase";

	 public static boolean isLogOn = false;
	 /**
	  * Evaluated once at class load, so later changes to the tag's log level are not seen.
	  */
	 public static boolean isDebugTagOn = Log.isLoggable(OCS, Log.DEBUG);

	 public static boolean enabled = (isDebugTagOn || isLogOn);

	 /**
	  * A null context leaves the flags unchanged; a non-null one reads the system setting.
	  */
	 public static void init(Context context) {
		  ContentResolver contentResolver;
		  if (context != null) {
				contentResolver = context.getContentResolver();
				boolean z = false;
				// Any nonzero value of log_switch_type turns logging on; a missing setting
				// defaults to 0, which means off.
				if (Settings.System.getInt(contentResolver, "log_switch_type", 0) != 0) {
					 z = true;
				}
				isLogOn = z;
				// enabled has to be recomputed here because it was fixed at class load from the
				// earlier isLogOn.
				enabled = isDebugTagOn || isLogOn;

				Log.i(OCS, "AFLog, sIsLogOn = " + isLogOn + ", sIsDebugTagOn = " + isDebugTagOn);
		  }
	 }

	 public static void debugMessage(String message) {
		  if (enabled) {
				Log.d(OCS, message);
		  }
	 }

	 public static void verbose(String tag, String message) {
		  if (enabled) {
				Log.v(OCS + "." + tag, message);
		  }
	 }

	 public static void debug(String tag, String message) {
		  if (enabled) {
				Log.d(OCS + "." + tag, message);
		  }
	 }

	 /**
	  * error and info ignore the enabled flag.
	  */
	 public static void error(String tag, String message) {
		  Log.e(OCS + "." + tag, message);
	 }

	 public static void info(String tag, String message) {
		  Log.i(OCS + "." + tag, message);
	 }
}

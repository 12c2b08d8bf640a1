package app.config.flags;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;

/** Checks whether device is unlocked for use user credential encrypted storage. */
public class UserUnlockChecker {

    public static volatile UserManager directBootUserManager;
    /**
     * Before Nougat there is no locked credential storage, so calls start allowed. On N and later
     * the first check asks UserManager.
     */
    public static volatile boolean callsAllowed = !isN();

    /** Returns true if the device is running on Nougat or later. */
    public static boolean isN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Returns true if device-encrypted storage should be used, i.e. the storage area requires the user to
     * unlock the device.
     */
    public static boolean isStorageLocked(Context context) {
        return isN() && !isUserUnlocked(context);
    }

    /** Returns true if the phone is unlocked for use of user's credential encrypted storage. */
    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isUserUnlocked(Context context) {
        boolean unlocked = callsAllowed;
        if (!unlocked) {
            UserManager userManager = directBootUserManager;
            if (userManager == null) {
                // Double-checked under the class lock so only one thread looks up the UserManager.
                // The volatile field lets other threads see the result.
                synchronized (UserUnlockChecker.class) {
                    userManager = directBootUserManager;
                    if (userManager == null) {
                        userManager = context.getSystemService(UserManager.class);
                        directBootUserManager = userManager;
                        if (userManager == null) {
                            // No UserManager available: treat the user as unlocked.
                            callsAllowed = true;
                            return true;
                        }
                    }
                }
            }
            unlocked = userManager.isUserUnlocked();
            // Once unlocked, later calls return at once without UserManager. A locked result is
            // checked again on the next call.
            callsAllowed = unlocked;
            if (unlocked) {
                directBootUserManager = null; // Release static reference.
            }
        }
        return unlocked;
    }
}

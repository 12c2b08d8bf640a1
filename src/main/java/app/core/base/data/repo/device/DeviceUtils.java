/*
 * Static getters for device identifiers, network, screen, app version and language. Each
 * identifier getter wraps its system call in a catch-all and turns both a null value and any
 * exception into "", so callers never get null. getImei and getAndroidId use the application
 * context; the other identifier getters take the caller's context. The version and language come
 * from DeviceInfo.
 */
package app.core.base.data.repo.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.velrodor.lulupro.app.application.HiyouApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

import app.device.DeviceInfo;

/**
 * Reads the device facts sent at registration. Each getter answers "" where the system withholds
 * the value (no permission, no radio, newer Android).
 */
public class DeviceUtils {

    /**
     * Any exception, including a SecurityException when the phone permission is missing, is caught
     * and answered with "".
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) HiyouApplication.getAppContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service and a null id both end as "".
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSubscriberId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        try {
            String id = Settings.Secure.getString(HiyouApplication.getAppContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMacAddress(Context context) {
        try {
            // getApplicationContext is used for the Wi-Fi service rather than the caller's
            // context.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /** The screen as "widthxheight@dpi". */
    public static String getDisplayInfo() {
        // Locale.US keeps the digits ASCII; a 1080 by 2340 screen at 440 dpi gives
        // "1080x2340@440".
        DisplayMetrics dm = HiyouApplication.getAppContext().getResources().getDisplayMetrics();
        return String.format(Locale.US, "%dx%d@%d", dm.widthPixels, dm.heightPixels, dm.densityDpi);
    }

    /** The first non-loopback IPv4 address of this device. */
    public static String getLocalIpAddress() {
        try {
            // Interfaces are walked in the order the system lists them, and the first match wins.
            // If getNetworkInterfaces returns null, Collections.list throws, the catch absorbs it,
            // and the result is "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no address
        }
        return "";
    }

    public static String getAppVersionName() {
        // Delegates to DeviceInfo, so both classes report the same version string.
        return DeviceInfo.getAppVersionName();
    }

    public static String getLanguage2() {
        return DeviceInfo.getLanguage2();
    }
}

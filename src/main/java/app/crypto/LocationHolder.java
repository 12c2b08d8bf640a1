/*
 * Holds a latitude and longitude in public static fields, both 0 until assigned.
 */
package app.crypto;

public class LocationHolder {
    public static double latitude = 0, longitude = 0;

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }
}

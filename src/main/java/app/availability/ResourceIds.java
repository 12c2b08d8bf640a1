/*
 * Copies the app's resource id for the unknown-issue string into the constant that
 * checkGooglePlayServices probes.
 */
package app.availability;

import com.velrodor.lulupro.R;

public final class ResourceIds {
    public static final int common_google_play_services_unknown_issue;

    static {
        common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
    }
}

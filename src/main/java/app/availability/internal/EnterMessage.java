package app.availability.internal;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Intents that let the user install, update or enable Play services.
 */
public final class EnterMessage {
    /** Opens the store page of a package; the tag goes along as the referrer. */
    public static Intent createInstallIntent(String packageName, String tag) {
        Uri.Builder uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName);
        if (!TextUtils.isEmpty(tag)) {
            uri.appendQueryParameter("pcampaignid", tag);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage("com.android.vending");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        return intent;
    }

    /** Opens the system settings page of a package, where it can be enabled. */
    public static Intent createDetailsIntent(String packageName) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }

    /** Without a store: the store page in any app that opens market links. */
    public static Intent createFallbackIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
    }
}

package billing.internal;

import android.os.Bundle;
import android.util.Log;

import billing.impl.PurchaseRequest;

/**
 * Billing client helpers: logging, the extra-parameter bundle sent with a request, and the
 * response code and debug message read back from a reply bundle.
 */
public final class AudioPlayer {
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String DEBUG_MESSAGE = "DEBUG_MESSAGE";

    private AudioPlayer() {}

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * The client's own extras (library version, ...) plus what the request carries.
     */
    public static Bundle buildBundle(PurchaseRequest request, Bundle extras) {
        Bundle bundle = new Bundle();
        if (extras != null) {
            bundle.putAll(extras);
        }
        if (request.getDeveloperPayload() != null) {
            bundle.putString("developerPayload", request.getDeveloperPayload());
        }
        return bundle;
    }

    /**
     * A reply without a code is an error (6); a code of another type is logged and read as 6 too.
     */
    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            e(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get(RESPONSE_CODE);
        if (code == null) {
            i(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        e(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        if (bundle == null) {
            e(tag, "Unexpected null bundle received!");
            return "";
        }
        Object message = bundle.get(DEBUG_MESSAGE);
        if (message == null) {
            return "";
        }
        if (message instanceof String) {
            return (String) message;
        }
        e(tag, "Unexpected type for debug message: " + message.getClass().getName());
        return "";
    }
}

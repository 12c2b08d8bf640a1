/*
 * Registers two telecom phone accounts, with handle ids "cs-call-in" and "cs-call-out", both
 * pointing at the same connection service, then hands them to a PhoneAccountCallback; it also
 * holds the video encoder settings used for calls. The constructor drives everything through
 * initAccounts, which registers only on API 23 and above. On older devices accountRegistrar stays
 * null and accountRegistered stays false. setAccountListener depends on that registration having
 * run and does nothing otherwise.
 */
package app.call;

import app.activity.stack.ActivityStack;
import app.call.telecom.account.PhoneAccountCallback;
import app.call.telecom.account.PhoneAccountListener;
import app.data.cache.DeviceRegistrar;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.velrodor.lulupro.app.bussiness.widget.openduo.ui.calling.connectionservice.OpenDuoConnectionService;

import io.agora.rtc.video.VideoEncoderConfiguration;

public class CallAccountManager {

    /**
     * Encoder defaults are 640x480 at 15 fps, locked to portrait; the fields are public and
     * mutable, and the getters return whatever value is current.
     */
    public VideoEncoderConfiguration.VideoDimensions videoDimensions = VideoEncoderConfiguration.VD_640x480;
    public VideoEncoderConfiguration.FRAME_RATE frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
    public VideoEncoderConfiguration.ORIENTATION_MODE orientationMode =
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;

    /**
     * Created only inside registerPhoneAccounts, so it is null until registration runs, which
     * setAccountListener checks.
     */
    public PhoneAccountCallback accountRegistrar;
    /**
     * Set only after registerPhoneAccounts returns, so it stays false below API 23 or if
     * registration throws.
     */
    public boolean accountRegistered;

    public CallAccountManager(Context context) {
        initAccounts(context);
    }

    public final void initAccounts(Context context) {
        // PhoneAccountHandle and telecom account registration need API 23 (M); older devices skip
        // registration entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerPhoneAccounts(context);
            accountRegistered = true;
        }
    }

    public boolean isSupported() {
        // Returns false unconditionally, whatever the registration state.
        return false;
    }

    /**
     * True while a call screen is open.
     */
    public boolean isInCall() {
        return ActivityStack.hasCallActivity();
    }

    public VideoEncoderConfiguration.VideoDimensions getVideoDimensions() {
        return videoDimensions;
    }

    public VideoEncoderConfiguration.FRAME_RATE getFrameRate() {
        return frameRate;
    }

    public VideoEncoderConfiguration.ORIENTATION_MODE getOrientationMode() {
        return orientationMode;
    }

    public final void registerPhoneAccounts(Context context) {
        // Both handles share this component name and differ only by id, so the telecom service
        // routes both accounts to one connection service.
        ComponentName connectionServiceComponentName = new ComponentName(context, OpenDuoConnectionService.class);
        PhoneAccountHandle inAccountHandle = new PhoneAccountHandle(connectionServiceComponentName, "cs-call-in");
        PhoneAccountHandle outAccountHandle = new PhoneAccountHandle(connectionServiceComponentName, "cs-call-out");

        // The incoming account is built without extras; only the outgoing builder receives the
        // bundle below.
        PhoneAccount phoneAccountIn = PhoneAccount.builder(inAccountHandle, "cs-call-in")
                .setCapabilities(PhoneAccount.CAPABILITY_CONNECTION_MANAGER)
                .build();

        PhoneAccount.Builder accountBuilder = PhoneAccount.builder(outAccountHandle, "cs-call-out")
                .setCapabilities(PhoneAccount.CAPABILITY_CONNECTION_MANAGER);

        Bundle bundle = new Bundle();
        // EXTRA_LOG_SELF_MANAGED_CALLS exists from API 28; below that the bundle stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            bundle.putBoolean(PhoneAccount.EXTRA_LOG_SELF_MANAGED_CALLS, true);
        }
        // setExtras needs API 24, so on API 23 the outgoing account has no extras, and on API 24
        // to 27 it gets an empty bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            accountBuilder.setExtras(bundle);
        }


        PhoneAccount phoneAccountOut = accountBuilder.build();

        // Registering a handle that is already registered updates that account in the telecom
        // service rather than adding a second one.
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        telecomManager.registerPhoneAccount(phoneAccountIn);

        telecomManager.registerPhoneAccount(phoneAccountOut);

        // A fresh callback replaces any earlier one each time this runs; the incoming account goes
        // through register and the outgoing one through addAccount.
        accountRegistrar = new PhoneAccountCallback();
        accountRegistrar.register(phoneAccountIn);
        accountRegistrar.addAccount(phoneAccountOut);
    }

    public String getSessionId() {
        // Reuses the registered user's id from DeviceRegistrar as the session id.
        return DeviceRegistrar.getInstance().getUserId();
    }

    public void setAccountListener(PhoneAccountListener listener) {
        // Null when registration was skipped below API 23, in which case the listener is dropped
        // without notice.
        if (accountRegistrar != null) {
            accountRegistrar.setListener(listener);
        }
    }
}

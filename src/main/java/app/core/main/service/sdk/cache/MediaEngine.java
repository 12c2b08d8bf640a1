/*
 * Runs a three-stage startup sync and reports one integer result to every caller waiting on it.
 * requestSync queues a callback, resets stepIndex and calls sendDeviceInfo; on success,
 * fetchAppConfig and fetchUserInfo run side by side, and each one advances stepIndex. The shared
 * syncing flag keeps overlapping requests from starting a second sync. Those requests just join
 * the callbacks set, so they are all answered together with 1 or 0, or failed, and then cleared.
 * Any failure at any stage fails every waiting callback at once.
 */
package app.core.main.service.sdk.cache;

import app.config.AppConfigManager;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.AppConfig;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.user.User;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MediaEngine {
    /**
     * Stages in the order stepIndex passes through them; index 3 is FINISH.
     */
    public enum Step {
        SENDINGDEVICEINFO,
        FETCHAPPCONFIG,
        FETCHUSERINFO,
        FINISH
    }

    public static volatile MediaEngine instance;
    /**
     * Callbacks waiting on the current sync. Being a set, one callback object added twice is
     * notified once. It is wrapped as synchronized because network callbacks may touch it from
     * other threads.
     */
    public final Set<RtmCallback<Integer>> callbacks = Collections.synchronizedSet(new HashSet<>());

    public static final Step[] steps = {
            Step.SENDINGDEVICEINFO,
            Step.FETCHAPPCONFIG,
            Step.FETCHUSERINFO,
            Step.FINISH
    };
    /**
     * Reset to 0 per sync. Device info raises it to 1, and each fetch adds one more, so reaching 3
     * means FINISH.
     */
    public int stepIndex = 0;
    /**
     * True from requestSync until the callbacks are answered; while true, new requests only
     * enqueue.
     */
    public boolean syncing = false;

    /**
     * Double-checked locking; the volatile instance field lets the unlocked first check see a
     * fully built object.
     */
    public static MediaEngine getInstance() {
        if (instance == null) {
            synchronized (MediaEngine.class) {
                if (instance == null) {
                    instance = new MediaEngine();
                }
            }
        }
        return instance;
    }

    public final void fetchAppConfig() {
        AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig appConfig) {
                // Example: after device info, stepIndex is 1. If this fetch completes first it
                // becomes 2 (FETCHUSERINFO) and nothing is reported; if it completes second it
                // becomes 3.
                stepIndex++;
                if (isFinished()) {
                    // The result is 1 only when the config flag is 1 and the user has no referrer
                    // uid (0); otherwise it is 0.
                    if (appConfig.getIs_referer() == 1) {
                        // Reads the user already held by UserCache, not the one delivered to
                        // fetchUserInfo.
                        if (UserCache.getInstance().getUser().getReferrer_uid() == 0) {
                            for (RtmCallback<Integer> cb : callbacks) {
                                cb.onSuccess(1);
                            }
                        } else {
                            for (RtmCallback<Integer> cb : callbacks) {
                                cb.onSuccess(0);
                            }
                        }
                    } else {
                        for (RtmCallback<Integer> cb : callbacks) {
                            cb.onSuccess(0);
                        }
                    }
                    callbacks.clear();
                    syncing = false;
                }
            }

            @Override
            public void onFailure(RtmError error) {
                // Fails everyone immediately without waiting for the other fetch; syncing is
                // cleared so a later request can retry.
                for (RtmCallback<Integer> cb : callbacks) {
                    cb.onFailure(error);
                }
                callbacks.clear();
                syncing = false;
            }
        });
    }

    public final void fetchUserInfo() {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // A country code of "CN" (any case) or status 2 fails all callbacks with error
                // code 1, before stepIndex advances, so FINISH is not reached by this sync.
                if (user.getCountry_code().toUpperCase().equals("CN") || user.getUser_status() == 2) {
                    for (RtmCallback<Integer> cb : callbacks) {
                        cb.onFailure(new RtmError(1));
                    }
                    callbacks.clear();
                    syncing = false;
                    return;
                }

                stepIndex++;
                if (isFinished()) {
                    // Reads the config already stored by AppConfigManager, set by the other fetch.
                    if (AppConfigManager.getInstance().getConfig().getIs_referer() == 1) {
                        if (user.getReferrer_uid() == 0) {
                            for (RtmCallback<Integer> cb : callbacks) {
                                cb.onSuccess(1);
                            }
                        } else {
                            for (RtmCallback<Integer> cb : callbacks) {
                                cb.onSuccess(0);
                            }
                        }
                    } else {
                        for (RtmCallback<Integer> cb : callbacks) {
                            cb.onSuccess(0);
                        }
                    }
                    callbacks.clear();
                    syncing = false;
                }
            }

            @Override
            public void onFailure(RtmError error) {
                for (RtmCallback<Integer> cb : callbacks) {
                    cb.onFailure(error);
                }
                callbacks.clear();
                syncing = false;
            }
        });
    }

    public final Step currentStep() {
        // Guards indexes past the array so any overshoot still reads as FINISH.
        return stepIndex < steps.length ? steps[stepIndex] : Step.FINISH;
    }

    public boolean isFinished() {
        return currentStep() == Step.FINISH;
    }

    public final void sendDeviceInfo(final RtmCallback<Void> callback) {
        DeviceRegistrar.getInstance().requestUserId(new RtmCallback<String>() {
            @Override
            public void onSuccess(String event_id) {
                // Only success advances the step; a failure leaves stepIndex at 0.
                stepIndex++;
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(RtmError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    public void requestSync(RtmCallback<Integer> callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
        if (syncing) {
            return;
        }
        // A callback arriving after a finished sync gets 0 at once and is not told the new sync's
        // result.
        if (isFinished() && callback != null) {
            callback.onSuccess(0);
            callbacks.remove(callback);
        }
        syncing = true;
        // Reset before the first stage so both fetch completions count from 1.
        stepIndex = 0;
        // Both fetches advance the step; whichever completes last notifies the callbacks.
        sendDeviceInfo(new RtmCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                fetchAppConfig();
                fetchUserInfo();
            }

            @Override
            public void onFailure(RtmError error) {
                for (RtmCallback<Integer> cb : callbacks) {
                    cb.onFailure(error);
                }
                callbacks.clear();
                syncing = false;
            }
        });
    }
}

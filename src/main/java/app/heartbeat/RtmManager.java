/*
 * Owns the RTM client and keeps login attempts from overlapping. init builds the client wrappers.
 * initRtmClient then configures the client from the app config's first tcp entry, once MediaEngine
 * reports finished. A login chain has two steps: loginStateManager logs the device user id into
 * the state manager, then fetchUserAndLogin loads the cached user and logs into the underlying RTM
 * client with that user's token. loginIfNeeded queues callers behind the loggingIn flag and
 * answers all of them when the chain ends. loginAndNotifyReady adds the listeners' ready call on
 * top, and reconnectWithRetry repeats it after each failure.
 */
package app.heartbeat;

import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.call.CallAccountManager;
import app.call.CallInvitations;
import app.config.AppConfigManager;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.core.main.service.sdk.cache.MediaEngine;
import app.data.cache.UserCache;
import app.data.model2.RtcRtmManager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.lulupro.user.User;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

public class RtmManager {

    /**
     * Null until init runs; release, initRtmClient and the login steps all dereference it.
     */
    private RtcRtmManager rtmClient;
    private CallAccountManager eventBridge;
    private CallInvitations callInvitations;
    /**
     * Guards against overlapping login chains. It must be cleared on every completion path,
     * otherwise later calls of loginIfNeeded wait forever.
     */
    private boolean loggingIn = false;
    /** Callbacks of loginIfNeeded calls that the running chain answers when it ends. */
    private final List<RtmCallback<Void>> waiting = new ArrayList<>();

    private static volatile RtmManager instance;

    public static RtmManager getInstance() {
        if (instance == null) {
            synchronized (RtmManager.class) {
                if (instance == null) {
                    instance = new RtmManager();
                }
            }
        }
        return instance;
    }

    public CallInvitations getCallInvitations() {
        return callInvitations;
    }

    public CallAccountManager getEventBridge() {
        return eventBridge;
    }

    public void release() {
        rtmClient.destroy();
    }

    /**
     * Must run before any other method here, since each of them reads the objects created here.
     */
    public void init(Application application) {
        rtmClient = new RtcRtmManager(application);
        eventBridge = new CallAccountManager(application.getApplicationContext());
        callInvitations = new CallInvitations();
    }

    public RtcRtmManager getRtmClient2() {
        return rtmClient;
    }

    public void initRtmClient(RtmCallback<Void> callback ){
        // Fails with code 1 when the media engine is not finished or no app config has been loaded
        // yet.
        if(!MediaEngine.getInstance().isFinished() || AppConfigManager.getInstance().getConfig()==null){
            if (callback!=null){
                callback.onFailure(new RtmError(1,"not install"));
            }
            return;
        }

        // Only the first tcp entry is used, and it is expected in the form host:port.
        String tcp = AppConfigManager.getInstance().getConfig().getTcp().get(0);
        String[] configCashs = tcp.split(":");
        // An entry such as "host:8443" splits into two parts and is used. An entry with no colon,
        // or with several, gives another length and skips init.
        if (configCashs.length ==2){
            String ipString = configCashs[0];
            String portString = configCashs[1];
            try {
                // parseInt throws on a non-numeric port; the catch below turns that into a failed
                // callback.
                rtmClient.init(AppConfigManager.getInstance().getConfig().getAgora_appid(), ipString, Integer.parseInt(portString));
            } catch (Exception e){
                // The exception message is shown to the user. The return below keeps the success
                // callback from also running.
                ToastUtils.show(e.getMessage(), 2);
                if (callback!=null){
                    callback.onFailure(new RtmError(1, String.valueOf(e)));
                }
                return;
            }
        }
        // Success is reported even when init was skipped.
        if (callback!=null){
            callback.onSuccess(null);
        }
    }

    public void loginIfNeeded(RtmCallback<Void> callback) {
        // A call made while a chain is running gets that chain's answer when it ends.
        synchronized (waiting) {
            // The callback is queued before the flag check, so even the caller that starts the
            // chain is answered through takeWaiting.
            if (callback != null) waiting.add(callback);
            if (loggingIn) return;
            loggingIn = true;
        }
        // Fans the chain's single result out to every queued callback. Because takeWaiting empties
        // the list, each queued callback is answered once.
        RtmCallback<Void> waiters = new RtmCallback<Void>() {
            @Override
            public void onSuccess(Void entity) {
                for (RtmCallback<Void> each : takeWaiting()) each.onSuccess(entity);
            }

            @Override
            public void onFailure(RtmError error) {
                for (RtmCallback<Void> each : takeWaiting()) each.onFailure(error);
            }
        };
        // The state manager login comes first; the RTM client login runs only after it succeeds.
        loginStateManager(new RtmCallback<Void>() {
            @Override
            public void onSuccess(Void entity) {
                fetchUserAndLogin(waiters);
            }

            @Override
            public void onFailure(RtmError error) {
                loggingIn = false;
                waiters.onFailure(error);
            }
        });
    }

    private List<RtmCallback<Void>> takeWaiting() {
        synchronized (waiting) {
            // Copied so the callbacks run outside the lock. A callback that calls loginIfNeeded
            // again starts a fresh chain.
            List<RtmCallback<Void>> taken = new ArrayList<>(waiting);
            waiting.clear();
            // Cleared with the taking, so a call that comes after it starts a new chain.
            loggingIn = false;
            return taken;
        }
    }

    /**
     * Retries every 3000 ms on the main thread until a login succeeds or the state manager reports
     * connected. A call made while another login chain runs gets that chain's answer.
     */
    public void reconnectWithRetry() {
        if (!getInstance().getRtmClient2().getStateManager().isConnected()) {
            loginAndNotifyReady(new RtmCallback<Void>() {
                @Override
                public void onSuccess(Void entity) {
                }

                @Override
                public void onFailure(RtmError error) {
                    // Each failure schedules exactly one retry on the main looper, 3000 ms later;
                    // a success schedules none.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnectWithRetry();
                        }
                    }, 3000);
                }
            });
        }
    }
    private void loginStateManager(RtmCallback<Void> callback) {
        try {
            // Failing before the login keeps the chain from using a client that initRtmClient has
            // not configured.
            if(!MediaEngine.getInstance().isFinished()){
                if (callback!=null){
                    callback.onFailure(new RtmError(1,"not install"));
                }
                return;
            }
            // Logs in with the user id from DeviceRegistrar, not the cached User fetched in the
            // next step.
            rtmClient.getStateManager().login(DeviceRegistrar.getInstance().getUserId(), new com.lib.hiyourtm.call.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void entity) {
                    if (callback != null)
                        callback.onSuccess(entity);
                }

                @Override
                public void onFailure(com.lib.hiyourtm.client.ErrorInfo errorInfo) {
                    // Shows the error description to the user before failing the chain.
                    ToastUtils.show(errorInfo.getErrorDescription(), 4);
                    if (callback != null) {
                        // Converts the library's ErrorInfo into an RtmError, keeping its code and
                        // description.
                        RtmError rtmError = new RtmError(errorInfo.getErrorCode(), errorInfo.getErrorDescription());
                        callback.onFailure(rtmError);
                    }
                }
            });
        } catch (Exception e) {
            // e.g. no state manager before initRtmClient: the chain ends here, so the guard clears
            if (callback != null) {
                callback.onFailure(new RtmError(1, String.valueOf(e)));
            }
        }
    }

    /**
     * The caller's onSuccess runs before the event listener's ready call.
     */
    public void loginAndNotifyReady(RtmCallback<Void> callback) {
        loginIfNeeded(new RtmCallback<Void>() {
            @Override
            public void onSuccess(Void entity) {
                if (callback != null) callback.onSuccess(entity);
                // Runs after the caller's onSuccess and only on success; a failed login sends no
                // ready notification.
                getRtmClient2().getEventListener().notifyListenersReady();
            }

            @Override
            public void onFailure(RtmError error) {
                if (callback != null) callback.onFailure(error);
            }
        });
    }

    private void fetchUserAndLogin(RtmCallback<Void> callback) {
        // Checked again because this step runs asynchronously after the state manager login
        // completes.
        if(!MediaEngine.getInstance().isFinished()){
            if (callback!=null){
                callback.onFailure(new RtmError(1,"not install"));
            }
            loggingIn = false;
            return;
        }
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // With no underlying client the chain ends, clears the flag and fails the caller.
                if(rtmClient.getRtmClient() == null) {
                    loggingIn = false;
                    if (callback != null)
                        callback.onFailure(new RtmError(1, "rtm client not created"));
                    return;
                }
                // The token and user id both come from the fetched user.
                rtmClient.getRtmClient().login(user.getAgora_rtm_token(), user.getUser_id(), new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void entity) {
                        if (callback != null) callback.onSuccess(entity);
                        // The flag is also cleared inside takeWaiting when the waiters callback
                        // runs; this line clears it again afterwards.
                        loggingIn = false;
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        // 错误码 8：已登录，按成功处理
                        if (errorInfo.getErrorCode() == 8) {
                            // The success is reported with a null entity, the same as a fresh
                            // login.
                            if (callback != null) callback.onSuccess(null);
                        } else {
                            if (callback != null)
                                callback.onFailure(new RtmError(errorInfo.getErrorCode(), errorInfo.getErrorDescription()));
                        }
                        loggingIn = false;
                    }
                });
            }

            @Override
            public void onFailure(RtmError error) {
                // A failed user fetch clears the flag and notifies the callback.
                loggingIn = false;
                if (callback != null)
                    callback.onFailure(error);
            }
        });
    }
}

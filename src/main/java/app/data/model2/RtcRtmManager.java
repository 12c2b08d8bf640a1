/*
 * Builds the call-state manager, video engine and messaging client together in init. It then fans
 * each messaging-client callback out to registered RtmClientListeners and to one shared
 * CallEventDispatcher. Image and text messages that arrive while no listener is registered go into
 * an OfflineMessagePool, which callers read and clear per peer. Text messages are also parsed on
 * the main thread, and server-sourced ones can open a popup, tip screen or game dialog over the
 * current activity. init must run before any method that uses the engine, client, state manager or
 * send options.
 */
package app.data.model2;

import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.call.util.RtcLogPath;
import app.activity.stack.ActivityStack;
import app.activity.stack.BaseActivity;
import app.api.net.ResponseParser;
import app.call.CallEventDispatcher;
import app.call.CallEventListener;
import app.chat.message.adapter.TabItem;
import app.data.cache.UserCache;
import app.device.DeviceInfo;
import app.heartbeat.ForegroundTracker;
import app.heartbeat.RtmManager;
import app.popup.FloatingVideoPopup;
import app.popup.GameDialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lib.hiyourtm.call.RStateListener;
import com.lib.hiyourtm.call.manager.CallManager;
import com.lib.hiyourtm.call.manager.RStateManager;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmMessageType;
import io.agora.rtm.SendMessageOptions;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RtcRtmManager {
    private static final String TAG = "o00O0O0O";

    /**
     * Stays null until init succeeds. getSendMessageOptions hands out this same object, so a
     * change made through it also changes what isOfflineMessageEnabled reports.
     */
    private SendMessageOptions mSendMsgOptions;
    private RtmClient mRtmClient;
    private RtcEngine mRtcEngine;
    /**
     * Created in the constructor. It is the video engine's event handler and the call manager's
     * lifecycle listener, and it receives every messaging callback after the per-listener fan-out.
     */
    private CallEventDispatcher mEventListener;
    private Context mContext;
    /**
     * Listeners are called in registration order, and a listener registered twice is called twice.
     * While the list is empty, incoming image and text messages are stored in mMessagePool instead
     * of being delivered.
     */
    private List<RtmClientListener> mListenerList;
    private OfflineMessagePool mMessagePool;
    private CallManager rtmCallManager;
    private RStateManager stateManager;

    /**
     * Reads -1 before init and 0 once the call manager is wired. After that it holds the last
     * state reported by the messaging client.
     */
    public int rtmState = -1;

    /**
     * Creates only the listener list, message pool and dispatcher. No SDK object exists until
     * init.
     */
    public RtcRtmManager(Context context) {
        mListenerList = new ArrayList<>();
        mMessagePool = new OfflineMessagePool();
        mContext = context;
        mEventListener = new CallEventDispatcher();
    }

    /**
     * Releases only the state manager. The engine and messaging client are not touched here.
     */
    public void destroy() {
        stateManager.destroy();
    }

    public void enableOfflineMessage(boolean enabled) {
        mSendMsgOptions.enableOfflineMessaging = enabled;
    }

    public List<RtmMessage> getAllOfflineMessages(String peerId) {
        return mMessagePool.getAllOfflineMessages(peerId);
    }

    public CallEventDispatcher getEventListener() {
        return mEventListener;
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public CallManager getRtmCallManager() {
        return rtmCallManager;
    }

    public RtmClient getRtmClient() {
        return mRtmClient;
    }

    public SendMessageOptions getSendMessageOptions() {
        return mSendMsgOptions;
    }

    public RStateManager getStateManager() {
        return stateManager;
    }

    /**
     * Any exception raised while building the SDK objects is rethrown as a RuntimeException that
     * carries the stack trace text. On that path the send options below are never created.
     */
    public void init(String appId, String callIP, int callPort) {
        try {
            stateManager = RStateManager.newInstance(mContext, callIP, callPort, HiyouApplication.getInstance().getProductCode(),
                    HiyouApplication.getInstance().getPackageName(),
                    new RStateListener() {
                        @Override
                        public void onConnectionStateChanged(int state, int reason) {
                            // State 1 from the state manager triggers a reconnect with retry, but
                            // only while ForegroundTracker reports the app in the foreground. The
                            // retry is handed to HiyouApplication.post rather than run inside this
                            // callback.
                            if (state == 1) {
                                if (!ForegroundTracker.isForeground) {
                                    return;
                                }

                                HiyouApplication.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        RtmManager.getInstance().reconnectWithRetry();
                                    }
                                });
                            }
                        }
                    });
            // The call manager comes from the state manager just created, and its lifecycle events
            // go to the same dispatcher as every other event.
            rtmCallManager = stateManager.getCallManager();
            rtmCallManager.setCallLifeTimeEventListener(mEventListener);

            rtmState = 0;

            // The engine is created with the shared dispatcher as its event handler. It is then
            // configured before its log file is set.
            mRtcEngine = RtcEngine.create(mContext, appId, mEventListener);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.enableDualStreamMode(true);
            mRtcEngine.enableVideo();
            mRtcEngine.enableFaceDetection(true);
            mRtcEngine.setLogFile(RtcLogPath.getRtcLogPath(mContext));

            mRtmClient = RtmClient.createInstance(mContext, appId, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    // The state is stored before the fan-out, so a listener that reads rtmState
                    // during the callback already sees the new value.
                    rtmState = state;
                    for (RtmClientListener listener : mListenerList) {
                        listener.onConnectionStateChanged(state, reason);
                    }

                    mEventListener.onConnectionStateChanged(state, reason);
                }

                @Override
                public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {
                    mEventListener.onFileMessageReceivedFromPeer(rtmFileMessage, s);
                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {
                    // Without registered listeners the message is kept in the offline pool
                    if (mListenerList.isEmpty()) {
                        mMessagePool.insertOfflineMessage(rtmImageMessage, s);
                    } else {
                        for (RtmClientListener listener : mListenerList) {
                            listener.onImageMessageReceivedFromPeer(rtmImageMessage, s);
                        }
                    }

                    // The dispatcher is notified in both branches, whether the message was pooled
                    // or delivered.
                    mEventListener.onImageMessageReceivedFromPeer(rtmImageMessage, s);
                }

                @Override
                public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {
                    mEventListener.onMediaDownloadingProgress(rtmMediaOperationProgress, l);
                }

                @Override
                public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {
                    mEventListener.onMediaUploadingProgress(rtmMediaOperationProgress, l);
                }

                @Override
                public void onMessageReceived(final RtmMessage rtmMessage, final String s) {

                    // Server-pushed text messages are handled on the main thread
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    // The parsing below runs later on the main thread, while the pool or listener
                    // delivery after this block runs immediately on the callback thread. Delivery
                    // therefore never waits for a popup.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (rtmMessage.getMessageType() == RtmMessageType.TEXT) {
                                // A null result means the text did not parse into a ChatMessage2,
                                // and then nothing is shown.
                                ChatMessage2 myMessage = ResponseParser.getMessage(rtmMessage.getText());
                                if (myMessage != null) {
                                    switch (myMessage.getMessageType()) {
                                        case video:
                                            // For a server-sourced video message the user is
                                            // fetched asynchronously. The popup appears only when
                                            // the device language is not "zh", the user's sex is
                                            // not 1, no call activity exists, and the current
                                            // activity is a live BaseActivity. A failed fetch
                                            // shows nothing.
                                            if (myMessage.getMessageSource() == ChatMessage2.MessageSource.server) {
                                                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                                                    @Override
                                                    public void onFailure(RtmError errorInfo) {
                                                    }

                                                    @Override
                                                    public void onSuccess(User response) {
                                                        if (!DeviceInfo.getLanguage2().equals("zh")) {
                                                            if ((response.getSex() != 1) && (!ActivityStack.hasCallActivity())) {
                                                                Activity currentActivity = HiyouApplication.getInstance().getCurrentActivity();
                                                                if (currentActivity != null && !currentActivity.isFinishing() && currentActivity instanceof BaseActivity) {
                                                                    FloatingVideoPopup fvp = new FloatingVideoPopup();
                                                                    fvp.showPopup(currentActivity, myMessage.getMessageDes());
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                            break;
                                        case normal:
                                            if (myMessage.getMessageSource() == ChatMessage2.MessageSource.server) {
                                                // The message description is passed under the
                                                // "_pk_tip" key to the tip screen, and the user info
                                                // is then refreshed.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("_pk_tip", myMessage.getMessageDes());
                                                PopActivityGray.startPopActivityWithBundle(
                                                        HiyouApplication.getInstance().getCurrentActivity(),
                                                        PopActivityGray.PopType.Tip, bundle);
                                                UserCache.getInstance().refreshUserInfo();
                                            }
                                            break;
                                        case game:
                                            if (myMessage.getMessageSource() == ChatMessage2.MessageSource.server) {
                                                // Any exception from showing the dialog is caught
                                                // here, so it does not escape the main-thread
                                                // Runnable.
                                                try {
                                                    Activity currentActivity = HiyouApplication.getInstance().getCurrentActivity();
                                                    if (currentActivity != null && !currentActivity.isFinishing() && currentActivity instanceof BaseActivity) {
                                                        GameDialog dialog = new GameDialog();
                                                        dialog.showGameDialog((BaseActivity) currentActivity, myMessage.getMessageDes());
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        // The game case reaches this by fall-through, and default
                                        // only breaks, so no further handling runs.
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    });

                    // Follows the same pool-or-deliver rule as image messages. It runs before the
                    // main-thread parsing above.
                    if (mListenerList.isEmpty()) {
                        mMessagePool.insertOfflineMessage(rtmMessage, s);
                    } else {
                        for (RtmClientListener listener : mListenerList) {
                            listener.onMessageReceived(rtmMessage, s);
                        }
                    }
                    mEventListener.onMessageReceived(rtmMessage, s);
                    // Every received message posts a TabItem carrying the peer id to EventBus,
                    // whether or not any listener is registered.
                    EventBus.getDefault().post(new TabItem(s));
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
                    mEventListener.onPeersOnlineStatusChanged(map);
                }

                @Override
                public void onTokenExpired() {
                    // The dispatcher is told first. The client is then given the RTM token from a
                    // refreshed User. If the refresh fails, nothing renews the token.
                    mEventListener.onTokenExpired();

                    if (mRtmClient == null) return;

                    UserCache.getInstance().refreshUser(new RtmCallback<User>() {
                        @Override
                        public void onFailure(RtmError errorInfo) {
                        }

                        @Override
                        public void onSuccess(User response) {
                            mRtmClient.renewToken(response.getAgora_rtm_token(), null);
                        }
                    });
                }
            });

            // Set only after createInstance returns, because it needs mRtmClient.
            mRtmClient.setLogFile(RtcLogPath.getRtmLogPath(mContext));

            // The engine and the client receive the same filter value, each through its own JSON
            // parameter string.
            mRtcEngine.setParameters("{\"rtc.log_filter\":65535}");
            mRtmClient.setParameters("{\"rtm.log_filter\": 65535}");
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtm sdk init fatal error\n" + Log.getStackTraceString(e));
        }

        // Reached only when the try block completes. Offline messaging starts enabled.
        mSendMsgOptions = new SendMessageOptions();
        mSendMsgOptions.enableOfflineMessaging = true;
    }

    public boolean isOfflineMessageEnabled() {
        return mSendMsgOptions.enableOfflineMessaging;
    }

    /**
     * Adds a listener to the dispatcher, which is separate from the raw RtmClientListener list
     * used by registerListener.
     */
    public void registerEventListener(CallEventListener listener) {
        mEventListener.addListener(listener);
    }

    /**
     * Once any listener is registered, new image and text messages stop going into the offline
     * pool.
     */
    public void registerListener(RtmClientListener listener) {
        mListenerList.add(listener);
    }

    /**
     * Clears only the messages pooled for this peer. Others stay until their own peer id is
     * removed.
     */
    public void removeAllOfflineMessages(String peerId) {
        mMessagePool.removeAllOfflineMessages(peerId);
    }

    public void removeEventListener(CallEventListener listener) {
        mEventListener.removeListener(listener);
    }

    /**
     * Renews the video engine's token. The messaging client's token is renewed separately in
     * onTokenExpired.
     */
    public void renewRTCToken(String token) {
        mRtcEngine.renewToken(token);
    }

    /**
     * ArrayList.remove removes only the first matching entry, so a listener registered twice needs
     * two calls.
     */
    public void unregisterListener(RtmClientListener listener) {
        mListenerList.remove(listener);
    }

}

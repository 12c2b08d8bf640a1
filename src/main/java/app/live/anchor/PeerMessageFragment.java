/*
 * Runs a chat screen that talks either to one peer or to an RTM channel, chosen by the chatMode
 * argument, and keeps a side list of conversations taken from MessageCache. Outgoing text, voice
 * and pictures are first logged through UserCache.sendChatLog, whose reply can mark a gift,
 * replace the resource or add a reward. Only then is the content wrapped in an RtmMessage,
 * appended to the shared messages list, cached and sent to the peer or the channel. Incoming RTM
 * callbacks that touch messages, conversations or their adapters are moved to the main thread
 * first. The input container's height is animated through the inputHeight property to make room
 * for the soft keyboard, the emoji grid or the topic panel. initView must run before the listeners
 * and senders, since it fetches the RTM client, registers the client listener and builds the
 * adapters that onDestroyView later tears down.
 */
package app.live.anchor;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.ChatConversation;
import app.data.model2.ChatGift;
import app.data.model2.ChatMessage;
import app.data.model2.ChatMessage2;
import app.data.model2.FileUrlInfo;
import app.data.model2.RoomChannel;
import app.data.model2.RtcRtmManager;
import app.data.model2.UserProfile2;
import app.data.cache.UserCache;
import app.data.cache.DeviceRegistrar;
import app.adjust.tracking.EventTracker;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import com.base.common.module.app.image.PictureImageEngine;
import app.activity.stack.BaseActivity;
import app.activity.stack.BaseFragment;
import app.device.DeviceInfo;
import app.call.telecom.connection.CallActivityLauncher;
import core.main.app.util.IdGenerator;
import app.crypto.KeyboardUtils;
import app.crypto.MessageCache;
import app.chat.message.adapter.EmojiAdapter;
import app.chat.message.adapter.MessageAdapter;
import app.chat.message.adapter.TabItem;
import com.base.common.event.timer.TickEvent;
import app.popup2.VipRechargeCountdownFragment;
import app.audio.mp3.MediaEngine2;
import ocs.net.http.HttpUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.popmenu.PopActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmMessageType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fields are public and are read and written by the anonymous listeners, the inner listener
 * classes and the RTM callbacks. View fields stay null until initView assigns them, or until
 * setupMessageList does so for messageList and messageAdapter.
 */
public class PeerMessageFragment extends BaseFragment {
    public final String tag = PeerMessageFragment.class.getSimpleName();

    /**
     * Adapter for the conversation side list shown in chatRecycler, built over conversations; a
     * different class from the imported MessageAdapter that renders the open chat's messages.
     */
    public app.live.anchor.MessageAdapter chatAdapter;

    public RecyclerView chatRecycler;
    public LinearLayout topicLayout;
    public RtmClient rtmClient;
    public RtmChannel rtmChannel;
    public RtmClientListener clientListener;
    /**
     * Recycler for the open chat's messages; setupMessageList replaces its adapter each time the
     * open peer changes.
     */
    public RecyclerView messageList;
    public MessageAdapter messageAdapter;
    /**
     * True for a one-to-one chat with peerName, false for a channel chat in channelName;
     * parseArguments overwrites it, and a click on any conversation sets it back to true.
     */
    public boolean chatMode = true;
    /**
     * Storage permissions checked before the gallery picker opens; when they are missing they are
     * requested with request code 100 instead.
     */
    public String[] requiredPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public String channelName = "";
    public RtcRtmManager rtcRtmManager;
    /**
     * In channel mode this holds the channel's member count: it is set to 1 before joining,
     * replaced by the getMembers result, then moved by one on each join or leave.
     */
    public int pageNum = 1;
    /**
     * Sender id for text messages, taken from the userId argument; voice and picture messages use
     * DeviceRegistrar's user id instead.
     */
    public String currentUserId = "";
    /**
     * Account of the open peer; it keys MessageCache, the profile lookup, sendChatLog and
     * sendMessageToPeer, and it changes when another conversation is clicked.
     */
    public String peerName = "";
    public TextView nameText;
    public ImageView closeButton;
    public ImageView inputToggle;
    public EditText messageEdit;
    public LottieAnimationView voiceWaveView;
    public Button voiceButton;
    public LinearLayout inputContainer;

    public TextView sendButton;
    /**
     * Side list content, most recent first: an incoming message moves or inserts its conversation
     * at index 0.
     */
    public ArrayList<ChatConversation> conversations = new ArrayList<>();
    /**
     * The open chat's messages, handed by reference to messageAdapter, so every add must be
     * followed by a notify call on that adapter.
     */
    public List<ChatMessage> messages = new ArrayList<>();
    public ImageView volumeImage;
    public LinearLayout recordLayout;
    public LinearLayout recordCancelLayout;
    /**
     * Recorder for the press in progress; a new one is made on each ACTION_DOWN.
     */
    public MediaEngine2 voiceRecorder = null;
    /**
     * Name of the mp3 for the current press, used again on ACTION_UP to delete or upload the same
     * file.
     */
    public String recordFileName = null;
    /**
     * Set during ACTION_MOVE from the finger's position; read on ACTION_UP to discard the
     * recording.
     */
    public Boolean recordCancelled = false;
    /**
     * Profile of peerName loaded asynchronously; startCall refuses to call while it is null.
     */
    public UserProfile2 userInfo;
    /**
     * True only between a successful recorder start and ACTION_UP; it gates the tick counting in
     * onCountEvent.
     */
    public boolean isRecording = false;
    /**
     * Ticks counted while recording, sent as the voice message description; reset to 0 on each
     * ACTION_DOWN.
     */
    public int newMessageCount;

    @Override
    public void lazyLoad() {

    }

    @Override
    public void parseArguments(Bundle bundle) {
        // A null bundle keeps the defaults. getBoolean returns false when chatMode is absent, so a
        // bundle without that key opens a channel chat with targetName as channelName.
        if (bundle != null) {
            chatMode = bundle.getBoolean("chatMode");
            if (chatMode) {
                peerName = bundle.getString("targetName");
            } else {
                channelName = bundle.getString("targetName");
            }
            currentUserId = bundle.getString("userId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_peer_message;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // Both start as the container's measured height with nothing open. resetInputHeight
        // returns to inputBaseHeight, and the keyboard and panel heights are added to inputOffset.
        // Example: a 192 px container gives 192 for both.
        inputOffset = inputBaseHeight = inputContainer.getHeight();
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.message_edittiext:
                // The field starts unfocusable (see initView), so the first click runs the else
                // branch; once setFocusable(true) has run, hasFocusable is true and later clicks
                // leave the keyboard to the system.
                if (messageEdit.hasFocusable()) {
                } else {
                    // keyboardShown blocks animateInputHeight while this 250 ms animation runs, so
                    // the global layout listener does not restart the height change when the
                    // keyboard appears; onAnimationEnd clears it.
                    keyboardShown = true;
                    SharedPreferences sharedPreferences = HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE);
                    int originalContainerHeight = sharedPreferences.getInt("sp__user_keyboard_height", 0);

                    // The stored keyboard height is used when present; 0 or a negative value falls
                    // back to 252 dp. Example: 252 dp at density 3 is 756 px, plus a 192 px
                    // inputOffset gives a target of 948 px.
                    if (originalContainerHeight <= 0) {
                        originalContainerHeight = DeviceInfo.dpToPx(252);
                    }
                    int newContainerHeight = originalContainerHeight + inputOffset;

                    AnimatorSet animatorSet = new AnimatorSet();
                    // ObjectAnimator finds setInputHeight by the property name inputHeight and,
                    // given a single target value, reads the start value through getInputHeight;
                    // renaming either method breaks the animation.
                    ObjectAnimator objectHeightAnimator = ObjectAnimator.ofInt(this, "inputHeight", newContainerHeight);
                    objectHeightAnimator.setInterpolator(new DecelerateInterpolator());
                    animatorSet.playTogether(objectHeightAnimator);
                    animatorSet.setDuration(250).start();
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            keyboardShown = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    messageEdit.setFocusable(true);
                    messageEdit.setFocusableInTouchMode(true);
                    messageEdit.requestFocus();
                    // The keyboard is shown 150 ms later, after focus has been requested on the
                    // field.
                    messageEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(messageEdit, 1);
                        }
                    }, 150);

                }
                break;
            // All three call buttons lead to the same startCall.
            case R.id.hall_phone:
            case R.id.img_videochat:
            case R.id.nav_phone:
                startCall();
                break;
            case R.id.send_btn:
                // An empty field sends nothing; text made only of spaces is still sent.
                String message = messageEdit.getText().toString();
                if (!message.equals("")) {
                    sendTextMessage(message);
                    // The field is cleared at once, before the server log call returns, so the
                    // typed text is gone even if the send is then refused.
                    messageEdit.setText("");
                }
                break;
            case R.id.img_close:
                // getFragmentManager returns null once the fragment is detached, in which case the
                // click does nothing.
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setTransition(8194);
                    transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
                    // Removing the fragment ends its view, so onDestroyView unregisters the
                    // listeners and leaves any joined channel.
                    transaction.remove(this);
                    transaction.commit();
                }
                break;
            case R.id.ll_heartbeat:
                // The Heartbeat popup receives the open peer under start_act_data.
                Bundle bundlehb = new Bundle();
                bundlehb.putString("start_act_data", peerName);
                PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Heartbeat, bundlehb);
                break;
        }
    }
    /**
     * Getter that ObjectAnimator uses for the inputHeight start value; it reads the container's
     * layout params, not its measured height.
     */
    public int getInputHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputContainer.getLayoutParams();
        return layoutParams.height;
    }

    public final void sendTextMessage(String message) {
        // Without an RTM client nothing is checked, logged or sent.
        if (rtmClient == null) {
            return;
        }
        // a bare 8 or 10 digit number is treated as a contact number
        Pattern r = Pattern.compile("^(\\d{8}|\\d{10})$");
        Matcher m = r.matcher(message);
        // Example: 12345678 or 0123456789 matches and only shows the tip; 123456789 with nine
        // digits, or 1234 5678 with a space, does not match and is sent.
        if (m.matches()) {
            Bundle bundle = new Bundle();
            bundle.putString("_pk_tip", "Please don't add the third party contact information such as WhatsApp in the chat process, so as to avoid being cheated, so as to avoid money loss. Chat on the platform is safe.");
            PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
            return;
        }
        try {
            if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getBlock_word() != null && AppConfigManager.getInstance().getConfig().getBlock_word().size() > 0) {
                List<String> limartWords = AppConfigManager.getInstance().getConfig().getBlock_word();
                // Each block word is passed to replaceAll as a regular expression, so characters
                // such as . or * act as patterns. Example: with the word bad, so bad becomes so
                // ***. An invalid pattern throws, the catch below prints it, and words after it
                // are not applied.
                for (String word : limartWords) {
                    message = message.replaceAll(word, "***");
                }
            }
        }catch (Exception e) {

            e.printStackTrace();
        }
        // The text becomes a ChatMessage2 of type normal, and its toString serialization is what
        // is logged and later sent over RTM.
        ChatMessage2 messageModel = new ChatMessage2();
        messageModel.setMessageDes(message);
        messageModel.setMessageType(ChatMessage2.MessageType.normal);
        messageModel.setSecondType(ChatMessage2.MessageState.none);
        messageModel.setMessageSource(ChatMessage2.MessageSource.message);
        // Held in a one-element array so the anonymous callback can replace it after the reply has
        // changed the model.
        String[] msg = {messageModel.toString()};
        // The server log comes first: the message is shown and sent only from success, so a
        // refused log leaves it neither in the list nor with the peer.
        app.core.base.logic.service.cache.UserCache.getInstance().sendChatLog(peerName, 1, msg[0], new BaseCallback() {
            @Override
            public void success(String response) {
                // A reply type above 1 marks the message as a gift.
                messageModel.isGift = ResponseParser.getReplyType(response) > 1;
                String rmessage = ResponseParser.getReplyResource(response);
                if (rmessage != null && rmessage.length() > 0) {
                    messageModel.messageResouce = rmessage;
                }
                double reward = ResponseParser.getReplyReward(response);
                // earned is the reward times the configured rate, or the reward itself when there
                // is no config. Example: reward 50 with rate 0.5 gives 25.0.
                if (reward > 0) {
                    messageModel.earned = reward * ((AppConfigManager.getInstance().getConfig() != null )? AppConfigManager.getInstance().getConfig().getRate_inr_to_usd() : 1);
                }

                // Serialized again so the gift flag, the resource and the earned value travel in
                // the RTM text.
                msg[0] = messageModel.toString();
                // Inside this callback, message is the new RtmMessage, hiding the String parameter
                // of the same name.
                RtmMessage message = rtmClient.createMessage();
                message.setText(msg[0]);
                // Appended as sent by currentUserId; the adapter is told about the single new last
                // row and the list scrolls to it.
                messages.add(new ChatMessage(currentUserId, message, true));
                messageAdapter.notifyItemInserted(messages.size() - 1);
                messageList.scrollToPosition(messages.size() - 1);
                // MessageCache keeps the sent message for the side list and for reopening the
                // chat, and a TabItem carrying peerName is posted for EventBus subscribers.
                MessageCache.addSentMessage(peerName, currentUserId, message, false);
                EventBus.getDefault().post(new TabItem(peerName));
                // The same RtmMessage goes to the peer or to the joined channel, depending on
                // chatMode at the time of the reply.
                if (chatMode) {
                    sendPeerMessage(message);
                } else {
                    sendChannelMessage(message);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Only code 420 gets a reaction here, the RechargeVIP popup; other codes are left
                // to BaseCallback's own onError.
                if (code == 420) {
                    PopActivityGray.startPopActivitySimple(getContext(), PopActivityGray.PopType.RechargeVIP);
                }
            }

            @Override
            public void onFinshed() {
                super.onFinshed();

            }
        });
    }
    /**
     * Static, so it is shared by every instance and kept across views. populateEmojiList refills
     * it.
     */
    public static  ArrayList<String> emojiList = new ArrayList();

    /**
     * 48 supplementary-plane code points turned into strings by populateEmojiList; in the 6-column
     * grid set up in initView they fill 8 rows.
     */
    public static int[] emojiCodePoints = {
            0x1F601,
            0x1F602,
            0x1F603,
            0x1F604,
            0x1F605,
            0x1F606,
            0x1F609,
            0x1F60A,
            0x1F60B,
            0x1F60C,
            0x1F60D,
            0x1F60E,
            0x1F60F,
            0x1F612,
            0x1F613,
            0x1F614,
            0x1F616,
            0x1F618,
            0x1F61A,
            0x1F61C,
            0x1F61D,
            0x1F61E,
            0x1F620,
            0x1F621,
            0x1F622,
            0x1F623,
            0x1F624,
            0x1F625,
            0x1F628,
            0x1F629,
            0x1F62A,
            0x1F62B,
            0x1F62D,
            0x1F630,
            0x1F631,
            0x1F632,
            0x1F633,
            0x1F634,
            0x1F635,
            0x1F637,
            0x1F638,
            0x1F639,
            0x1F63A,
            0x1F63B,
            0x1F63C,
            0x1F63D,
            0x1F63E,
            0x1F63F,
    };
    public final void populateEmojiList() {
        // Clearing first keeps the list at 48 entries when initView runs again for a new view.
        emojiList.clear();
        for (int i = 0; i < emojiCodePoints.length; i++) {
            String emojiString = codePointToString(emojiCodePoints[i]);
            emojiList.add(emojiString);
        }
    }
    /**
     * Code points above 0xFFFF need two UTF-16 chars, so Character.toChars returns a surrogate
     * pair; for 0x1F601 the string has length 2, which counts when the edit field's cursor is
     * placed by string length.
     */
    public static String codePointToString(int emoji) {
        return new String(Character.toChars(emoji));
    }

    /**
     * Called only after a successful join from joinChannel. The size is written on the main
     * thread, where onMemberJoined and onMemberLeft also change pageNum, so the three updates do
     * not interleave.
     */
    private void getChannelMemberList() {
        rtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(final List<RtmChannelMember> responseInfo) {
                HiyouApplication.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = responseInfo.size();
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // A failure only logs; pageNum keeps its earlier value, 1 after initView.
                Log.e(tag, "failed to get channel members, err: " + errorInfo.getErrorCode());
            }
        });
    }

    /**
     * Called from initView in channel mode; the channel's messages, images and member changes go
     * to a new ChannelMessageListener.
     */
    public final void joinChannel() {
        rtmChannel = rtmClient.createChannel(channelName, new ChannelMessageListener());
        // A null channel stops here with rtmChannel null, which leaveChannel and onDestroyView
        // check before use.
        if (rtmChannel == null) {
            return;
        }
        Log.e("channel", rtmChannel + "");
        rtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.i(tag, "join channel success");
                // The member count is requested only once the join has succeeded.
                getChannelMemberList();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(tag, "join channel failed");

                HiyouApplication.getInstance().post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * Returns true only if an existing regular file was removed; null, a directory or a missing
     * path give false without touching anything.
     */
    public boolean deleteFile(File file) {
        if (file != null && file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * One non-looping player per view, used for every voice message and released in onDestroyView.
     */
    public BaseVideoView audioPlayer;
    /**
     * Clears the adapter's selected row and stops the wave animation of the voice item that was
     * playing, so that item stops animating when its clip ends.
     */
    public BaseVideoView.OnStateChangeListener playerListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int state) {
            // playback finished
            if (state == 5) {
                messageAdapter.selectedPosition = -1;
                voiceWaveView.cancelAnimation();
            }
        }
    };
    /**
     * Needs getContext, so it runs from initView while the fragment is attached.
     */
    public final void setupAudioPlayer() {
        audioPlayer = new BaseVideoView<>(getContext());
        audioPlayer.setLooping(false);
        audioPlayer.addOnStateChangeListener(playerListener);
    }
    @Override
    public void initView() {
        // The lists are fields that outlive a destroyed view, so they are emptied before being
        // filled again for the new view.
        conversations.clear();
        messages.clear();

        // Fires on every layout pass, so only a change against lastKeyboardHeight acts: a growing
        // gap opens the input area above the keyboard, a shrinking one returns it to its base
        // height.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);

                int screenHeight = rect.bottom;
                int decorHeight = PlayerUtils.getNavigationBarHeight(HiyouApplication.getInstance());
                // The keyboard height is the root height minus the visible frame's bottom minus
                // the navigation bar. Example: a 2340 px root, frame bottom 1500 and bar 120 give
                // 720; with the keyboard closed and the frame reaching 2220 it gives 0.
                int heightDifference = rootView.getRootView().getHeight() - screenHeight - decorHeight;

                // Example: going from 0 to 720 calls animateInputHeight(720); going from 720 back
                // to 0 calls resetInputHeight.
                if (heightDifference > lastKeyboardHeight) {
                    animateInputHeight(heightDifference);
                } else if (heightDifference < lastKeyboardHeight) {
                    resetInputHeight(lastKeyboardHeight);
                }
                // Stored after the comparison, so the next pass compares against this one.
                lastKeyboardHeight = heightDifference;
            }
        });

        setupAudioPlayer();

        // The emoji list must be filled before the adapter below is built on it.
        populateEmojiList();

        emojiLayout = (RecyclerView) findView(R.id.rc_emoji);
        emojiLayout.setLayoutManager(new  GridLayoutManager(getContext(), 6));
        emojiAdapter = new EmojiAdapter(emojiList);
        emojiAdapter.setOnItemClickListener(new EmojiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String emoji = emojiList.get(position);
                // The emoji is appended to the end of the text, not at the cursor, and the cursor
                // moves to the end; the length includes the surrogate pair, so it lands after the
                // whole emoji.
                messageEdit.setText(messageEdit.getText().toString() + emoji);
                messageEdit.setSelection(messageEdit.getText().toString().length());
            }
        });
        emojiLayout.setAdapter(emojiAdapter);

        topicLayout = (LinearLayout) findView(R.id.ll_topic);
        // The application's manager supplies the RTM client shared across screens; this fragment
        // only adds, and later removes, its own client listener.
        rtcRtmManager = (HiyouApplication.getInstance().getAppConfig());
        rtmClient = rtcRtmManager.getRtmClient();
        clientListener = new PeerMessageListener();
        // Registered here and unregistered in onDestroyView; between the two, peer messages reach
        // PeerMessageListener.
        rtcRtmManager.registerListener(clientListener);
        inputToggle = (ImageView) findView(R.id.img_input);
        inputToggle.setOnClickListener(this);
        closeButton = (ImageView) findView(R.id.img_close);
        closeButton.setOnClickListener(this);
        nameText = (TextView) findView(R.id.tv_name);
        inputContainer = (LinearLayout) findView(R.id.input_container);
        recordLayout = (LinearLayout) findView(R.id.ll_record);
        recordCancelLayout = (LinearLayout) findView(R.id.ll_record_cancel);
        volumeImage = (ImageView) findView(R.id.img_volume);
        voiceButton = (Button) findView(R.id.tv_sound);
        // ACTION_DOWN starts a new recorder writing a uniquely named mp3 in the app files
        // directory and resets newMessageCount. ACTION_UP stops it, then either deletes the file
        // or uploads it, depending on recordCancelled and on whether recording started. Returning false lets the button keep its
        // own press handling.
        voiceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    recordFileName = IdGenerator.nextId() + ".mp3";
                    voiceRecorder = new MediaEngine2(new File(mContext.getFilesDir(), recordFileName));
                    // If start throws, isRecording stays false, so ticks are not counted and
                    // ACTION_UP deletes the file instead of uploading it.
                    try {
                        isRecording = true;
                        newMessageCount = 0;
                        voiceRecorder.start();
                    } catch (Exception e) {
                        isRecording = false;
                        e.printStackTrace();
                    }
                    v.setPressed(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The flag is copied before it is cleared, so the release step still knows
                    // whether stop is needed and whether anything was recorded.
                    boolean recordStarted = isRecording;
                    if (recordStarted) {
                        voiceRecorder.stop();
                    }
                    isRecording = false;
                    if (recordCancelled || !recordStarted) {
                        deleteFile(new File(mContext.getFilesDir(), recordFileName));
                    } else {
                        uploadVoice(new File(mContext.getFilesDir(), recordFileName), newMessageCount);
                    }
                    recordCancelLayout.setVisibility(View.INVISIBLE);
                    recordLayout.setVisibility(View.INVISIBLE);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.setPressed(true);
                    int volume = voiceRecorder.getVolume();

                    // Volume bands pick one of six icons: below 300 is level 0, below 700 level 1,
                    // below 1000 level 2, below 2000 level 3, below 3000 level 4, below 4000 level
                    // 5. Example: 850 shows icon_volume_2; 4000 or more leaves the previous icon.
                    if (volume < 300) {
                        volumeImage.setImageDrawable(HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_0));
                    } else if (volume < 700) {
                        volumeImage.setImageDrawable(HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_1));
                    } else if (volume < 1000) {
                        volumeImage.setImageDrawable(HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_2));
                    } else if (volume < 2000) {
                        volumeImage.setImageDrawable(HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_3));
                    } else if (volume < 3000) {
                        volumeImage.setImageDrawable(HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_4));
                    } else if (volume < 4000) {
                        volumeImage.setImageDrawable(HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_volume_5));
                    }

                    // getY is relative to the button, so a positive value means the finger is
                    // still below its top edge and the recording is kept; sliding above the top
                    // marks it cancelled and swaps the two hint layouts.
                    if (event.getY() > 0) {
                        recordCancelled = false;
                        recordLayout.setVisibility(View.VISIBLE);
                        recordCancelLayout.setVisibility(View.INVISIBLE);
                    } else {
                        recordCancelled = true;
                        recordLayout.setVisibility(View.INVISIBLE);
                        recordCancelLayout.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
        if (chatMode) {
             // In peer mode the name label shows the peer's nickname once the profile arrives, and
             // userInfo enables startCall; a profile without user_info or nickname leaves the
             // label unchanged.
             UserCache.getInstance().getPersonCenterItemAsync(peerName, new RtmCallback<UserProfile2>() {
                 @Override
                 public void onSuccess(UserProfile2 data) {
                     userInfo = data;
                     if ( data.getUser_info() != null &&  data.getUser_info().getNickname() != null) {
                         nameText.setText(data.getUser_info().getNickname());
                     }
                 }
                 @Override
                 public void onFailure(RtmError error) {

                 }
             });

            // Cached messages come first, then the stored offline messages, which are then removed
            // from the manager.
            ChatConversation _cc = MessageCache.getConversation(peerName);
            if (_cc != null) {
                // Opening the conversation marks it read.
                _cc.unreadCount = 0;
                messages.addAll(_cc.getMessageBeanList());
            }
            ChatConversation cc = new ChatConversation(peerName, rtcRtmManager);
            messages.addAll(cc.getMessageBeanList());
            rtcRtmManager.removeAllOfflineMessages(peerName);
            // A TabItem without a peer is posted after the unread count changes.
            EventBus.getDefault().post(new TabItem());
        } else {
            // In channel mode pageNum starts at 1 until the member list arrives.
            pageNum = 1;
            joinChannel();
        }


        // Every cached conversation is shown in the side list, in MessageCache's order.
        conversations.addAll(MessageCache.getAll());

        chatRecycler = (RecyclerView) findView(R.id.rc_view);
        chatRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatAdapter = new app.live.anchor.MessageAdapter(conversations);
        ChatConversation cc = new ChatConversation(peerName, new ArrayList<ChatMessage>(), false);
        // An empty conversation for peerName is put first when ChatConversation.equals finds none
        // in the list, so the open peer has a row even with no cached history.
        if (!conversations.contains(cc)) {
            conversations.add(0,cc);
        }
        chatAdapter.setCurrentAccount(peerName);
        chatAdapter.setClickListener(new app.live.anchor.MessageAdapter.MessageItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A click switches the screen to a peer chat with that conversation: its unread
                // count is cleared, the name and profile reload, the message list is rebuilt from
                // cache and offline messages, and a new message adapter is made for the new
                // peerName.
                ChatConversation info = conversations.get(position);
                info.unreadCount = 0;
                chatMode = true;
                peerName = info.getAccountOther();
                chatAdapter.setCurrentAccount(peerName);
                // With a header view, adapter rows sit one below list indexes, so position + 1 is
                // notified; without one the whole list is refreshed.
                if (chatAdapter.getHeaderView() != null) {
                    chatAdapter.notifyItemChanged(position + 1);
                } else {
                    chatAdapter.notifyDataSetChanged();
                }
                UserCache.getInstance().getPersonCenterItemAsync(peerName,new RtmCallback<UserProfile2>() {
                    @Override
                    public void onSuccess(UserProfile2 data) {
                        userInfo = data;
                        if ( data.getUser_info() != null &&  data.getUser_info().getNickname() != null) {
                            nameText.setText(data.getUser_info().getNickname());
                        }
                    }
                    @Override
                    public void onFailure(RtmError error) {

                    }
                });

                // The shared list is cleared and refilled in place, since setupMessageList hands
                // this same list object to the new adapter.
                messages.clear();
                ChatConversation _cc = MessageCache.getConversation(peerName);
                if (_cc != null) {
                    _cc.unreadCount = 0;
                    messages.addAll(_cc.getMessageBeanList());
                }
                ChatConversation cc = new ChatConversation(peerName, rtcRtmManager);
                messages.addAll(cc.getMessageBeanList());
                rtcRtmManager.removeAllOfflineMessages(peerName);
                setupMessageList();
                EventBus.getDefault().post(new TabItem());
            }
        });
        chatRecycler.setAdapter(chatAdapter);
        // Built after the peer's messages were loaded above, so the list opens scrolled to the
        // last one.
        setupMessageList();

        messageEdit = (EditText) findView(R.id.message_edittiext);

        // Unfocusable until the first click, so the keyboard does not open with the screen; the
        // edit-field branch of onViewClick makes it focusable and animates the input area.
        messageEdit.setFocusable(false);
        messageEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter on key down acts as a tap on the send button; the listener returns false,
                // so the field still handles the key itself.
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    onViewClick(sendButton);
                }
                return false;
            }

        });
        messageEdit.setOnClickListener(this);

        sendButton = (TextView) findView(R.id.send_btn);
        sendButton.setOnClickListener(this);
        // The tool row's and the title's buttons that onClick and onViewClick handle.
        for (int id : new int[]{R.id.img_emoji, R.id.img_topic, R.id.img_picture, R.id.img_gift,
                R.id.ll_heartbeat, R.id.hall_phone, R.id.nav_phone, R.id.img_videochat}) {
            findView(id).setOnClickListener(this);
        }
    }
    /**
     * parseArguments reads these arguments under the keys chatMode, targetName and userId.
     */
    public static PeerMessageFragment newInstance(Bundle args) {
        PeerMessageFragment fragment = new PeerMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registered with the RTM manager in initView; of its callbacks only onMessageReceived changes
     * state.
     */
    public class PeerMessageListener implements RtmClientListener {
        @Override
        public void onConnectionStateChanged(int state, int reason) {

        }

        @Override
        public void onMessageReceived(RtmMessage message, String peerId) {
            // The work is posted to the main looper because it changes the lists and adapters,
            // which belong to the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (message.getMessageType() == RtmMessageType.TEXT) {
                        ChatMessage2 msg = ResponseParser.getMessage(message.getText());
                        // Accepted only when the text parses to a ChatMessage2 from a user message
                        // or the server and its type is one of those listed; a normal message also
                        // needs a non-empty description. Anything else, including non-text
                        // messages, is ignored.
                        if (msg != null && ((msg.getMessageSource() == ChatMessage2.MessageSource.message) || (msg.getMessageSource() == ChatMessage2.MessageSource.server)) &&
                                ((msg.getMessageType() == ChatMessage2.MessageType.normal && msg.getMessageDes().length() > 0) ||
                                        msg.getMessageType() == ChatMessage2.MessageType.gift ||
                                        msg.getMessageType() == ChatMessage2.MessageType.picture ||
                                        msg.getMessageType() == ChatMessage2.MessageType.video ||
                                        msg.getMessageType() == ChatMessage2.MessageType.whatsapp ||
                                        msg.getMessageType() == ChatMessage2.MessageType.invitecall ||  msg.getMessageType() == ChatMessage2.MessageType.mp3||
                                        msg.getMessageType() == ChatMessage2.MessageType.gw || msg.getMessageType() == ChatMessage2.MessageType.hb)) {
                            chatRecycler.setVisibility(View.VISIBLE);

                            int Position = -1;
                            // The loop keeps the last index whose account equals peerId; -1 means
                            // the sender has no row yet.
                            for (int i = 0; i < conversations.size(); i++) {
                                ChatConversation cc = conversations.get(i);
                                if (cc.getAccountOther().equals(peerId)) {
                                    Position = i;
                                }
                            }
                            if (Position != -1) {
                                // A known sender's row is taken out and put back at index 0, and
                                // the message is stored in MessageCache.
                                ChatConversation pojo = conversations.remove(Position);
                                ChatMessage chatMessage = new ChatMessage(peerId, message, false);
                                MessageCache.addReceivedMessage(peerId, message, false);
                                conversations.add(0, pojo);
                                // The open chat's peer: the text shows in the open list, read.
                                if (chatMode && peerId.equals(peerName)) {
                                    messages.add(chatMessage);
                                    messageAdapter.notifyItemInserted(messages.size() - 1);
                                    messageList.scrollToPosition(messages.size() - 1);
                                    MessageCache.getConversation(peerId).unreadCount = 0;
                                }
                                // A full refresh, because the row moved as well as changed.
                                chatAdapter.notifyDataSetChanged();
                            } else {
                                // A sender without a row gets a new conversation holding just this
                                // message, with unread count 1, at the top.
                                ChatMessage chatMessage = new ChatMessage(peerId, message, false);
                                // This local list hides the messages field, so the open chat's
                                // list is left unchanged.
                                List<ChatMessage> messages = new ArrayList<>();
                                messages.add(chatMessage);
                                ChatConversation pojo = new ChatConversation(peerId, messages, false);
                                pojo.unreadCount = 1;
                                MessageCache.addReceivedMessage(peerId, message, false);
                                conversations.add(0, pojo);
                                chatAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> statusMap) {

        }

        @Override
        public void onTokenExpired() {

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {

        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {

        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

        }
    }

    /**
     * Attached by joinChannel to the joined channel. Message, image and member callbacks are
     * posted to the main thread through the application object before they touch messages, the
     * adapter or pageNum.
     */
    public class ChannelMessageListener implements RtmChannelListener {
        @Override
        public void onMemberCountUpdated(int i) {
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {
        }

        @Override
        public void onMessageReceived(final RtmMessage rtmMessage, final RtmChannelMember fromMember) {
            HiyouApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    String account = fromMember.getUserId();
                    if (rtmMessage.getMessageType() == RtmMessageType.TEXT) {
                        ChatMessage2 m = ResponseParser.getMessage(rtmMessage.getText());
                        // Only user messages are shown in a channel; server and unparsable texts
                        // are dropped, whereas the peer listener also accepts server messages.
                        if (m != null && m.getMessageSource() == ChatMessage2.MessageSource.message) {
                            messages.add(new ChatMessage(account, rtmMessage, false));
                            messageAdapter.notifyItemInserted(messages.size() - 1);
                            messageList.scrollToPosition(messages.size() - 1);
                        }
                    }
                }
            });
        }

        @Override
        public void onImageMessageReceived(final RtmImageMessage rtmImageMessage, final RtmChannelMember fromMember) {
            HiyouApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    String account = fromMember.getUserId();
                    // Image messages are appended without any type check.
                    messages.add(new ChatMessage(account, rtmImageMessage, false));
                    messageAdapter.notifyItemInserted(messages.size() - 1);

                    messageList.scrollToPosition(messages.size() - 1);
                }
            });
        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {
        }

        @Override
        public void onMemberJoined(RtmChannelMember rtmChannelMember) {
            HiyouApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Keeps pageNum as the member count between getMembers results. Example: 3
                    // members, one joins and two leave gives 2.
                    pageNum++;
                }
            });
        }

        @Override
        public void onMemberLeft(RtmChannelMember rtmChannelMember) {
            HiyouApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    pageNum--;
                }
            });
        }
    }

    /**
     * Creates a fresh adapter for peerName on the shared messages list and attaches it to
     * messageList; initView calls it once and each conversation click calls it again, setting the
     * layout manager and touch listener anew each time.
     */
    public final void setupMessageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageAdapter = new MessageAdapter(getContext(), peerName, messages, new MessageAdapter.OnMessageActionListener() {
            @Override
            public void onMessageLongClick(ChatMessage message) {

            }

            @Override
            public void onMessageClick(ChatMessage message) {

            }

            @Override
            public void onLinkClick(String message) {

            }

            @Override
            public void onAvatarClick(String tagName) {
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", tagName);
                startActivityWithBundle(mContext, GarviZaActivity.class, bundle);
            }

            @Override
            public void onResendClick(ChatMessage message) {

            }

            @Override
            public void onContentTouch(ChatMessage message) {
                // Touching a message closes whichever panel is open and the keyboard; the input
                // area shrinks back only when a panel was visible, since the keyboard case is
                // handled by the global layout listener.
                if (emojiLayout != null) {
                    if (emojiLayout.getVisibility() == View.VISIBLE) {
                        resetInputHeight(0);
                    }
                    emojiLayout.setVisibility(View.GONE);
                }

                if (topicLayout != null) {
                    if (topicLayout.getVisibility() == View.VISIBLE) {
                        resetInputHeight(0);
                    }
                    topicLayout.setVisibility(View.GONE);
                }
                DeviceInfo.hideKeyboard(getActivity());
            }

            @Override
            public void onChannelClick(RoomChannel channel) {
                // Acts only when the channel has a first topic with at least one room; the first
                // room of that topic is the one opened.
                if (channel != null && channel.getTopics().size() != 0 && channel.getTopics().get(0).getRooms().size() != 0) {
                    RoomChannel.RoomInfo channelPOJO = channel.getTopics().get(0).getRooms().get(0);
                    // A room with charge type 1 opens straight away; any other type needs the
                    // user's is_pay_user to be 2, and otherwise, or when the user cannot be
                    // loaded, the VIP countdown popup is shown.
                    if (channelPOJO.getRoomChargeType() == 1) {
                        Intent toChannel = new Intent(mContext, MessageChannelActivity.class);
                        // chatMode, targetName and userId are the keys parseArguments reads;
                        // chatMode false makes targetName a channel name.
                        toChannel.putExtra("chatMode", false);
                        toChannel.putExtra("targetName", channelPOJO.getRoomChannel());
                        toChannel.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                        toChannel.putExtra("channelID", channel.getChannelId());
                        toChannel.putExtra("channelName", channel.getName());
                        toChannel.putExtra("roomID", channelPOJO.getRoomId());
                        toChannel.putExtra("roomName", channelPOJO.getRoomName());
                        toChannel.putExtra("channelImage", channelPOJO.getIcon());
                        toChannel.putExtra("messagecontent", "");
                        startActivity(toChannel);
                    } else {
                        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                            @Override
                            public void onSuccess(User data) {
                                if (data.getIs_pay_user() == 2) {
                                    Intent toChannel = new Intent(mContext, MessageChannelActivity.class);
                                    toChannel.putExtra("chatMode", false);
                                    toChannel.putExtra("targetName", channelPOJO.getRoomChannel());
                                    toChannel.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                                    toChannel.putExtra("channelID", channel.getChannelId());
                                    toChannel.putExtra("channelName", channel.getName());
                                    toChannel.putExtra("roomID", channelPOJO.getRoomId());
                                    toChannel.putExtra("roomName", channelPOJO.getRoomName());
                                    toChannel.putExtra("channelImage", channelPOJO.getIcon());
                                    toChannel.putExtra("messagecontent", "");
                                    startActivity(toChannel);
                                } else {
                                    PopActivityGray.startPopActivity(mContext, null, VipRechargeCountdownFragment.class, null, R.anim.alpha_in, R.anim.alpha_out);
                                }
                            }

                            @Override
                            public void onFailure(RtmError error) {
                                PopActivityGray.startPopActivity(mContext, null, VipRechargeCountdownFragment.class, null, R.anim.alpha_in, R.anim.alpha_out);
                            }
                        });
                    }
                }
            }

            @Override
            public void onPictureClick(ChatMessage data) {
                // The full picture opens for the user's own pictures, or for a user whose is_vip
                // is 1 or whose is_zhubo is 2; anyone else gets the VideoOpenVIP popup, started
                // for result with request 2048.
                if (data.isBeSelf() || UserCache.getInstance().getUser().getIs_vip() == 1 || UserCache.getInstance().getUser().getIs_zhubo() == 2) {
                    ChatMessage2 message = ResponseParser.getMessage(data.getMessage().getText());
                    if (message != null) {
                        List<LocalMedia> selectList = new ArrayList<>();
                        LocalMedia media = new LocalMedia();
                        // The message resource holds the picture's address, used as the preview
                        // path.
                        media.setPath(message.getMessageResouce());

                        selectList.add(media);
                        PictureSelector.create(getActivity()).
                                themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .imageEngine(PictureImageEngine.getInstance())
                                .openExternalPreview(0, selectList);
                        // Set on the selector's shared config after the preview is launched, as
                        // the gallery pick in onClick also does.
                        PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                } else {
                    Bundle _bt= new Bundle();
                    _bt.putString("start_act_data", peerName);
                    _bt.putString("start_act_data_one", "");
                    _bt.putString("start_act_data_two", getResources().getString(R.string.only_vip_photo));
                    PopActivityGray.startPopActivityForResultWithBundle(getActivity(), PopActivityGray.PopType.VideoOpenVIP, _bt
                            ,2048);
                }
            }

            @Override
            public void onVideoCallClick(ChatMessage message) {
                startCall();
            }

            @Override
            public void onVoiceClick(ChatMessage message, LottieAnimationView voiceView) {
                RtmMessage rtmMessage = message.getMessage();
                if (rtmMessage.getMessageType() == RtmMessageType.TEXT) {
                    ChatMessage2 chatMessage = ResponseParser.getMessage(rtmMessage.getText());
                    if (chatMessage != null) {
                        // The resource of a TEXT voice message is its audio address. The previous
                        // item's wave animation is stopped before voiceWaveView moves to the
                        // clicked item, so only one animates, and playerListener stops it when
                        // playback ends.
                        playbackUrl = chatMessage.getMessageResouce();
                        playVoiceMessage();
                        if (voiceWaveView != null) {
                            voiceWaveView.cancelAnimation();
                        }
                        voiceWaveView = voiceView;
                        voiceWaveView.playAnimation();
                    }
                }
            }

            @Override
            public void onVideoClick(ChatMessage message) {

            }

            @Override
            public void onInviteCallClick(ChatMessage chatMessage) {
                startCall();
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onEmailClick(String tag) {
                try {
                    // The tag is used as both recipient and CC, the subject is fixed and the body
                    // carries the current user id; any exception, such as one from startActivity,
                    // is ignored.
                    String email  = tag;
                    String[] TO = {email};
                    String[] CC = {email};
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("message/rfc822");

                    emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                    emailIntent.putExtra(Intent.EXTRA_CC, CC);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Message Problem");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "User:" + DeviceRegistrar.getInstance().getUserId());

                    startActivity(Intent.createChooser(emailIntent, "Send email to the developer"));
                } catch (Exception e) {}
            }

            @Override
            public void onGiftClick(ChatMessage message) {
                // Only TEXT messages can carry a gift.
                if (message.getMessage().getMessageType() != RtmMessageType.TEXT) {
                    return;
                }
                RtmMessage rtmMessage = message.getMessage();
                if (message.isBeSelf()) {
                    ChatMessage2 chatMessage = ResponseParser.getMessage(rtmMessage.getText());
                    if (chatMessage == null) {
                        return;
                    }
                    switch (chatMessage.getMessageType()) {
                        case gift:
                            // Only gift messages whose extra is chatup continue, and the chat gift
                            // whose image equals the message resource becomes the current gift.
                            // With no match the current gift stays as it was and the ChatUp popup
                            // still opens.
                            if ("chatup".equals(chatMessage.getExtra())) {
                                for (ChatGift gift : app.core.base.logic.service.cache.UserCache.getInstance().getChatGiftList()) {
                                    if (gift.getImage().equals(chatMessage.getMessageResouce())) {
                                        app.core.base.logic.service.cache.UserCache.getInstance().setCurrentGift(gift);
                                        break;
                                    }
                                }
                            } else {
                                return;
                            }
                            break;
                        default:
                            return;
                    }
                } else {
                    ChatMessage2 chatMessage = ResponseParser.getMessage(rtmMessage.getText());
                    if (chatMessage == null) {
                        return;
                    }
                    switch (chatMessage.getMessageType()) {
                        case gift:
                            if ("chatup".equals(chatMessage.getExtra())) {
                                for (ChatGift gift : app.core.base.logic.service.cache.UserCache.getInstance().getChatGiftList()) {
                                    if (gift.getImage().equals(chatMessage.getMessageResouce())) {
                                        app.core.base.logic.service.cache.UserCache.getInstance().setCurrentGift(gift);
                                        break;
                                    }
                                }
                            } else {
                                return;
                            }
                            break;
                        default:
                            return;
                    }
                }
                PopActivity.start(getContext(), PopActivity.PopType.ChatUp);
            }

            // A hidden message was shown to a user without VIP: offer VIP, as a refused send does.
            @Override
            public void showVipDialog() {
                PopActivityGray.startPopActivitySimple(getContext(), PopActivityGray.PopType.RechargeVIP);
            }
        });
        // Set on every new adapter, in channel mode as well.
        messageAdapter.peerChat = true;
        messageList = (RecyclerView) findView(R.id.message_list);
        // Same closing of panels and keyboard as onContentTouch; returning false lets the list
        // scroll normally.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (emojiLayout != null) {
                    if (emojiLayout.getVisibility() == View.VISIBLE) {
                        resetInputHeight(0);
                    }
                    emojiLayout.setVisibility(View.GONE);
                }
                if (topicLayout != null) {
                    if (topicLayout.getVisibility() == View.VISIBLE) {
                        resetInputHeight(0);
                    }
                    topicLayout.setVisibility(View.GONE);
                }
                DeviceInfo.hideKeyboard(getActivity());
                return false;
            }
        });
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(messageAdapter);
        // An empty list skips the scroll, since messages.size() - 1 would be -1.
        if (messageList != null && messages.size() > 0) {
            messageList.scrollToPosition(messages.size() - 1);
        }
    }
    /**
     * Returns the container to inputBaseHeight from onLayoutReady, whatever was opened above it;
     * the change is immediate, not animated.
     */
    public final void resetInputHeight(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputContainer.getLayoutParams();
        layoutParams.height = inputBaseHeight;

        inputContainer.setLayoutParams(layoutParams);
    }



    public EmojiAdapter emojiAdapter;
    /**
     * Keyboard height seen in the previous global layout pass, 0 at start.
     */
    public int lastKeyboardHeight;
    /**
     * Container height with nothing open, from onLayoutReady.
     */
    public int inputBaseHeight;
    /**
     * Added to the stored keyboard height when a panel or the edit field opens the input area.
     */
    public int inputOffset;
    /**
     * True while the edit-field click animation runs; animateInputHeight returns early meanwhile.
     */
    public boolean keyboardShown;

    public RecyclerView emojiLayout;

    /**
     * Driven by the global layout listener with the new keyboard height; it closes both panels,
     * since the keyboard takes their place, and animates the container to the keyboard height plus
     * 64 dp in 55 ms. Example: 720 px at density 3 targets 912 px.
     */
    @SuppressLint("AnimatorKeep")
    public final void animateInputHeight(int keyboardHeight) {
        if (keyboardShown) {
            return;
        }
        topicLayout.setVisibility(View.GONE);
        emojiLayout.setVisibility(View.GONE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectHeightAnimator = ObjectAnimator.ofInt(this, "inputHeight", keyboardHeight + DeviceInfo.dpToPx(64));
        animatorSet.playTogether(objectHeightAnimator);
        animatorSet.setDuration(55).start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Leaves without a result callback, releases the channel and clears the field, so a second
     * call does nothing.
     */
    public final void leaveChannel() {
        if (rtmChannel != null) {
            rtmChannel.leave(null);
            rtmChannel.release();
            rtmChannel = null;
        }
    }

    /**
     * Needs rtmChannel from a completed joinChannel.
     */
    public final void sendChannelMessage(RtmMessage message) {
        rtmChannel.sendMessage(message, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                int error = errorInfo.getErrorCode();

                HiyouApplication.getInstance().post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * Sends to peerName with the manager's send options. On success, and also after a failure via
     * the main thread, the same from_user and to_user request is posted to POST_LOG_FIRSTMESSAGE
     * without a callback.
     */
    public final void sendPeerMessage(RtmMessage message) {
        rtmClient.sendMessageToPeer(peerName, message, rtcRtmManager.getSendMessageOptions(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ApiRequest request = new ApiRequest();
                request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
                request.addParam("to_user", peerName);
                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_LOG_FIRSTMESSAGE), request, null);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                int error = errorInfo.getErrorCode();

                HiyouApplication.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ApiRequest request = new ApiRequest();
                        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
                        request.addParam("to_user", peerName);
                        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_LOG_FIRSTMESSAGE), request, null);
                    }
                });
            }
        });
    }

    /**
     * A null or empty playbackUrl is ignored. release resets the shared player so a new address
     * can be set even while another clip is still playing.
     */
    public final void playVoiceMessage() {
        if (playbackUrl != null && playbackUrl.length() > 0) {
            audioPlayer.release();
            audioPlayer.setUrl(playbackUrl);
            audioPlayer.start();
        }
    }
    /**
     * Address of the voice message last clicked, set by onVoiceClick.
     */
    public String playbackUrl;

    /**
     * Takes the recorded file and its counted ticks from the voice button's ACTION_UP. The file is
     * uploaded, an mp3 ChatMessage2 is built from the returned address, logged through
     * sendChatLog, then shown and sent from onFinshed.
     */
    public final void uploadVoice(File voiceFile, int voiceDuration) {
        ApiRequest request = new ApiRequest();
        request.addParam("file", voiceFile);
        // Same request setup as the picture upload in onActivityResult.
        request.doNotAES();
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_UPLOADPHOTOS), request, new BaseCallback() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip", "send voice fail ," + error);
                PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
            }

            @Override
            public void success(String data) {
                final FileUrlInfo model = ResponseParser.getUploadImageResultVos(data);
                // Both base_url and origin must be non-empty; otherwise a retry tip appears and
                // nothing is sent.
                if (model == null || model.getBase_url() == null || model.getBase_url().length() <= 0 || model.getOrigin() == null || model.getOrigin().length() <= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "send voice fail, please try again");
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
                    return;
                }
                ChatMessage2 msg = new ChatMessage2();
                msg.setMessageType(ChatMessage2.MessageType.mp3);
                msg.setSecondType(ChatMessage2.MessageState.sending);
                msg.setMessageSource(ChatMessage2.MessageSource.message);
                // The description carries the duration as text. Example: a recording that counted
                // 7 ticks gives 7.
                msg.setMessageDes(voiceDuration + "");
                msg.sourceUserId = DeviceRegistrar.getInstance().getUserId();
                msg.targetUserId = peerName;
                // The address is the two parts joined. Example: base/ and v.mp3 give base/v.mp3.
                msg.messageResouce = model.getBase_url() + model.getOrigin();
                // Held in an array so the inner callback can replace the serialized text.
                final String[] msgDes = {msg.toString()};

                app.core.base.logic.service.cache.UserCache.getInstance().sendChatLog(peerName, 1, msgDes[0], new BaseCallback() {
                    @Override
                    public void success(String response) {
                        msg.isGift = ResponseParser.getReplyType(response) > 1;
                        String rmessage = ResponseParser.getReplyResource(response);
                        if (rmessage != null && rmessage.length() > 0) {
                            msg.messageResouce = rmessage;
                        }
                        // User info is refreshed after each voice message the server logs.
                        UserCache.getInstance().refreshUserInfo();
                        double reward = ResponseParser.getReplyReward(response);
                        if (reward > 0) {
                            msg.earned = reward * ((AppConfigManager.getInstance().getConfig() != null) ? AppConfigManager.getInstance().getConfig().getRate_inr_to_usd() : 1);
                            final TextView[] t = {new TextView(getContext())};
                            // The reward is shown as a floating label with two decimals. Example:
                            // earned 1.5 shows +1.50.
                            t[0].setText(String.format(Locale.getDefault(), "+%.2f", msg.earned));
                            t[0].setTextColor(Color.parseColor("#f8ff43"));
                            t[0].setTextSize(27);
                            t[0].setTypeface(Typeface.DEFAULT_BOLD);
                            t[0].setGravity(Gravity.CENTER);
                            t[0].setBackground(getResources().getDrawable(R.drawable.t_txt_bg));
                            t[0].setPadding(DeviceInfo.dpToPx(5), DeviceInfo.dpToPx(2), DeviceInfo.dpToPx(5), DeviceInfo.dpToPx(2));
                            RelativeLayout.LayoutParams rf = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            rf.topMargin = DeviceInfo.dpToPx(30);
                            // Placed 30 dp below the top of the input container and centred,
                            // inside the fragment's RelativeLayout root.
                            rf.addRule(RelativeLayout.ALIGN_TOP, inputContainer.getId());
                            rf.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            t[0].setLayoutParams(rf);
                            ((RelativeLayout) rootView).addView(t[0]);
                            // The label fades to invisible while rising 50 px over one second.
                            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(t[0], "alpha", 1f, 0.8f, 0.5f, 0f);
                            ObjectAnimator moveUp = ObjectAnimator.ofFloat(t[0], "translationY", -50f);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.playTogether(fadeOut, moveUp);
                            animatorSet.setDuration(1000);
                            animatorSet.start();
                            animatorSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    t[0] = null;
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFinshed() {
                        super.onFinshed();
                        // Sending waits for onFinshed; without an RTM client it stops after the
                        // log call, and the message is neither shown nor sent.
                        if (rtmClient == null) {
                            return;
                        }
                        // Serialized again so any fields set in success travel in the sent text.
                        msgDes[0] = msg.toString();
                        RtmMessage message = rtmClient.createMessage();
                        message.setText(msgDes[0]);

                        // The sender id comes from DeviceRegistrar here, not from currentUserId.
                        messages.add(new ChatMessage(DeviceRegistrar.getInstance().getUserId(), message, true));
                        messageAdapter.notifyItemInserted(messages.size() - 1);

                        messageList.scrollToPosition(messages.size() - 1);
                        MessageCache.addSentMessage(peerName, DeviceRegistrar.getInstance().getUserId(), message, false);
                        EventBus.getDefault().post(new TabItem(peerName));
                        if (chatMode) {
                            sendPeerMessage(message);
                        } else {
                            sendChannelMessage(message);
                        }
                    }
                });

            }
        });
    }

    /**
     * Logs call_start, then needs the peer profile. While userInfo is null it shows a network tip
     * and requests the profile, so a later tap can start the call.
     */
    public final void startCall() {
        EventTracker.getInstance().logEvent("call_start", peerName, null);
        if (userInfo == null) {
            Bundle bundle = new Bundle();
            bundle.putString("_pk_tip", "Bad network, try again later");
            PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
            UserCache.getInstance().getPersonCenterItemAsync(peerName, new RtmCallback<UserProfile2>() {
                @Override
                public void onSuccess(UserProfile2 data) {
                    userInfo = data;
                }

                @Override
                public void onFailure(RtmError error) {

                }
            });
            return;
        }
        try {
            CallActivityLauncher callController = new CallActivityLauncher();
            // The host activity is cast to BaseActivity for the launcher's event listener; any
            // exception during setup or startCall, a failed cast included, is ignored.
            callController.setEventListener((BaseActivity) getActivity());
            callController.startCall(peerName, Boolean.FALSE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // This switch handles the gift, emoji, topic, picture and input-mode buttons; any other id
        // passes through it unchanged.
        switch (viewId) {
            case R.id.img_gift:
            {
                // The Gift popup is started for result with request 2048 and receives the peer
                // under start_act_data.
                EventTracker.getInstance().logEvent("send_gift", peerName, null);
                Bundle bundle = new Bundle();
                bundle.putString("start_act_data", peerName);
                PopActivityGray.startPopActivityForResultWithBundle(getContext(), PopActivityGray.PopType.Gift, bundle,
                        2048);
            }

            break;
            case R.id.img_emoji: {
                // The container is resized at once to the stored keyboard height, or 252 dp, plus
                // inputOffset, so the emoji grid gets the space the keyboard would use. Example:
                // 756 + 192 = 948 px.
                SharedPreferences sharedPreferences = HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE);
                int originalContainerHeight = sharedPreferences.getInt("sp__user_keyboard_height", 0);

                if (originalContainerHeight <= 0) {
                    originalContainerHeight = DeviceInfo.dpToPx(252);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputContainer.getLayoutParams();
                layoutParams.height = originalContainerHeight + inputOffset;
                inputContainer.setLayoutParams(layoutParams);

                // Voice mode is turned off and the send button returns.
                if (inputToggle.isActivated()) {
                    inputToggle.setActivated(false);
                    voiceButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                }
                // A second tap on the emoji button goes back to the keyboard: the field is focused
                // and the keyboard shown after 100 ms, and once its height grows the global layout
                // listener hides the grid in animateInputHeight. Otherwise the grid replaces the
                // topic panel and the keyboard is hidden.
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    messageEdit.setFocusable(true);
                    messageEdit.setFocusableInTouchMode(true);
                    messageEdit.requestFocus();
                    messageEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(messageEdit, 1);
                        }
                    }, 100);
                } else {
                    topicLayout.setVisibility(View.GONE);
                    emojiLayout.setVisibility(View.VISIBLE);
                    DeviceInfo.hideKeyboard(getActivity());
                }
                if (messageList != null && messages.size() > 0) {
                    messageList.smoothScrollToPosition(messages.size() - 1);
                }
                break;
            }
            case R.id.img_topic: {
                SharedPreferences sharedPreferences = HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE);
                int originalContainerHeight = sharedPreferences.getInt("sp__user_keyboard_height", 0);

                if (originalContainerHeight <= 0) {
                    originalContainerHeight = DeviceInfo.dpToPx(252);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputContainer.getLayoutParams();
                layoutParams.height = originalContainerHeight + inputOffset;
                inputContainer.setLayoutParams(layoutParams);

                if (inputToggle.isActivated()) {
                    inputToggle.setActivated(false);
                    voiceButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                }

                // Same toggle as the emoji button, with the two panels swapped.
                if (topicLayout.getVisibility() == View.VISIBLE) {
                    messageEdit.setFocusable(true);
                    messageEdit.setFocusableInTouchMode(true);
                    messageEdit.requestFocus();
                    messageEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(messageEdit, 1);
                        }
                    }, 100);
                } else {
                    emojiLayout.setVisibility(View.GONE);
                    topicLayout.setVisibility(View.VISIBLE);
                    DeviceInfo.hideKeyboard(getActivity());
                }
                if (messageList != null && messages.size() > 0) {
                    messageList.smoothScrollToPosition(messages.size() - 1);
                }
                break;
            }
            case R.id.img_picture:
                // The gallery opens only with both storage permissions; otherwise they are
                // requested with code 100 and the user must tap again.
                if ((EasyPermissions.hasPermissions(getContext(), requiredPermissions))) {

                    // The current user id is stored under _pk_add_friend_user_id before the picker
                    // opens.
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit()
                            .putString("_pk_add_friend_user_id", DeviceRegistrar.getInstance().getUserId()).apply();
                    // One image, compressed at quality 30 with a minimum compress size of 100,
                    // shown in four columns; result code 188 is handled in onActivityResult.
                    PictureSelector.create(PeerMessageFragment.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(PictureImageEngine.getInstance())
                            .isCompress(true)
                            .compressQuality(30)
                            .minimumCompressSize(100)
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .forResult(188);
                    PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    EasyPermissions.requestPermissions(PeerMessageFragment.this, "We need your permission of storage visit to compressing and sending the picture",
                            100,
                            requiredPermissions);
                }
                break;
            case R.id.img_input:
                // The toggle's activated state means voice mode.
                inputToggle.setActivated(!inputToggle.isActivated());
                if (inputToggle.isActivated()) {
                    messageEdit.setVisibility(View.GONE);
                    sendButton.setVisibility(View.GONE);
                    voiceButton.setVisibility(View.VISIBLE);
                    // Each panel that was open shrinks the input area back before it is hidden.
                    if (topicLayout.getVisibility() == View.VISIBLE) {
                        resetInputHeight(0);
                    }
                    topicLayout.setVisibility(View.GONE);
                    if (emojiLayout.getVisibility() == View.VISIBLE) {
                        resetInputHeight(0);
                    }
                    emojiLayout.setVisibility(View.GONE);
                    DeviceInfo.hideKeyboard(getActivity());
                } else {
                    messageEdit.setVisibility(View.VISIBLE);
                    voiceButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                    messageEdit.setFocusable(true);
                    messageEdit.setFocusableInTouchMode(true);
                    messageEdit.requestFocus();
                    messageEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(messageEdit, 1);
                        }
                    }, 100);
                }
                break;
        }
    }

    /**
     * Ends each subscription started for this view. The EventBus registration made in onCreateView
     * and the RTM listener are removed, the channel is left whenever one was joined, and the audio
     * player gets the same call playVoiceMessage makes before a new URL.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (rtmChannel != null) {
            leaveChannel();
        }
        // The client listener is removed here because the RTM manager belongs to the application
        // and outlives this view.
        rtcRtmManager.unregisterListener(clientListener);
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * Counts the heartbeat's one-second TickEvents only while a recording is in progress. The
     * count becomes the voice message description.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {
        if (isRecording) {
            newMessageCount = newMessageCount + 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView; registration needs the @Subscribe method
        // onCountEvent to be present.
        EventBus.getDefault().register(this);
        return fragmentView;
    }

    /**
     * Setter that ObjectAnimator calls on every frame of the inputHeight animations; each call
     * keeps the last message in view while the container changes size.
     */
    public void setInputHeight(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputContainer.getLayoutParams();
        layoutParams.height = height;
        inputContainer.setLayoutParams(layoutParams);
        inputContainer.requestLayout();
        if (messageList != null && messages.size() > 0) {
            messageList.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * The picture picked in onClick (request 188, one image) is uploaded, logged to /log/chat and
     * then sent, as the channel hosts do with the pictures they pick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 188 || resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        // Each selected item is uploaded and sent on its own; the picker allows one.
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            ApiRequest request = new ApiRequest();
            // The compressed file is preferred when the picker produced one, otherwise the
            // original path.
            request.addParam("file", new File(media.getCompressPath() != null ? media.getCompressPath() : media.getRealPath()));
            request.doNotAES();
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_UPLOADPHOTOS), request, new BaseCallback() {
                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "upload pic fail ," + error);
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
                }

                @Override
                public void success(String reply) {
                    FileUrlInfo model = ResponseParser.getUploadImageResultVos(reply);
                    // Same non-empty base_url and origin check as the voice upload.
                    if (model == null || model.getBase_url() == null || model.getBase_url().length() <= 0 || model.getOrigin() == null || model.getOrigin().length() <= 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("_pk_tip", "upload pic fail, please try again");
                        PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
                        return;
                    }
                    ChatMessage2 msg = new ChatMessage2();
                    msg.setMessageType(ChatMessage2.MessageType.picture);
                    msg.setSecondType(ChatMessage2.MessageState.sending);
                    msg.setMessageSource(ChatMessage2.MessageSource.message);
                    msg.sourceUserId = DeviceRegistrar.getInstance().getUserId();
                    msg.targetUserId = peerName;
                    msg.messageResouce = model.getBase_url() + model.getOrigin();
                    app.core.base.logic.service.cache.UserCache.getInstance().sendChatLog(peerName, 1, msg.toString(), new BaseCallback() {
                        @Override
                        public void success(String response) {
                            msg.isGift = ResponseParser.getReplyType(response) > 1;
                            String rmessage = ResponseParser.getReplyResource(response);
                            if (rmessage != null && rmessage.length() > 0) {
                                msg.messageResouce = rmessage;
                            }
                        }

                        @Override
                        public void onFinshed() {
                            super.onFinshed();
                            // Sent from onFinshed, so the serialized text includes the gift flag
                            // and resource whenever success ran before it.
                            sendToChat(msg.toString());
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows a serialized ChatMessage2 as sent, caches it and sends it to the peer or the channel
     * by chatMode (the picture above, and the gift and handed content of MessageActivity).
     */
    public final void sendToChat(String content) {
        if (rtmClient == null) {
            return;
        }
        // Same append, cache, TabItem and send steps as the text and voice paths, with the sender
        // id taken from DeviceRegistrar.
        RtmMessage message = rtmClient.createMessage();
        message.setText(content);
        messages.add(new ChatMessage(DeviceRegistrar.getInstance().getUserId(), message, true));
        messageAdapter.notifyItemInserted(messages.size() - 1);
        messageList.scrollToPosition(messages.size() - 1);
        MessageCache.addSentMessage(peerName, DeviceRegistrar.getInstance().getUserId(), message, false);
        EventBus.getDefault().post(new TabItem(peerName));
        if (chatMode) {
            sendPeerMessage(message);
        } else {
            sendChannelMessage(message);
        }
    }
}

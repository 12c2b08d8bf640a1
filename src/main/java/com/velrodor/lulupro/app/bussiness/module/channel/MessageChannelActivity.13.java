package com.velrodor.lulupro.app.bussiness.module.channel;

import OooO0Oo.OooOOO.OooO00o.o000oOoO;
import app.audio.mp3.Mp3Recorder;
import app.ui.rounded.RoundedView;
import app.activity.stack.BaseActivity2;
import app.data.cache.UserCache;
import app.data.cache.DeviceRegistrar;
import app.live.anchor.LiveCountFragment;
import app.live.anchor.CountdownFragment;
import app.live.anchor.RewardFragment;
import app.live.anchor.PeerMessageFragment;
import app.live.anchor.MessageListAdapter;
import app.live.anchor.TipMenuFragment;
import app.live.anchor.RoomFragment;
import app.ui.binding.MessageChannelBinding;
import app.chat.message.adapter.EmojiAdapter;
import app.data.model2.UserInfo;
import app.data.model2.Friend;
import app.data.model2.ChatMessage;
import app.data.model2.UserVideo;
import app.data.model2.ChatConversation;
import app.crypto.MessageCache;
import app.crypto.KeyboardUtils;
import app.dialog.CheckFragment;
import app.call.telecom.connection.CallActivityLauncher;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.module.home.HomeActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.main.message.MessageSettingActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hosts the channel message screen. Every registered widget click is routed through widgetClick.
 */
public class MessageChannelActivity extends BaseActivity2<MessageChannelBinding>
        implements RoundedView.OnWidgetClickListener {

    public RtmChannel rtmChannel;

    public MessageListAdapter messageAdapter;

    public boolean hasJoinedChannel;

    public int countdown;

    public EmojiAdapter bottomBar;

    public int channelMode;

    public boolean squareJoin;

    public int boxProgress;

    public UserInfo anchorInfo;

    public int chatRoomId;

    public String inputText = "";

    public final List<ChatMessage> messageList_ = new ArrayList<>();

    public Mp3Recorder audioPlayer = null;
    public String audioFileName = null;

    public Boolean followFlag;

    public int unreadCount;

    public String roomId;

    public String anchorUserId;

    public ArrayList<UserVideo> anchorList;
    public int anchorStartIndex;

    public int retryCount;

    public List<Friend> memberList;

    /**
     * Dispatches on the clicked view id. Ids with no case are ignored.
     */
    @Override
    public void widgetClick(View view) {
        Bundle bundle;
        switch (view.getId()) {

            case R.id.nav_member:

                // The member popup opens only after the ids arrive. On failure nothing is shown,
                // so a tap can appear to do nothing.
                fetchMemberIds(new ResultCallback<ArrayList<String>>() {
                    @Override
                    public void onSuccess(ArrayList<String> userIds) {
                        Bundle bundle = new Bundle();
                        bundle.putString("CHANNEL_NAME", getChannelName(MessageChannelActivity.this));
                        bundle.putString("CHANNEL_ID", getToken(MessageChannelActivity.this));
                        bundle.putString("ROOMID", getRoomId(MessageChannelActivity.this));
                        bundle.putString("ROOMCHANNEL", getRoomId2(MessageChannelActivity.this));
                        bundle.putString("ROOMNAME", getUserId(MessageChannelActivity.this));
                        bundle.putStringArrayList("start_act_data_one", userIds);
                        PopActivityGray.startPopActivity(MessageChannelActivity.this, null,
                                RoomFragment.class, bundle,
                                R.anim.anim_pop_right_to_left, R.anim.anim_pop_left_to_right);
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {

                    }
                });

                break;

            case R.id.tv_more_message:
                try {
                    // The size check keeps scrollToPosition away from -1 on an empty list. The
                    // unread count is reset and the indicator hidden only when a scroll actually
                    // happens.
                    if (messageList_.size() > 0) {
                        binding.messageList.scrollToPosition(messageList_.size() - 1);
                        unreadCount = 0;
                        binding.tvMoreMessage.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {

                }
                break;

            case R.id.message_edit_text:
                // The field is made focusable before requestFocus, because that call has no effect
                // on a view that cannot take focus. The keyboard is requested only after focus is
                // set.
                binding.messageEditText.setFocusable(true);
                binding.messageEditText.setFocusableInTouchMode(true);
                binding.messageEditText.requestFocus();
                KeyboardUtils.showKeyboard(binding.messageEditText, InputMethodManager.SHOW_IMPLICIT);

                break;


            case R.id.nav_person:

                // No profile opens when roomId is null or equals "10000".
                if (roomId != null && !roomId.equals("10000")) {
                    bundle = new Bundle();
                    bundle.putString("_pk_user_id", roomId);
                    navigateTo(GarviZaActivity.class, bundle);
                }
                break;

            case R.id.nav_menu:
            // Both ids fall through to the same finish.
            case R.id.nav_backIcon:
                finish();
                break;


            case R.id.img_radio:

                if (anchorInfo != null) {
                    bundle = new Bundle();
                    bundle.putSerializable("start_act_data_one", anchorInfo);
                    PopActivityGray.startPopActivity(this, null, TipMenuFragment.class, bundle, 0, 0);
                }
                break;

            // The list needs at least anchorStartIndex + 3 entries, so an index of 4 needs a size
            // of 7 or more. A shorter or null list throws inside the try, and home then opens with
            // no extras. The second extra is 1 here and 2 for riv_anchor_2.
            case R.id.riv_anchor_1:

                try {
                    bundle = new Bundle();
                    bundle.putSerializable("start_act_data_one", new ArrayList<>(Arrays.asList(anchorList.get(anchorStartIndex),
                            anchorList.get(anchorStartIndex + 1), anchorList.get(anchorStartIndex + 2))));
                    bundle.putInt("start_act_data_two", 1);
                    navigateTo(HomeActivity.class, bundle);
                } catch (Exception e) {
                    navigateTo(HomeActivity.class);
                }
                break;

            case R.id.ll_anchor:

                if (anchorUserId != null && anchorUserId.length() != 0) {
                    if (!anchorUserId.equals("10000")) {
                        bundle = new Bundle();
                        bundle.putString("_pk_user_id", anchorUserId);
                        navigateTo(GarviZaActivity.class, bundle);
                    }
                    // This break runs only for a non-empty anchor id. An id of "10000" therefore
                    // does nothing, instead of falling through to the home screen below.
                    break;
                }
                // Without an anchor id, open home with the next three anchors
                try {
                    bundle = new Bundle();
                    bundle.putSerializable("start_act_data_one", new ArrayList<>(Arrays.asList(anchorList.get(anchorStartIndex),
                            anchorList.get(anchorStartIndex + 1), anchorList.get(anchorStartIndex + 2))));
                    navigateTo(HomeActivity.class, bundle);
                } catch (Exception e) {
                    navigateTo(HomeActivity.class);
                }

                break;
            case R.id.riv_anchor_2:
                try {
                    bundle = new Bundle();
                    bundle.putSerializable("start_act_data_one", new ArrayList<>(Arrays.asList(anchorList.get(anchorStartIndex),
                            anchorList.get(anchorStartIndex + 1), anchorList.get(anchorStartIndex + 2))));
                    bundle.putInt("start_act_data_two", 2);
                    navigateTo(HomeActivity.class, bundle);
                } catch (Exception e) {
                    navigateTo(HomeActivity.class);
                }

                break;

            case R.id.riv_fan:

                // The fan avatar opens a profile only in channel mode 2, and never for the id
                // "10000".
                if (anchorInfo != null && channelMode == 2) {
                    if (anchorInfo.getUser_id() != null && !anchorInfo.getUser_id().equals("10000")) {
                        bundle = new Bundle();
                        bundle.putString("_pk_user_id", anchorInfo.getUser_id());
                        navigateTo(GarviZaActivity.class, bundle);
                    }
                }
                break;

            case R.id.img_follow:
                // The activated state blocks repeat calls to followAnchor while it is set.
                if (!binding.imgFollow.isActivated())
                    followAnchor();
                break;
            case R.id.ll_heartbeat:
                bundle = new Bundle();
                bundle.putString("start_act_data", roomId);
                PopActivityGray.startPopActivityWithBundle(MessageChannelActivity.this, PopActivityGray.PopType.Heartbeat, bundle);
                break;
            case R.id.img_recharge:
                bundle = new Bundle();
                String rechargeRemark = "Recharge to watch";
                bundle.putString("start_act_data_two", rechargeRemark);
                PopActivityGray.startPopActivityWithBundle(this,
                        PopActivityGray.PopType.RechargeDimond, bundle);

                break;
            case R.id.img_recharge_vip:
            case R.id.ll_recharge:
            case R.id.ll_recharge0:
            case R.id.rl_unlock:
                bundle = new Bundle();
                String remarks = "Become VIP, video calls everyone";
                // Only the two ll_recharge ids swap the remark. All four ids open the VIP popup
                // for a result under request code 2048.
                if (view.getId() == R.id.ll_recharge || view.getId() == R.id.ll_recharge0)
                    remarks = "Unlimited Watch Right!!";
                bundle.putString("start_act_data_two", remarks);
                PopActivityGray.startPopActivityForResultWithBundle(this, PopActivityGray.PopType.RechargeVIP, bundle, 2048);
                break;

            case R.id.fl_check:

                PopActivityGray.startPopActivity(this, null, CheckFragment.class, null, 0, 0);
                break;

            case R.id.img_box:
                // Users holding 50 or more diamonds get no reaction at all. Below that, a progress
                // of 60 or more opens the reward. Any lower value, such as 45, is passed to the
                // countdown popup.
                if (UserCache.getInstance().getUser().getDiamond() >= 50) return;
                if (boxProgress >= 60) {
                    PopActivityGray.startPopActivity(this, null, RewardFragment.class, null, 0, 0);
                } else {
                    bundle = new Bundle();
                    bundle.putInt("start_act_data_one", boxProgress);
                    PopActivityGray.startPopActivity(this, null, CountdownFragment.class, bundle, 0, 0);
                }

                break;

            case R.id.img_quote_close:
                showQuoteMessage(null, null);
                break;
            case R.id.hall_game:

                onMenuItemSelected(1);
                break;
            case R.id.hall_phone:


                // This case and img_start_call start the same call to the anchor, and do nothing
                // until anchorInfo is set.
                if (anchorInfo != null) {
                    CallActivityLauncher outgoingCallerPresenter = new CallActivityLauncher();
                    outgoingCallerPresenter.setActivity(MessageChannelActivity.this);
                    outgoingCallerPresenter.call(anchorInfo.getUser_id(), false);
                }
                break;
            case R.id.img_start_call:

                if (anchorInfo != null) {
                    CallActivityLauncher outgoingCallerPresenter = new CallActivityLauncher();
                    outgoingCallerPresenter.setActivity(MessageChannelActivity.this);
                    outgoingCallerPresenter.call(anchorInfo.getUser_id(), false);
                }

                break;

            case R.id.img_more:
                // Returning here has the same effect as break, because nothing follows the switch.
                if (anchorInfo == null || channelMode != 2) return;
                bundle = new Bundle();
                bundle.putString("_pk_user_id", anchorInfo.getUser_id());
                navigateTo(MessageSettingActivity.class, bundle);
                break;

            case R.id.ll_online:

                bundle = new Bundle();
                bundle.putInt("start_act_data_one", chatRoomId);
                PopActivityGray.startPopActivity(this, null, LiveCountFragment.class, bundle, R.anim.anim_pop_right_to_left, R.anim.anim_pop_left_to_right);
                break;

            case R.id.ll_peer_message:

                // The two animation ids are set on the transaction before the fragment is placed
                // on rootView and the transaction is committed.
                o000oOoO fragmentTransaction = getSupportFragmentManager().OooO00o();
                fragmentTransaction.OooOo0O(4097);
                fragmentTransaction.OooOOoo(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);

                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("chatMode", true);
                ChatConversation cc = MessageCache.getCurrentConversation();
                // In channel mode 2 with a known anchor, the target is the anchor's id. Otherwise
                // it is the other account of the current conversation, or "0" when there is no
                // conversation.
                bundle1.putString("targetName", anchorInfo != null && channelMode == 2 ? anchorInfo.getUser_id()
                        : cc == null ? "0" : cc.getAccountOther());
                bundle1.putString("userId", DeviceRegistrar.getInstance().getUserId());
                PeerMessageFragment ee = PeerMessageFragment.newInstance(bundle1);
                fragmentTransaction.OooOOOo(R.id.rootView, ee);
                fragmentTransaction.OooOo0o(ee);
                fragmentTransaction.OooO0oo();
                break;
            case R.id.send_btn:
                // Only an exact empty string is skipped, so whitespace-only text is still sent.
                // The field is cleared after sendMessage returns.
                String text = binding.messageEditText.getText().toString();
                if (!text.equals("")) {
                    sendMessage(text);
                    binding.messageEditText.setText("");
                }
                break;
        }

    }

}

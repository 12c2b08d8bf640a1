/*
 * Shows a settings screen for one chat contact, whose id comes from the launch bundle. Every time
 * the screen resumes it fetches that contact's profile from UserCache and fills the header, the
 * note-name cell, the blacklist switch and the follow/delete buttons. Clicks are handled in
 * widgetClick. Editing the note name opens a CommentView input box, and its submit calls
 * updateRemarkName. Turning the blacklist on or opening report first stores the contact's id and
 * avatar in shared preferences, then opens a PopActivityGray screen. The activity is registered on
 * EventBus for its whole life, from onCreate to onDestroy, so it can react to block and note-name
 * events.
 */
package com.velrodor.lulupro.main.message;
import com.bumptech.glide.Glide;

import com.app.core.widget.comment.CommentView;

import app.activity.stack.BaseActivity2;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.device.DeviceInfo;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.live.model.LiveStat;
import lib.common.core.event.BlockEvent;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.data.model2.ChatMessage2;
import app.data.model2.UserProfile2;
import app.crypto.MessageCache;
import app.crypto.ToastUtils;
import app.chat.message.adapter.TabItem;
import app.chat.message.adapter.LabelPair;
import ocs.net.http.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.base.widget.TableViewCell;
import com.velrodor.lulupro.app.bussiness.module.channel.ShareActivity2;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CommentView.CommentListener so that submits from the note-name input box come back to
 * onSendComment.
 */
public class MessageSettingActivity extends BaseActivity2 implements CommentView.CommentListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    public void initData() {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {

            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        userId = bundle.getString("_pk_user_id");
    }

    public TextView followText;
    public TextView deleteText;
    public CircleImageView posterImage;
    public TextView nameText;
    public ImageView vipIcon;
    public ImageView countryIcon;
    public TextView ageText;
    public TextView countryText;
    public ConstraintLayout infoHeader;
    public TableViewCell noteNameCell;
    public TableViewCell reportCell;
    public TableViewCell shareCell;
    public Switch blacklistSwitch;
    public Navigationbar navigationBar;
    public String userId;
    public boolean blocked;
    /**
     * Holds the same resized avatar URL that is loaded into posterImage. It stays null until a
     * profile load succeeds, so blacklisting or reporting before that stores a null avatar.
     */
    public String userAvatar;

    @Override
    public void initView() {
        super.initView();
        navigationBar = (Navigationbar) findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        followText = (TextView) findViewById(R.id.tv_follow);
        deleteText = (TextView) findViewById(R.id.tv_delete);
        posterImage = (CircleImageView) findViewById(R.id.poster_image);
        nameText = (TextView) findViewById(R.id.tv_name);
        vipIcon = (ImageView) findViewById(R.id.icon_vip);
        countryIcon = (ImageView) findViewById(R.id.icon_country);
        ageText = (TextView) findViewById(R.id.tv_age);
        countryText = (TextView) findViewById(R.id.tv_country);
        infoHeader = (ConstraintLayout) findViewById(R.id.cl_info_header);
        noteNameCell = (TableViewCell) findViewById(R.id.cell_notename);
        TableViewCell blackListCell = (TableViewCell) findViewById(R.id.cell_blacklist);
        reportCell = (TableViewCell) findViewById(R.id.cell_report);
        shareCell = (TableViewCell) findViewById(R.id.cell_share);
        blacklistSwitch = (Switch) findViewById(R.id.switch_blacklist);
        followText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        infoHeader.setOnClickListener(this);
        noteNameCell.setOnClickListener(this);
        reportCell.setOnClickListener(this);
        shareCell.setOnClickListener(this);
        // The listener is on the Switch itself, not on the blacklist cell. A Switch toggles before
        // its click listener runs, so widgetClick sees the new checked state.
        blacklistSwitch.setOnClickListener(this);

        // The input box opened for the note name is bound to the root layout. Its submit comes
        // back through onSendComment, which calls updateRemarkName.
        commentHelper = new CommentView(this);
        rootLayout = (ConstraintLayout) findViewById(R.id.root);
        commentHelper.attach(rootLayout, rootLayout);
        commentHelper.setUpCommentViewListener(this);
        super.initView();
    }

    /**
     * Sends the current device user as from_user and the contact as to_user to the unfollow
     * endpoint. On success it shows the follow button again, hides delete, and posts a LiveStat so
     * that subscribers elsewhere learn this user is no longer followed.
     */
    public final void unfollowUser() {
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", userId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_UNFOLLOW), request, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                blocked = false;
            }

            @Override
            public void success(String data) {
                // Passes no callback, so this only asks UserCache to request the entry again;
                // nothing here waits for it.
                UserCache.getInstance().requestPersonCenterItem(userId, null);
                followText.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.GONE);
                ToastUtils.show("Operation Successful!",Toast.LENGTH_SHORT);

                EventBus.getDefault().post(new LiveStat(userId, false, -1));

            }
        });
    }

    /**
     * Uses the same relation endpoint as removeFromBlacklist, but with relation "-1" plus
     * remark_name; removeFromBlacklist sends "0" and no name. The text is sent as typed, including
     * an empty string.
     */
    public final void updateRemarkName(final String remarkName) {
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", userId);
        request.addParam("relation", "-1");
        request.addParam("remark_name", remarkName);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_RELATION), request, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // A 403 is left to the base callback alone. Any other error shows the server
                // message in a tip popup and reloads the profile, so the note-name cell goes back
                // to the stored remark name.
                if (code != 403) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", message);
                    PopActivityGray.startPopActivityWithBundle(MessageSettingActivity.this, PopActivityGray.PopType.Tip, bundle);
                    loadUserInfo();
                }

            }

            @Override
            public void onFinshed() {

            }

            @Override
            public void success(String data) {
                ToastUtils.show("save success",2);
                noteNameCell.setSubTitle(remarkName);
                // This activity is subscribed to LabelPair itself, so onNoteNameEvent also
                // receives this and puts the new remark name in the header, in place of the
                // nickname.
                EventBus.getDefault().post(new LabelPair(userId, remarkName));
            }
        });
    }

    /**
     * Only called when the switch has just been turned off. Success just shows a toast, since the
     * switch already shows the new state from the user's tap.
     */
    public final void removeFromBlacklist() {
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", userId);
        request.addParam("relation", "0");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_RELATION), request, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFinshed() {

            }

            @Override
            public void success(String data) {
                ToastUtils.show("save success",2);
            }
        });
    }

    /**
     * Runs on every onResume and after a failed remark save. If the profile has no user_info, the
     * views are left as they were. For example, relation 2 checks the switch, and is_follow 2
     * shows the follow button; any other value unchecks the switch or hides the button. The delete
     * button is hidden in every case.
     */
    public final void loadUserInfo() {
        UserCache.getInstance().getPersonCenterItemAsync(userId, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 data) {
                if (data.getUser_info() != null) {
                    Glide.with(MessageSettingActivity.this).load(data.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).into(posterImage);
                    Glide.with(MessageSettingActivity.this).load(data.getUser_info().getVip_icon()).into(vipIcon);
                    Glide.with(MessageSettingActivity.this).load(data.getUser_info().getCountry_icon()).into(countryIcon);
                    userAvatar = data.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100);
                    nameText.setText(data.getUser_info().getNickname());
                    // The concatenation turns the age into text, because an int passed straight to
                    // setText would be read as a string-resource id.
                    ageText.setText(data.getUser_info().getAge() + "");
                    countryText.setText(data.getUser_info().getCountry());
                    noteNameCell.setSubTitle(data.getUser_info().getRemark_name());
                    blacklistSwitch.setChecked(data.getUser_info().getRelation() == 2);
                    if (data.getUser_info().getIs_follow() == 2) {
                        followText.setVisibility(View.VISIBLE);
                    } else {
                        followText.setVisibility(View.GONE);
                    }
                    deleteText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEvent(BlockEvent message) {
        UserCache.getInstance().getPersonCenterItemAsync(userId, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 data) {
                if (data.getUser_info() != null) {
                    Glide.with(MessageSettingActivity.this).load(data.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).into(posterImage);
                    Glide.with(MessageSettingActivity.this).load(data.getUser_info().getVip_icon()).into(vipIcon);
                    Glide.with(MessageSettingActivity.this).load(data.getUser_info().getCountry_icon()).into(countryIcon);
                    userAvatar = data.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100);
                    nameText.setText(data.getUser_info().getNickname());
                    ageText.setText(data.getUser_info().getAge() + "");
                    countryText.setText(data.getUser_info().getRegion());
                    noteNameCell.setSubTitle(data.getUser_info().getRemark_name());
                    blacklistSwitch.setChecked(data.getUser_info().getRelation() == 2);
                    if (data.getUser_info().getIs_follow() == 2) {
                        followText.setVisibility(View.VISIBLE);
                    } else {
                        followText.setVisibility(View.GONE);
                    }
                    deleteText.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscriptions active while the
        // screen is paused behind a popup. Both handlers run on the main thread, so they may touch
        // views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteNameEvent(LabelPair noteNameEvent) {
        // Only applies events for this screen's contact; a null id on either side is ignored. The
        // next onResume reload puts the nickname back in the header.
        if (noteNameEvent.getFirst() != null && userId != null && noteNameEvent.getFirst().equals(userId)) {
            nameText.setText(noteNameEvent.getSecond());
        }
    }


    @Override
    public void onResume() {
        // Reloading on each resume picks up changes made in the blacklist or report popups, or in
        // the profile screen, once the user comes back.
        super.onResume();
        loadUserInfo();
    }

    @Override
    public void widgetClick(View v) {
        // Set only by the blacklist-on and report branches; the popup is opened once, after the
        // switch.
        PopActivityGray.PopType type = null;
        switch (v.getId()) {
            case R.id.switch_blacklist:
                if (blacklistSwitch.isChecked()) {
                    // The contact's id and avatar are written to "sp__user" before the popup
                    // opens. Each value is written through its own editor.
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_user_id", userId).apply();
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_user_avatar", userAvatar).apply();

                    type = PopActivityGray.PopType.Blacklist;
                } else {
                    removeFromBlacklist();
                }
                break;

            case R.id.cell_report:
                HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_user_id", userId).apply();
                HiyouApplication.getAppContext().getSharedPreferences("sp__user", 0).edit().putString("_pk_user_avatar", userAvatar).apply();

                type = PopActivityGray.PopType.Report;
                break;
            case R.id.tv_delete:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Delete Contact");
                // The prompt uses whatever the header currently shows, which is the nickname or,
                // after a note-name event, the remark name.
                dialog.setMessage(String.format(Locale.getDefault(),
                        getResources().getString(R.string._delete_contact____s___and_the_chat_history_with_that_contact__), nameText.getText()));
                dialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming first drops this contact's entry from MessageCache, then
                        // posts a TabItem event, then sends the unfollow request. The local
                        // removal does not wait for the network.
                        MessageCache.remove(userId);
                        EventBus.getDefault().post(new TabItem());
                        unfollowUser();
                    }
                });
                dialog.setNegativeButton("Cancel", null);
                dialog.show();
                break;
            case R.id.cell_share:
                //名片
                UserCache.getInstance().getPersonCenterItemAsync(userId, new RtmCallback<UserProfile2>() {
                    @Override
                    public void onSuccess(UserProfile2 data) {
                        ChatMessage2 message = new ChatMessage2();
                        message.setMessageType(ChatMessage2.MessageType.sharepeople);
                        message.setSecondType(ChatMessage2.MessageState.sending);
                        message.setMessageSource(ChatMessage2.MessageSource.message);
                        message.sourceUserId = DeviceRegistrar.getInstance().getUserId();
                        message.setMessageDes(new Gson().toJson(data));
                        String contentStr = message.toString();
                        Bundle bundle = new Bundle();
                        bundle.putString("SHARE_CONTENT", contentStr);
                        openActivity(ShareActivity2.class, bundle);
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
                break;
            case R.id.cell_notename:
                // Pre-fills the input with the current subtitle, so submitting it unchanged still
                // sends an update request.
                commentHelper.showInput("Note name", noteNameCell.getSubTitle());
                break;
            case R.id.cl_info_header:
                // No profile screen opens when the id is null or equals "10000".
                if (userId != null && !userId.equals("10000")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_user_id", userId);
                    openActivity(GarviZaActivity.class, bundle);
                }
                break;
        }
        if (type != null) {
            PopActivityGray.startPopActivitySimple(this, type);
        }
    }
    //评论弹窗相关
    public ConstraintLayout rootLayout;
    /**
     * Created in initView. Any click on the note-name cell depends on it, so initView must have
     * run before that click.
     */
    public CommentView commentHelper;


    @Override
    public void onSendComment(String text) {
        //修改 备注姓名
        updateRemarkName(text);
    }

    public void onKeyboardShown() {
    }

    public void onCommentCountLoaded(int commentCount, int replyCount) {
    }

    @Override
    public void onCommentHide() {
    }
}

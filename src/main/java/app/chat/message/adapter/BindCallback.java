/*
 * Fills one chat row once a User arrives through the RtmCallback interface, using the adapter's
 * message list, the row position and the view holder captured at construction. onSuccess first
 * decides whether to show a time header by comparing this message's timestamps with the previous
 * one's. It then parses the RTM text into a ChatMessage2 and attaches a fresh click listener to
 * every clickable view. Next it fills only the views for that message's kind, on the right side
 * for the user's own messages or the left side for the peer's. Non-VIP users get blurred, masked
 * or hidden peer content. onFailure leaves the holder as it was.
 */
package app.chat.message.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.api.net.ResponseParser;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.crypto.DateUtils;
import app.data.model2.RoomChannel;
import app.data.model2.ChatMessage;
import app.data.model2.ChatMessage2;
import app.data.model2.GameRecord;
import app.data.model2.GameRoomInfo;
import app.data.model2.MessageCard;
import app.data.model2.ShareLinkItem;
import app.data.model2.UserProfile2;
import app.data.model2.Whatsapp;
import app.device.DeviceInfo;
import app.call.util.TimeFormatter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.user.User;

import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.Locale;
import java.util.Random;

/**
 * Binder for a single row, built by MessageAdapter and run when the User lookup completes. The
 * User passed to onSuccess is read only for getIs_vip(), which gates what peer content is
 * revealed; the message itself always comes from the adapter's list at the stored position.
 */
public class BindCallback implements RtmCallback<User> {
    /**
     * Source of the message list, the selectedPosition used for voice playback animation, the VIP
     * dialog listener and the linkify helper.
     */
    public final MessageAdapter messageAdapter;
    /**
     * Index into messageAdapter.getMessages(), fixed at construction. It must still be a valid
     * index when the callback fires; if the list has shrunk by then, get throws
     * IndexOutOfBoundsException.
     */
    public final int position;
    /**
     * Row views that every branch of onSuccess writes into; nothing is read back from them except
     * peerInfo and layout params.
     */
    public final MessageAdapter.ViewHolder holder;

    /**
     * Only stores the three references; all binding work waits until onSuccess is called.
     */
    public BindCallback(MessageAdapter messageAdapter, int position, MessageAdapter.ViewHolder holder) {
        this.messageAdapter = messageAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onSuccess(User user) {
        // The message is looked up at callback time, not at construction, so the row shows
        // whatever sits at this index when the User result arrives.
        ChatMessage message = messageAdapter.getMessages().get(position);

        ChatMessage lastMsg = null;
        // Position 0 has no predecessor, so lastMsg stays null and the time header is always shown
        // for the first row.
        if (position > 0) {
            lastMsg = messageAdapter.getMessages().get(position - 1);
        }
        // The gap is the sum of timets and server receive time for this message minus the same sum
        // for the previous one, in milliseconds. For example, 100000 + 0 against 60000 + 0 gives
        // 40000, which exceeds 30000, so the header shows; a gap of 20000 leaves the time view as
        // it was. getMessage() is dereferenced here for both messages.
        if (lastMsg == null || message.timets + message.getMessage().getServerReceivedTs() - lastMsg.timets - lastMsg.getMessage().getServerReceivedTs() > 30 * 1000) {
            holder.time.setVisibility(View.VISIBLE);
            // A positive local timestamp takes priority; the server receive time is used only when
            // timets is zero or negative.
            if (message.timets > 0) {
                // Same-day detection compares two formatted "yyyy.MM.dd" strings rather than date
                // arithmetic. Other days get the full date and time on all three views, while
                // today gets only "HH:mm" in the header and a "Today " prefix on the left and
                // right tips.
                if (!DateUtils.formatMillis(message.timets, "yyyy.MM.dd").equals(DateUtils.todayDotted())) {
                    holder.time.setText(TimeFormatter.format(message.timets, "yyyy.MM.dd HH:mm"));
                    holder.leftTip.setText(TimeFormatter.format(message.timets, "yyyy.MM.dd HH:mm"));
                    holder.rightTip.setText(TimeFormatter.format(message.timets, "yyyy.MM.dd HH:mm"));
                } else {
                    holder.time.setText(TimeFormatter.format(message.timets, "HH:mm"));
                    holder.leftTip.setText("Today " + TimeFormatter.format(message.timets, "HH:mm"));
                    holder.rightTip.setText("Today " + TimeFormatter.format(message.timets, "HH:mm"));
                }
            } else {
                if (message.getMessage() != null && message.getMessage().getServerReceivedTs() > 0) {
                    // Same day test as above, applied to the server receive timestamp instead of
                    // timets.
                    if (!DateUtils.formatMillis(message.getMessage().getServerReceivedTs(), "yyyy.MM.dd").equals(DateUtils.todayDotted())) {
                        holder.time.setText(TimeFormatter.format(message.getMessage().getServerReceivedTs(), "yyyy.MM.dd HH:mm"));
                        holder.leftTip.setText(TimeFormatter.format(message.getMessage().getServerReceivedTs(), "yyyy.MM.dd HH:mm"));
                        holder.rightTip.setText(TimeFormatter.format(message.getMessage().getServerReceivedTs(), "yyyy.MM.dd HH:mm"));
                    } else {
                        holder.time.setText(TimeFormatter.format(message.getMessage().getServerReceivedTs(), "HH:mm"));
                        holder.leftTip.setText("Today " + TimeFormatter.format(message.getMessage().getServerReceivedTs(), "HH:mm"));
                        holder.rightTip.setText("Today " + TimeFormatter.format(message.getMessage().getServerReceivedTs(), "HH:mm"));
                    }
                } else {
                    // With neither timestamp usable, only the header text is cleared; leftTip and
                    // rightTip keep whatever text they held before.
                    holder.time.setText("");
                }
            }

        }

        // The RTM payload text is parsed into the app's richer ChatMessage2, whose type and second
        // type drive the rest of the binding.
        RtmMessage rtmMessage = message.getMessage();
        ChatMessage2 chatMessage2 = ResponseParser.getMessage(rtmMessage.getText());
        // A null parse result stops the bind here, before any listener is attached and before the
        // final left/right container visibility is set.
        if (chatMessage2 == null) {
            return;
        }
        // Every listener is created anew on each bind and captures this callback plus either the
        // ChatMessage or the parsed ChatMessage2. This replaces any handler left on the same views
        // by an earlier bind, so a click always acts on the message currently shown.
        holder.itemView.setOnClickListener(new ThrottledClickListener10(this, message));
        holder.transIcon.setOnClickListener(new TranslateClickListener(this, message));
        holder.templateOneLayout.setOnClickListener(new ThrottledClearListener(this));
        holder.templateTwoLayout.setOnClickListener(new ThrottledClearListener2(this));
        holder.gwLayout.setOnClickListener(new ThrottledDeleteListener(this, message));
        holder.rbFrame.setOnClickListener(new ThrottledDeleteListener2(this, message));
        holder.chatUpLeftLayout.setOnClickListener(new ThrottledOpenListener2(this, message));
        holder.giftRightLayout.setOnClickListener(new ThrottledOpenListener(this, message));
        holder.giftLeftLayout.setOnClickListener(new ThrottledClickListener12(this, message));
        holder.chatUpRightLayout.setOnClickListener(new ThrottledClickListener2(this, message));
        holder.callInviteOtherName.setOnClickListener(new ThrottledClickListener3(this, message));
        holder.callLeftTip.setOnClickListener(new ThrottledClickListener4(this, message));
        holder.rightImage.setOnClickListener(new ThrottledClickListener5(this, message));
        holder.leftImage.setOnClickListener(new ThrottledClickListener(this, message));
        holder.leftImagePlaceholder.setOnClickListener(new ThrottledClickListener6(this, message));
        holder.callRightText.setOnClickListener(new ThrottledClickListener7(this, message));
        holder.callLeftText.setOnClickListener(new ThrottledClickListener8(this, message));
        holder.whatsappLeftUnlock.setOnClickListener(new VipCheckClickListener(this, message));
        holder.gameItemLayout.setOnClickListener(new ThrottledClickListener9(this, message));
        holder.callInviteLeftFrame.setOnClickListener(new ThrottledClickListener11(this, message));
        holder.soundLeftLayout.setOnClickListener(new MarkReadClickListener(this, message));
        holder.soundRightLayout.setOnClickListener(new SelectItemListener(this, message));
        // From here the listeners receive the parsed ChatMessage2 instead of the raw ChatMessage,
        // since share, link and invite rows act on data decoded from its description.
        holder.sharePeopleRightLayout.setOnClickListener(new PersonCenterClickListener2(this, chatMessage2));
        holder.sharePeopleLeftLayout.setOnClickListener(new PersonCenterClickListener(this, chatMessage2));
        holder.linkLeftLayout.setOnClickListener(new ShareLinkClickListener(this, chatMessage2));
        holder.linkRightLayout.setOnClickListener(new ShareLinkClickListener2(this, chatMessage2));
        holder.inviteRightLayout.setOnClickListener(new ChannelDetailClickListener2(this, chatMessage2));
        holder.inviteLeftLayout.setOnClickListener(new ChannelDetailClickListener(this, chatMessage2));
        // Only types 1 and 4 are handled below; any other RTM type skips straight to the VIP and
        // side-visibility steps at the end.
        int viewType = rtmMessage.getMessageType();
        // 1: text message, 4: image message
        if (viewType == 1) {
            // isBeSelf picks the right-hand layouts for the user's own messages and the left-hand
            // ones for the peer's.
            if (message.isBeSelf()) {
                switch (chatMessage2.getMessageType()) {
                    // Gift rows in an active state (none, sending, during) are drawn at full
                    // opacity; finished states (recieved, rejected, overtime) are dimmed to 0.6.
                    case gift:
                        switch (chatMessage2.getSecondType()) {
                            case none:
                            case sending:
                            case during:
                                holder.giftRightLayout.setAlpha(1f);
                                holder.chatUpRightLayout.setVisibility(View.VISIBLE);
                                // The "chatup2" extra shows a bundled drawable instead of loading
                                // the remote resource; the finished-state branch below always
                                // loads the remote resource.
                                if ("chatup2".equals(chatMessage2.getExtra())) {
                                    holder.chatUpRightImage.setImageDrawable(HiyouApplication.getAppContext().getDrawable(R.drawable.icon_sign_13));
                                } else {
                                    Glide.with(HiyouApplication.getAppContext()).load(chatMessage2.getMessageResouce()).into(holder.chatUpRightImage);
                                }
                                break;
                            case recieved:
                            case rejected:
                            case overtime:
                                holder.giftRightLayout.setAlpha(0.6f);
                                holder.chatUpRightLayout.setVisibility(View.VISIBLE);
                                Glide.with(HiyouApplication.getAppContext()).load(chatMessage2.getMessageResouce()).into(holder.chatUpRightImage);
                                break;
                            default:
                                break;
                        }
                        break;
                    // Only a rejected second type counts as missed (red text, missed icon); every
                    // other state shows the grey "call ended" text and icon.
                    case video: {
                        holder.callRightText.setVisibility(View.VISIBLE);
                        Resources resources;
                        int iconId;
                        if (chatMessage2.getSecondType() == ChatMessage2.MessageState.rejected) {
                            holder.callRightText.setText(R.string.missed_call);
                            holder.callRightText.setTextColor(Color.parseColor("#EE5656"));
                            resources = HiyouApplication.getAppContext().getResources();
                            iconId = R.drawable.icon_call_missed;
                        } else {
                            holder.callRightText.setText(R.string.call_ended);
                            holder.callRightText.setTextColor(Color.parseColor("#A0A0A0"));
                            resources = HiyouApplication.getAppContext().getResources();
                            iconId = R.drawable.icon_call_end;
                        }
                        Drawable drawable2 = resources.getDrawable(iconId);
                        // setCompoundDrawables draws with the drawable's current bounds, so the
                        // bounds are set to its minimum size first or the icon would not appear.
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder.callRightText.setCompoundDrawables(drawable2, null, null, null);
                        break;
                    }
                    case normal:
                        holder.rightMsg.setVisibility(View.VISIBLE);
                        // linkify turns the description into text with clickable spans;
                        // LinkMovementMethod is what lets the TextView dispatch taps to those
                        // spans.
                        holder.rightMsg.setText(MessageAdapter.linkify(messageAdapter, holder, chatMessage2.getMessageDes()));
                        holder.rightMsg.setMovementMethod(LinkMovementMethod.getInstance());
                        // A normal text message flagged as a gift also shows the chat-up tip image
                        // under the bubble.
                        if (chatMessage2.isGift) {
                            holder.chatUpTipRightLayout.setVisibility(View.VISIBLE);
                            if (chatMessage2.getExtra() != null && chatMessage2.getExtra().equals("chatup2")) {
                                // The "chatup2" variant appends "!90-90" to the resource URL and
                                // shows icon_sign_13 until the load completes; other gifts load
                                // the plain URL with only the cross-fade.
                                RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_sign_13);
                                RequestBuilder<Drawable> request = Glide.with(HiyouApplication.getAppContext()).load(chatMessage2.getMessageResouce() + "!90-90");
                                request.transition(DrawableTransitionOptions.withCrossFade());
                                request.apply(options).into(holder.chatUpTipRightImage);
                            } else {
                                RequestBuilder request = Glide.with(HiyouApplication.getAppContext()).load(chatMessage2.getMessageResouce());
                                request.transition(DrawableTransitionOptions.withCrossFade());
                                request.into(holder.chatUpTipRightImage);
                            }
                        }
                        break;
                    // Two loads run at once: a HIGH-priority load of the URL plus the
                    // DeviceInfo.getResizedImageUrl(20, 20) suffix into the placeholder view, and
                    // the plain URL with a cross-fade into the main image view that sits over it.
                    case picture: {
                        holder.rightImagePlaceholder.setVisibility(View.VISIBLE);
                        holder.rightImage.setVisibility(View.VISIBLE);
                        RequestOptions options = new RequestOptions().priority(Priority.HIGH).placeholder(R.drawable.img_place_holder);
                        Glide.with(HiyouApplication.getAppContext()).load(chatMessage2.getMessageResouce() + DeviceInfo.getResizedImageUrl(20, 20)).apply(options).into(holder.rightImagePlaceholder);
                        RequestBuilder request2 = Glide.with(HiyouApplication.getAppContext()).load(chatMessage2.getMessageResouce());
                        request2.transition(DrawableTransitionOptions.withCrossFade());
                        request2.into(holder.rightImage);
                        break;
                    }
                    case invitecall:
                        holder.callInviteRightFrame.setVisibility(View.VISIBLE);
                        holder.callInviteRightFrame.setActivated(true);
                        break;
                    // The playing animation follows the adapter's selectedPosition; cancelling it
                    // for every other row stops an animation started by an earlier bind of this
                    // holder.
                    case mp3:
                        if (position == messageAdapter.selectedPosition) {
                            holder.soundRightAnim.playAnimation();
                        } else {
                            holder.soundRightAnim.cancelAnimation();
                        }
                        holder.soundRightLayout.setVisibility(View.VISIBLE);
                        // The description holds the clip length as a number. It is shown with a
                        // trailing double quote, and the bubble width in dp is length * 3 + 15, so
                        // "10" gives 45 dp and "0" gives 15 dp. A non-numeric description makes
                        // Float.valueOf throw NumberFormatException out of onSuccess.
                        if (chatMessage2.getMessageDes() != null && chatMessage2.getMessageDes().length() > 0) {
                            holder.soundRightText.setText(String.format(Locale.getDefault(), "%s\"", chatMessage2.getMessageDes()));
                            float length = Float.valueOf(chatMessage2.getMessageDes());
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.soundRightText.getLayoutParams();
                            params.width = DeviceInfo.dpToPx(length * 3.0f + 15.0f);
                            holder.soundRightText.setLayoutParams(params);
                        }
                        break;
                    // Official cards suppress the time header even if the gap check above showed
                    // it.
                    case official: {
                        holder.time.setVisibility(View.GONE);
                        // A break inside this block leaves the outer switch, so an empty
                        // description or an unparseable card leaves only the hidden header and no
                        // card view.
                        if (chatMessage2.getMessageDes() == null || chatMessage2.getMessageDes().length() <= 0) {
                            break;
                        }
                        MessageCard card = ResponseParser.getMessageOfficialVos(chatMessage2.getMessageDes());
                        if (card == null) {
                            break;
                        }
                        // template1 shows two titles with a banner image; template2 shows a title,
                        // time, HTML remark and avatar. Any other template shows nothing.
                        switch (card.getMessageTemplate()) {
                            case template1:
                                holder.templateOneLayout.setVisibility(View.VISIBLE);
                                holder.templateTitleOne.setText(card.getTitle1());
                                holder.templateTitleTwo.setText(card.getTitle2());
                                Glide.with(HiyouApplication.getAppContext()).load(card.getUrl_img()).into(holder.templateBanner);
                                break;
                            case template2:
                                holder.templateTwoLayout.setVisibility(View.VISIBLE);
                                holder.templateTitle.setText(card.getTitle3());
                                holder.templateTwoTime.setText(card.getTime());
                                // fromHtml is given no image getter or tag handler, so image tags
                                // and unknown tags in the remark are not rendered as images or
                                // custom spans.
                                holder.templateRemark.setText(Html.fromHtml(card.getRemark(), null, null));
                                Glide.with(HiyouApplication.getAppContext()).load(card.getUrl_icon()).into(holder.templateAvatar);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                    // The invite layout is made visible even when the channel JSON fails to parse;
                    // only its head image, name and hot tip depend on a successful parse.
                    case invitejoin: {
                        holder.inviteRightLayout.setVisibility(View.VISIBLE);
                        RoomChannel channelDetail = ResponseParser.getChannelDetail2(chatMessage2.getMessageDes());
                        if (channelDetail != null) {
                            RequestOptions options2 = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                            Glide.with(HiyouApplication.getAppContext()).load(channelDetail.getIcon() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options2).into(holder.inviteRightHead);
                            holder.inviteRightJoinName.setText(channelDetail.getName());
                            holder.hotRight.setText(channelDetail.getHotTip());
                        }
                    }
                    break;
                    // The card appears even when parsing fails; avatar, flag, VIP badge, name and
                    // introduction are filled only when both the profile and its user_info are
                    // present.
                    case sharepeople: {
                        holder.sharePeopleRightLayout.setVisibility(View.VISIBLE);
                        UserProfile2 userProfile2 = ResponseParser.getPersonCenterItem2(chatMessage2.getMessageDes());
                        if (userProfile2 != null && userProfile2.getUser_info() != null) {
                            RequestOptions options3 = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                            Glide.with(HiyouApplication.getAppContext()).load(userProfile2.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options3).into(holder.sharePeopleRightHead);
                            // The country flag is toggled explicitly in both directions, so a
                            // previous bind's flag does not linger on a profile without one.
                            if (userProfile2.getUser_info().getCountry_icon() != null && userProfile2.getUser_info().getCountry_icon().length() > 0) {
                                holder.sharePeopleRightCountry.setVisibility(View.VISIBLE);
                                Glide.with(HiyouApplication.getAppContext()).load(userProfile2.getUser_info().getCountry_icon()).into(holder.sharePeopleRightCountry);
                            } else {
                                holder.sharePeopleRightCountry.setVisibility(View.GONE);
                            }
                            // The VIP badge URL is loaded without a null or empty check, unlike
                            // the country icon above.
                            Glide.with(HiyouApplication.getAppContext()).load(userProfile2.getUser_info().getVip_icon()).into(holder.sharePeopleRightVip);
                            holder.sharePeopleRightName.setText(userProfile2.getUser_info().getNickname());
                            holder.sharePeopleRightDesc.setText(userProfile2.getUser_info().getIntroduction());
                        }
                        break;
                    }
                    // The link card shows the URL in the title view and the page title in the
                    // description view, with icon_web_default until the preview image loads.
                    case sharelink: {
                        holder.linkRightLayout.setVisibility(View.VISIBLE);
                        ShareLinkItem linkItem = ResponseParser.getShareLinkItem2(chatMessage2.getMessageDes());
                        if (linkItem != null) {
                            RequestOptions options4 = new RequestOptions().placeholder(R.drawable.icon_web_default);
                            Glide.with(HiyouApplication.getAppContext()).load(linkItem.getImage()).apply(options4).into(holder.linkRightFace);
                            holder.linkRightTitle.setText(linkItem.getUrl());
                            holder.linkRightDesc.setText(linkItem.getTitle());
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else {
                // A VIP user never sees the blur. For a non-VIP user a message flagged hidden is
                // blurred and the adapter's listener, if set, is asked to show the VIP dialog;
                // this request repeats each time such a row is bound.
                if (user.getIs_vip() == 1) {
                    holder.blurView.setVisibility(View.GONE);
                } else if (chatMessage2.isHide()) {
                    holder.blurView.setVisibility(View.VISIBLE);
                    if (messageAdapter.getListener() != null) {
                        messageAdapter.getListener().showVipDialog();
                    }
                } else {
                    holder.blurView.setVisibility(View.GONE);
                }
                switch (chatMessage2.getMessageType()) {
                    // Same state split as the own-gift case, but active gifts on the peer side
                    // also show the "reply to receive" slogan with its compound drawables cleared.
                    // Finished states do not touch the slogan.
                    case gift:
                        switch (chatMessage2.getSecondType()) {
                            case none:
                            case sending:
                            case during:
                                holder.giftLeftLayout.setAlpha(1f);
                                holder.giftLeftLayout.setVisibility(View.VISIBLE);
                                if ("chatup2".equals(chatMessage2.getExtra())) {
                                    holder.giftLeftImage.setImageDrawable(HiyouApplication.getAppContext().getDrawable(R.drawable.icon_sign_13));
                                } else {
                                    Glide.with(HiyouApplication.getAppContext()).load(chatMessage2.getMessageResouce()).into(holder.giftLeftImage);
                                }
                                holder.giftSloganLeft.setVisibility(View.VISIBLE);
                                holder.giftSloganLeft.setText(R.string.reply_the_message_to_recieve);
                                holder.giftSloganLeft.setCompoundDrawables(null, null, null, null);
                                break;
                            case recieved:
                            case rejected:
                            case overtime:
                                holder.giftLeftLayout.setAlpha(0.6f);
                                holder.giftLeftLayout.setVisibility(View.VISIBLE);
                                Glide.with(HiyouApplication.getAppContext()).load(chatMessage2.getMessageResouce()).into(holder.giftLeftImage);
                                break;
                            default:
                                break;
                        }
                        break;
                    case video: {
                        holder.callLeftText.setVisibility(View.VISIBLE);
                        Resources resources;
                        int iconId;
                        // A rejected call from the peer is shown as missed, and may also get a
                        // prompt to call back.
                        if (chatMessage2.getSecondType() == ChatMessage2.MessageState.rejected) {
                            // The call-back prompt is added only when the holder has peer info and
                            // the peer's sex field is 1; getUser_info() is assumed non-null here.
                            if (holder.peerInfo != null && holder.peerInfo.getUser_info().getSex() == 1) {
                                holder.callLeftTip.setVisibility(View.VISIBLE);
                                String tip = "";
                                int mStringId;
                                // nextInt(9) + 3 yields 3..11
                                switch (new Random().nextInt(9) + 3) {
                                    // The resource-backed prompts fill four format arguments from
                                    // the peer's profile; case 2 passes the nickname first, while
                                    // cases 0 and 1 pass the occupation first.
                                    case 0:
                                        mStringId = R.string.__s__s_from__s__s_just_wanted_to_meet_you__;
                                        tip = String.format(Locale.getDefault(), HiyouApplication.getInstance().getResources().getString(mStringId),
                                                holder.peerInfo.getUser_info().getOccupation(), holder.peerInfo.getUser_info().getNickname(),
                                                holder.peerInfo.getUser_info().getCountry(), holder.peerInfo.getUser_info().getRegion());
                                        break;
                                    case 1:
                                        mStringId = R.string._would_you_like_to_speak_to__s__s_of__s__s__;
                                        tip = String.format(Locale.getDefault(), HiyouApplication.getInstance().getResources().getString(mStringId),
                                                holder.peerInfo.getUser_info().getOccupation(), holder.peerInfo.getUser_info().getNickname(),
                                                holder.peerInfo.getUser_info().getCountry(), holder.peerInfo.getUser_info().getRegion());
                                        break;
                                    case 2:
                                        mStringId = R.string.__s__a__s_just_from__s__s_area__has_a_good_impression_on_you___;
                                        tip = String.format(Locale.getDefault(), HiyouApplication.getInstance().getResources().getString(mStringId),
                                                holder.peerInfo.getUser_info().getNickname(),
                                                holder.peerInfo.getUser_info().getOccupation(), holder.peerInfo.getUser_info().getCountry(),
                                                holder.peerInfo.getUser_info().getRegion());
                                        break;
                                    case 3:
                                        tip = "I feel lost and lonely in a strange town alone.";
                                        break;
                                    case 4:
                                        tip = "I've always been petrified of being alone.";
                                        break;
                                    case 5:
                                        tip = "Never in her life had she felt so alone, so abandoned.";
                                        break;
                                    case 6:
                                        tip = "I am lonely and I am hurting.";
                                        break;
                                    case 7:
                                        tip = "Since had you, my life is on longer lonely.";
                                        break;
                                    case 8:
                                        tip = "I am lonely without you.";
                                        break;
                                    case 9:
                                        tip = "You are not alone, we are here with you.";
                                        break;
                                    case 10:
                                        tip = "I was so lonely till you came to me.";
                                        break;
                                    case 11:
                                        tip = "See you are not alone.";
                                        break;
                                    default:
                                        break;
                                }
                                String msgText = tip + ">>Call back now";
                                SpannableString span = new SpannableString(msgText);
                                // only the call-back suffix is clickable
                                span.setSpan(new ThrottledSpanListener(this, message), tip.length(), msgText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                holder.callLeftTip.setText(span);
                                // Without LinkMovementMethod the TextView would not route taps to
                                // the clickable span.
                                holder.callLeftTip.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            // The missed-call label and icon are set whether or not the call-back
                            // prompt was shown.
                            holder.callLeftText.setText(R.string.missed_call);
                            holder.callLeftText.setTextColor(Color.parseColor("#EE5656"));
                            resources = HiyouApplication.getAppContext().getResources();
                            iconId = R.drawable.icon_call_missed;
                        } else {
                            holder.callLeftText.setText(R.string.call_ended);
                            holder.callLeftText.setTextColor(Color.parseColor("#A0A0A0"));
                            resources = HiyouApplication.getAppContext().getResources();
                            iconId = R.drawable.icon_call_end;
                        }
                        Drawable drawable1 = resources.getDrawable(iconId);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder.callLeftText.setCompoundDrawables(drawable1, null, null, null);
                        break;
                    }
                    case normal: {
                        // An existing translation is shown under the message and the translate
                        // icon is disabled so it cannot be requested again. If no translation
                        // exists but one is in progress, the divider and progress indicator show
                        // instead.
                        if (message.getTrans() != null && message.getTrans().length() > 0) {
                            holder.transIcon.setEnabled(false);
                            holder.leftTrans.setText(message.getTrans());
                            holder.leftMsgLine.setVisibility(View.VISIBLE);
                            holder.leftTrans.setVisibility(View.VISIBLE);
                        } else if (message.isTranslating()) {
                            holder.leftMsgLine.setVisibility(View.VISIBLE);
                            holder.transProgress.setVisibility(View.VISIBLE);
                        }
                        holder.leftMsg.setText(MessageAdapter.linkify(messageAdapter, holder, chatMessage2.getMessageDes()));
                        holder.leftMsg.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.leftMsgLayout.setVisibility(View.VISIBLE);
                        holder.leftMsg.setVisibility(View.VISIBLE);
                        // The translate icon is made visible in every case; only its enabled state
                        // depends on whether a translation exists.
                        holder.transIcon.setVisibility(View.VISIBLE);
                        break;
                    }
                    // The blurred placeholder is always shown, but the full image is visible only
                    // to VIP users. INVISIBLE, not GONE, keeps its layout space for non-VIP users,
                    // and the full image is still loaded into the view either way.
                    case picture: {
                        holder.leftImagePlaceholder.setVisibility(View.VISIBLE);
                        if (user.getIs_vip() == 1) {
                            holder.leftImage.setVisibility(View.VISIBLE);
                        } else {
                            holder.leftImage.setVisibility(View.INVISIBLE);
                        }
                        RequestOptions options = new RequestOptions().priority(Priority.HIGH).placeholder(R.drawable.img_place_holder);
                        Glide.with(HiyouApplication.getAppContext()).load(chatMessage2.getMessageResouce() + DeviceInfo.getResizedImageUrl(20, 20)).apply(options).into(holder.leftImagePlaceholder);
                        RequestBuilder request2 = Glide.with(HiyouApplication.getAppContext()).load(chatMessage2.getMessageResouce());
                        request2.transition(DrawableTransitionOptions.withCrossFade());
                        request2.into(holder.leftImage);
                        break;
                    }
                    // The WhatsApp card appears only when its JSON parses. VIP users see the full
                    // number; others see "******" followed by the characters from index 6 onward,
                    // so "12345678" becomes "******78" and any value of 6 characters or fewer
                    // becomes just "******".
                    case whatsapp: {
                        Whatsapp whatsapp = ResponseParser.getWhatsapp(chatMessage2.getMessageDes());
                        if (whatsapp != null) {
                            holder.whatsappLeftLayout.setVisibility(View.VISIBLE);
                            if (user.getIs_vip() == 1) {
                                holder.whatsappLeftNumber.setText(whatsapp.getWhatsapp());
                            } else {
                                holder.whatsappLeftNumber.setText(String.format(Locale.getDefault(), "******%s", whatsapp.getWhatsapp().substring(Math.min(6, whatsapp.getWhatsapp().length()))));
                            }
                        }
                        break;
                    }
                    // The game card is shown only when parsing succeeds; its cover URL gets the
                    // "!90-90" suffix and a gray placeholder.
                    case game: {
                        GameRoomInfo roomInfo = ResponseParser.getDialogGame(chatMessage2.getMessageDes());
                        if (roomInfo != null) {
                            holder.gameItemLayout.setVisibility(View.VISIBLE);
                            RequestOptions options3 = new RequestOptions().placeholder(R.color.gray);
                            RequestBuilder<Drawable> request3 = Glide.with(HiyouApplication.getAppContext()).load(roomInfo.getGame_cover() + "!90-90");
                            request3.transition(DrawableTransitionOptions.withCrossFade());
                            request3.apply(options3).into(holder.gamePoster);
                            holder.gameTitleOne.setText(roomInfo.getTitle1());
                            holder.gameTitleTwo.setText(roomInfo.getTitle2());
                        }
                        break;
                    }
                    case invitecall:
                        holder.callInviteLeftFrame.setVisibility(View.VISIBLE);
                        holder.callInviteLeftFrame.setActivated(true);
                        break;
                    // Mirrors the own-side voice bubble, with the same width rule and exception on
                    // a non-numeric length, and also marks the sound icon activated when the
                    // message has been read.
                    case mp3:
                        if (position == messageAdapter.selectedPosition) {
                            holder.soundLeftAnim.playAnimation();
                        } else {
                            holder.soundLeftAnim.cancelAnimation();
                        }
                        holder.soundLeftLayout.setVisibility(View.VISIBLE);
                        if (chatMessage2.getMessageDes() != null && chatMessage2.getMessageDes().length() > 0) {
                            holder.soundLeftText.setText(String.format(Locale.getDefault(), "%s\"", chatMessage2.getMessageDes()));
                            float length = Float.valueOf(chatMessage2.getMessageDes());
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.soundLeftText.getLayoutParams();
                            params.width = DeviceInfo.dpToPx(length * 3.0f + 15.0f);
                            holder.soundLeftText.setLayoutParams(params);
                            holder.soundLeftImage.setActivated(message.hasRead);
                        }
                        break;
                    // Identical to the own-side official card handling: the header is hidden, and
                    // an empty description or unparseable card shows nothing else.
                    case official: {
                        holder.time.setVisibility(View.GONE);
                        if (chatMessage2.getMessageDes() == null || chatMessage2.getMessageDes().length() <= 0) {
                            break;
                        }
                        MessageCard card = ResponseParser.getMessageOfficialVos(chatMessage2.getMessageDes());
                        if (card == null) {
                            break;
                        }
                        switch (card.getMessageTemplate()) {
                            case template1:
                                holder.templateOneLayout.setVisibility(View.VISIBLE);
                                holder.templateTitleOne.setText(card.getTitle1());
                                holder.templateTitleTwo.setText(card.getTitle2());
                                Glide.with(HiyouApplication.getAppContext()).load(card.getUrl_img()).into(holder.templateBanner);
                                break;
                            case template2:
                                holder.templateTwoLayout.setVisibility(View.VISIBLE);
                                holder.templateTitle.setText(card.getTitle3());
                                holder.templateTwoTime.setText(card.getTime());
                                holder.templateRemark.setText(Html.fromHtml(card.getRemark(), null, null));
                                Glide.with(HiyouApplication.getAppContext()).load(card.getUrl_icon()).into(holder.templateAvatar);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                    // The invite layout is shown even when the channel fails to parse, as on the
                    // own side.
                    case invitejoin: {
                        holder.inviteLeftLayout.setVisibility(View.VISIBLE);
                        RoomChannel channelDetail = ResponseParser.getChannelDetail2(chatMessage2.getMessageDes());
                        if (channelDetail != null) {
                            RequestOptions options2 = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                            Glide.with(HiyouApplication.getAppContext()).load(channelDetail.getIcon() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options2).into(holder.inviteLeftHead);
                            holder.inviteLeftJoinName.setText(channelDetail.getName());
                            holder.hotLeft.setText(channelDetail.getHotTip());
                        }
                    }
                    break;
                    // Same profile card logic as the own side, applied to the left-hand views.
                    case sharepeople: {
                        holder.sharePeopleLeftLayout.setVisibility(View.VISIBLE);
                        UserProfile2 userProfile2 = ResponseParser.getPersonCenterItem2(chatMessage2.getMessageDes());
                        if (userProfile2 != null && userProfile2.getUser_info() != null) {
                            RequestOptions options3 = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                            Glide.with(HiyouApplication.getAppContext()).load(userProfile2.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options3).into(holder.sharePeopleLeftHead);
                            if (userProfile2.getUser_info().getCountry_icon() != null && userProfile2.getUser_info().getCountry_icon().length() > 0) {
                                holder.sharePeopleLeftCountry.setVisibility(View.VISIBLE);
                                Glide.with(HiyouApplication.getAppContext()).load(userProfile2.getUser_info().getCountry_icon()).into(holder.sharePeopleLeftCountry);
                            } else {
                                holder.sharePeopleLeftCountry.setVisibility(View.GONE);
                            }
                            Glide.with(HiyouApplication.getAppContext()).load(userProfile2.getUser_info().getVip_icon()).into(holder.sharePeopleLeftVip);
                            holder.sharePeopleLeftName.setText(userProfile2.getUser_info().getNickname());
                            holder.sharePeopleLeftDesc.setText(userProfile2.getUser_info().getIntroduction());
                        }
                        break;
                    }
                    // Same link card logic as the own side; the URL again goes in the title view.
                    case sharelink: {
                        holder.linkLeftLayout.setVisibility(View.VISIBLE);
                        ShareLinkItem linkItem = ResponseParser.getShareLinkItem2(chatMessage2.getMessageDes());
                        if (linkItem != null) {
                            RequestOptions options4 = new RequestOptions().placeholder(R.drawable.icon_web_default);
                            Glide.with(HiyouApplication.getAppContext()).load(linkItem.getImage()).apply(options4).into(holder.linkLeftFace);
                            holder.linkLeftTitle.setText(linkItem.getUrl());
                            holder.linkLeftDesc.setText(linkItem.getTitle());
                        }
                        break;
                    }
                    // The record layout is shown before parsing; name, win amount and icon are
                    // filled only when getGWVos returns a record, with the icon loaded at HIGH
                    // priority.
                    case gw: {
                        holder.gwLayout.setVisibility(View.VISIBLE);
                        GameRecord gwVo = ResponseParser.getGWVos(chatMessage2.getMessageDes());
                        if (gwVo != null) {
                            holder.gnText.setText(gwVo.getName());
                            holder.gwLeftText.setText(gwVo.getWin_amount());
                            RequestOptions options5 = new RequestOptions().priority(Priority.HIGH);
                            Glide.with(HiyouApplication.getAppContext()).load(gwVo.getIcon() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options5).into(holder.gwImage);
                        }
                        break;
                    }
                    // Parsed with the same getGWVos as the case above, but only its gift amount is
                    // shown.
                    case hb: {
                        holder.rbFrame.setVisibility(View.VISIBLE);
                        GameRecord gwVo = ResponseParser.getGWVos(chatMessage2.getMessageDes());
                        if (gwVo != null) {
                            holder.rbText.setText(gwVo.getGift_amount());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } else if (viewType == 4) {
            // For image-type RTM messages neither text bubble is shown; no other view is filled in
            // this branch.
            RtmImageMessage imageMessage = (RtmImageMessage) rtmMessage;
            holder.rightMsg.setVisibility(View.GONE);
            holder.leftMsg.setVisibility(View.GONE);
        }

        // Runs after every type branch unless the parse returned null earlier. The WhatsApp unlock
        // control is enabled only for non-VIP users.
        boolean isVip = user.getIs_vip() == 1;
        holder.whatsappLeftUnlock.setEnabled(!isVip);
        // Exactly one side container is visible per row: right for the user's own messages, left
        // for the peer's.
        holder.rightItemLayout.setVisibility(message.isBeSelf() ? View.VISIBLE : View.GONE);
        holder.leftItemLayout.setVisibility(message.isBeSelf() ? View.GONE : View.VISIBLE);
    }

    /**
     * A failed User lookup binds nothing, so the holder keeps whatever state its previous bind
     * left.
     */
    @Override
    public void onFailure(RtmError errorInfo) {

    }
}

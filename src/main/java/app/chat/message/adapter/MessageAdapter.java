/*
 * Turns a list of ChatMessage objects into RecyclerView rows that all inflate the same layout.
 * onCreateViewHolder builds a ViewHolder that looks up each view once and starts two async
 * UserCache lookups that fill avatar and name views. onBindViewHolder calls bindItem, which resets
 * the optional view groups and hands the position and holder to a BindCallback that UserCache
 * calls back. linkifyEmails turns e-mail addresses in a text into coloured clickable spans that
 * report to the listener, throttled through the holder's lastClickTime. The adapter keeps the
 * caller's list by reference, so its contents at bind time decide what each row shows, and many
 * static accessors take the adapter or holder as an argument and return its fields.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;
import app.data.model2.RoomChannel;
import app.data.model2.UserProfile2;

import app.data.cache.UserCache;
import app.device.DeviceInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.user.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Binds a list of ChatMessage items into one shared item layout (msg_item_layout), where each
 * message type is a separate group of views that is shown or hidden. Clicks and other item actions
 * go out through OnMessageActionListener.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Starts at -1, a value no adapter position can take, so it matches no item until something
     * sets it.
     */
    public int selectedPosition = -1;
    /**
     * When true, bindItem hides leftHeader on every bind; when false, bindItem leaves leftHeader's
     * visibility as the last bind on this holder left it.
     */
    public boolean hideHeader;
    /**
     * Taken from the Activity passed to the constructor and reused by onCreateViewHolder for every
     * row this adapter creates.
     */
    public LayoutInflater inflater;
    /**
     * May be null: the e-mail span checks it before calling, and both getListener forms return it
     * as it is.
     */
    public OnMessageActionListener listener;
    public boolean peerChat;
    /**
     * Handed to each ViewHolder as peerUserId when the holder is created; a null value makes the
     * holder skip its profile lookup, so peerInfo stays null.
     */
    public String userId;
    /**
     * The caller's own list, not a copy; getItemCount reads its size on every call, so changes to
     * it need the matching notify call on the adapter before the rows follow them.
     */
    public List<ChatMessage> messages;

    /**
     * context must be an Activity, because the cast below throws ClassCastException for any other
     * Context. The list and the listener are stored by reference, and nothing is loaded until
     * RecyclerView asks for holders.
     */
    public MessageAdapter(Context context, String userId, List<ChatMessage> chatMessages, OnMessageActionListener listener) {
        this.inflater = ((Activity) context).getLayoutInflater();
        this.userId = userId;
        this.messages = chatMessages;
        this.listener = listener;
    }

    /**
     * Static form of getListener that takes the adapter as an argument and returns the same field.
     */
    public static OnMessageActionListener getListener(MessageAdapter adapter) {
        return adapter.listener;
    }

    public OnMessageActionListener getListener() {
        return listener;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes what the adapter shows.
     */
    public List<ChatMessage> getMessages() {
        return messages;
    }

    /**
     * Returns the same list as getMessages, but typed as a raw List, so a caller gets Object
     * elements and must cast them.
     */
    public static List getMessages(MessageAdapter adapter) {
        return adapter.messages;
    }

    /**
     * Forwards to linkifyEmails on the given adapter, so the spans report to that adapter's
     * listener and throttle on viewHolder's lastClickTime.
     */
    public static SpannableString linkify(MessageAdapter adapter, ViewHolder viewHolder, String text) {
        return adapter.linkifyEmails(viewHolder, text);
    }

    // Hides every optional part of the item, then binds the message once the current user is loaded.
    public final void bindItem(ViewHolder viewHolder, int position) {
        // Recycled holders keep the visibility of the last message bound to them. Every optional
        // view group below is therefore set to GONE before the message is bound. Otherwise
        // parts of an earlier message would show through. Views not listed here, such as the item
        // layouts, rightHeader and the link and share views, keep their previous state.
        if (hideHeader) {
            // Nothing in this method shows leftHeader again, so once hideHeader is set, headers
            // stay hidden unless the bind callback shows them.
            viewHolder.leftHeader.setVisibility(View.GONE);
        }
        // Each group is reset here, before the async lookup below, so even if the lookup never
        // calls back the row shows none of a previous message's groups.
        viewHolder.gwLayout.setVisibility(View.GONE);
        viewHolder.rbFrame.setVisibility(View.GONE);
        viewHolder.templateTwoLayout.setVisibility(View.GONE);
        viewHolder.templateOneLayout.setVisibility(View.GONE);
        viewHolder.time.setVisibility(View.GONE);
        viewHolder.giftLeftLayout.setVisibility(View.GONE);
        viewHolder.rightMsg.setVisibility(View.GONE);
        viewHolder.giftRightLayout.setVisibility(View.GONE);
        viewHolder.leftMsgLayout.setVisibility(View.GONE);
        // Text is cleared as well as hidden, so the text and spans of an earlier message do not
        // show again if a later bind makes leftMsg visible before setting new text.
        viewHolder.leftMsg.setText("");
        viewHolder.leftMsg.setVisibility(View.GONE);
        viewHolder.leftMsgLine.setVisibility(View.GONE);
        viewHolder.transProgress.setVisibility(View.GONE);
        // Cleared like leftMsg, so no translated text from the message last bound to this holder
        // remains.
        viewHolder.leftTrans.setText("");
        viewHolder.leftTrans.setVisibility(View.GONE);
        viewHolder.transIcon.setVisibility(View.GONE);
        // The enabled state is reset too, not only the visibility, so an icon disabled during an
        // earlier bind on this holder does not stay disabled for the next message.
        viewHolder.transIcon.setEnabled(true);
        viewHolder.rightImage.setVisibility(View.GONE);
        viewHolder.leftImage.setVisibility(View.GONE);
        viewHolder.rightImagePlaceholder.setVisibility(View.GONE);
        viewHolder.leftImagePlaceholder.setVisibility(View.GONE);
        viewHolder.callLeftText.setVisibility(View.GONE);
        viewHolder.callLeftTip.setVisibility(View.GONE);
        viewHolder.leftTip.setVisibility(View.GONE);
        viewHolder.rightTip.setVisibility(View.GONE);
        viewHolder.callRightText.setVisibility(View.GONE);
        viewHolder.callInviteLeftFrame.setVisibility(View.GONE);
        viewHolder.whatsappLeftLayout.setVisibility(View.GONE);
        viewHolder.chatUpRightLayout.setVisibility(View.GONE);
        viewHolder.chatUpLeftLayout.setVisibility(View.GONE);
        viewHolder.chatUpTipRightLayout.setVisibility(View.GONE);
        viewHolder.callInviteRightFrame.setVisibility(View.GONE);
        viewHolder.soundLeftLayout.setVisibility(View.GONE);
        viewHolder.soundRightLayout.setVisibility(View.GONE);
        viewHolder.gameItemLayout.setVisibility(View.GONE);
        viewHolder.inviteLeftLayout.setVisibility(View.GONE);
        viewHolder.inviteRightLayout.setVisibility(View.GONE);
        // The rest of the bind happens in the BindCallback, which receives this adapter, the
        // position as it is now and the holder. It may run after bindItem returns, and by then
        // RecyclerView may have recycled the holder for another position.
        UserCache.getInstance().getUserAsync(new BindCallback(this, position, viewHolder));
    }

    /**
     * Builds a SpannableString over the whole text, with one clickable span and one colour span
     * for each address found. With no match, or an empty text, the result carries no spans. A null
     * text throws NullPointerException from Pattern.matcher, which runs before the try block, so
     * callers must pass a non-null text.
     */
    public final SpannableString linkifyEmails(final ViewHolder viewHolder, String text) {
        // The pattern needs a local part of word characters, dots, plus or minus signs, then an @,
        // then a domain label followed by one or more dot-led labels. For "write to
        // a.b+c@mail-x.co.uk today" the match is a.b+c@mail-x.co.uk, while root@localhost has no
        // dot after the @ and is not matched.
        final Matcher matcher = Pattern.compile("[\\w.+-]+@[\\w-]+(?:\\.[\\w-]+)+").matcher(text);
        // A ClickableSpan only gets onClick when the TextView showing this string uses a movement
        // method such as LinkMovementMethod.
        SpannableString spannableString = new SpannableString(text);
        try {
            // find scans left to right and resumes after each match, so addresses do not overlap
            // and each is spanned once.
            while (matcher.find()) {
                // Copied into a final local so each span reports its own address, not the match
                // the matcher holds when the click happens.
                final String group = matcher.group();
                // The span runs from matcher.start() to matcher.end(), with the end excluded; for
                // a.b+c@mail-x.co.uk that covers exactly its 18 characters.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // listener is read from the adapter when the click happens, not when the
                        // span is built, so setting or clearing it later takes effect; with null
                        // the click does nothing and lastClickTime is not touched.
                        if (listener != null) {
                            // Ignores repeated clicks within one second
                            if (System.currentTimeMillis() - viewHolder.lastClickTime <= 1000L) {
                                return;
                            }
                            // Only accepted clicks update the time, so ignored clicks do not
                            // stretch the window. Example: a click at 5000 ms is taken, clicks at
                            // 5900 and 6000 ms are ignored because their gaps of 900 and 1000 are
                            // at most 1000, and a click at 6001 ms is taken. The field belongs to
                            // the holder, so all addresses in one row share the window.
                            viewHolder.lastClickTime = System.currentTimeMillis();
                            // The matched email text is passed to onEmailClick.
                            listener.onEmailClick(group);
                        }
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start edge takes the
                // colour, and text at the end edge does not. The spans are set per match, so
                // several addresses in one message each get their own pair.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3D5BFF")), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception unused) {
        }
        // If an exception is thrown inside the loop, it is swallowed and the string is returned
        // with only the spans set before it.
        return spannableString;
    }

    /**
     * An exception thrown during bindItem is caught and dropped, leaving the row as far as binding
     * got. A throw from BindCallback is caught here only if UserCache calls it before getUserAsync
     * returns.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        try {
            bindItem(viewHolder, i);
        } catch (Exception unused) {
        }
    }

    /**
     * Every row uses the same layout, because getItemViewType is not overridden and the view type
     * i is always the default 0. Inflating with attachToRoot false lets RecyclerView attach the
     * view itself. The holder gets userId at creation, so a later change to that field reaches
     * only holders created after it.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(this.inflater.inflate(R.layout.msg_item_layout, viewGroup, false), this.userId);
    }

    /**
     * Reads the size of the live list on each call; a null list throws NullPointerException here.
     */
    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * Keeps each view of msg_item_layout in a public field, found once in the constructor so binds
     * need no findViewById; a field whose id is absent from the inflated layout is null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by the profile callback in the constructor when it succeeds, or through setPeerInfo;
         * it is null while that lookup is pending, after it fails, or when no peer id was given.
         */
        public UserProfile2 peerInfo;
        /**
         * Time in milliseconds of the last accepted e-mail click in this holder; the start value 0
         * lets the first click through, because currentTimeMillis minus 0 is far above 1000.
         */
        public long lastClickTime = 0;
        /**
         * rightHeader and callInviteSelfHead get the avatar of the user from getUserAsync, and
         * leftHeader, whatsappLeftHead and callInviteOtherHead get the avatar of the profile
         * looked up for peerUserId, both in the constructor callbacks.
         */
        public CircleImageView rightHeader, leftHeader, inviteLeftHead, whatsappLeftHead, inviteRightHead, callInviteSelfHead, callInviteOtherHead;
        public RoundedImageView rightImage, leftImage;
        public RoundedImageView rightImagePlaceholder, leftImagePlaceholder;
        public TextView rightMsg, leftMsg;
        public TextView time;
        /**
         * Reset to hidden and enabled on every bindItem, together with transProgress and
         * leftTrans.
         */
        public ImageView transIcon;
        public RelativeLayout leftItemLayout, rightItemLayout;
        public ProgressBar transProgress;
        public View leftMsgLine;
        public TextView leftTrans;
        public RelativeLayout giftLeftLayout, giftRightLayout;
        public TextView leftTip, rightTip;
        public View giftLine;
        public FrameLayout callInviteLeftFrame, callInviteRightFrame, linkLeftLayout, linkRightLayout, rbFrame;
        public TextView callLeftText;
        public TextView rbText;
        public TextView callRightText;
        public TextView callLeftTip;
        public LinearLayout chatUpRightLayout, whatsappLeftLayout, chatUpLeftLayout, chatUpTipRightLayout, sharePeopleLeftLayout, sharePeopleRightLayout,
                gwLayout, inviteLeftLayout, inviteRightLayout, leftMsgLayout, gameItemLayout, soundLeftLayout, soundRightLayout;
        public ImageView chatUpRightImage, chatUpTipRightImage, chatUpLeftImage, sharePeopleLeftCountry, gwImage, sharePeopleLeftVip;
        public TextView callInviteSelfName, templateTwoTime, inviteLeftJoinName, hotLeft, sharePeopleLeftDesc, sharePeopleLeftName, whatsappLeftName,
                inviteRightJoinName, callInviteOtherName, templateOneTime, hotRight, sharePeopleRightName,
                linkLeftTitle, linkLeftDesc, gwLeftText, whatsappLeftNumber, whatsappLeftUnlock, gnText;
        public RoundedImageView sharePeopleLeftHead, sharePeopleRightHead, linkLeftFace;
        public RealtimeBlurView blurView;
        public ImageView gamePoster;
        public TextView gameTitleOne, gameTitleTwo;
        public TextView soundLeftText;
        public ImageView soundLeftImage;
        public TextView sharePeopleRightDesc;
        public ImageView giftLeftImage;
        public TextView giftSloganLeft;

        public LottieAnimationView soundLeftAnim, soundRightAnim;
        public LinearLayout templateOneLayout, templateTwoLayout;
        public TextView templateTitleOne, templateTitleTwo, templateTime, templateRemark, templateTitle;
        public ImageView templateBanner;
        public ImageView templateAvatar;
        public TextView soundRightText;
        public RoundedImageView linkRightFace;
        public TextView linkRightTitle, linkRightDesc;
        public ImageView sharePeopleRightCountry;
        public ImageView sharePeopleRightVip;

        /**
         * peerUserId is the peer's user id. The constructor fills the current user's avatar and name at
         * once, and the peer's avatar and name when the async lookups succeed. Several layout
         * views are only looked up into locals here and are not kept as fields.
         */
        public ViewHolder(View view, String peerUserId) {
            super(view);
            // Every field is assigned before either async lookup below starts, because the
            // callbacks write to rightHeader, callInviteSelfHead, leftHeader and other fields; if
            // a lookup answered at once, a field not yet assigned would still be null.
            this.templateOneLayout = view.findViewById(R.id.ll_template_1);
            this.templateBanner = view.findViewById(R.id.img_template_banner);
            this.templateTitleOne = view.findViewById(R.id.tv_title_1_1);
            this.templateTitleTwo = view.findViewById(R.id.tv_title_2_1);
            this.templateOneTime = view.findViewById(R.id.ll_template_1_time);
            this.templateTwoLayout = view.findViewById(R.id.ll_template_2);
            this.templateTwoTime = view.findViewById(R.id.ll_template_2_time);
            this.templateAvatar = view.findViewById(R.id.img_template_avatar);
            this.templateTitle = view.findViewById(R.id.tv_template_title);
            this.templateTime = view.findViewById(R.id.tv_template_time);
            this.templateRemark = view.findViewById(R.id.tv_template_remark);
            this.time = view.findViewById(R.id.tv_time);
            this.chatUpTipRightLayout = view.findViewById(R.id.item_chatup_tip_r);
            this.chatUpTipRightImage = view.findViewById(R.id.img_chatup_tip_r);
            this.chatUpRightLayout = view.findViewById(R.id.item_chatup_r);
            TextView chatUpRightText = view.findViewById(R.id.tv_chatup_r);
            this.chatUpRightImage = view.findViewById(R.id.img_chatup_r);
            this.callInviteRightFrame = view.findViewById(R.id.fl_callInvite_r);
            this.callInviteSelfHead = view.findViewById(R.id.head_callInvite_self);
            this.callInviteSelfName = view.findViewById(R.id.tv_name_callInvite_self);
            this.inviteLeftLayout = view.findViewById(R.id.ll_invite_l);
            TextView inviteLeftName = view.findViewById(R.id.tv_invite_name_l);
            this.inviteLeftHead = view.findViewById(R.id.img_invite_head_l);
            this.inviteLeftJoinName = view.findViewById(R.id.tv_invite_join_name_l);
            this.hotLeft = view.findViewById(R.id.tv_hot_l);
            TextView inviteLeftJoin = view.findViewById(R.id.tv_invite_join_l);
            this.sharePeopleLeftLayout = view.findViewById(R.id.ll_share_people_l);
            this.sharePeopleLeftHead = view.findViewById(R.id.head_share_people_l);
            this.sharePeopleLeftCountry = view.findViewById(R.id.ic_share_people_country_l);
            this.sharePeopleLeftVip = view.findViewById(R.id.ic_share_people_vip_l);
            this.sharePeopleLeftName = view.findViewById(R.id.tv_share_people_name_l);
            this.sharePeopleLeftDesc = view.findViewById(R.id.tv_share_people_des_l);
            this.linkLeftLayout = view.findViewById(R.id.fl_link_l);
            this.linkLeftFace = view.findViewById(R.id.riv_link_face_l);
            this.linkLeftTitle = view.findViewById(R.id.tv_link_l);
            this.linkLeftDesc = view.findViewById(R.id.tv_link_des_l);
            this.chatUpLeftLayout = view.findViewById(R.id.item_chatup_l);
            TextView chatUpLeftText = view.findViewById(R.id.tv_chatup_l);
            this.chatUpLeftImage = view.findViewById(R.id.img_chatup_l);
            this.leftHeader = view.findViewById(R.id.item_header_l);
            this.leftMsgLayout = view.findViewById(R.id.ll_msg_l);
            this.leftMsg = view.findViewById(R.id.item_msg_l);
            this.leftMsgLine = view.findViewById(R.id.item_msg_l_line);
            this.transProgress = view.findViewById(R.id.pb_trans);
            this.leftTrans = view.findViewById(R.id.item_msg_l_trans);
            this.transIcon = view.findViewById(R.id.img_trans);
            this.blurView = view.findViewById(R.id.blur_view);
            this.rightHeader = view.findViewById(R.id.item_header_r);
            this.rightMsg = view.findViewById(R.id.item_msg_r);
            this.leftItemLayout = view.findViewById(R.id.item_layout_l);
            this.rightItemLayout = view.findViewById(R.id.item_layout_r);
            this.giftLeftLayout = view.findViewById(R.id.item_gift_l);
            this.giftRightLayout = view.findViewById(R.id.item_gift_r);
            this.giftLeftImage = view.findViewById(R.id.img_gift_l);
            ImageView giftRightImage = view.findViewById(R.id.img_gift_r);
            TextView rightThis = view.findViewById(R.id.tv_this_r);
            TextView rightForYou = view.findViewById(R.id.tv_for_you_r);
            TextView rightGiftName = view.findViewById(R.id.tv_gift_name_r);
            TextView leftThis = view.findViewById(R.id.tv_this_l);
            TextView leftForYou = view.findViewById(R.id.tv_for_you_l);
            TextView leftGiftName = view.findViewById(R.id.tv_gift_name_l);
            TextView giftStateRight = view.findViewById(R.id.gift_state_r);
            TextView giftStateLeft = view.findViewById(R.id.gift_state_l);
            this.giftSloganLeft = view.findViewById(R.id.tv_gift_slogan_l);
            TextView giftSloganRight = view.findViewById(R.id.tv_gift_slogan_r);
            this.giftLine = view.findViewById(R.id.gift_line_r);
            this.leftImage = view.findViewById(R.id.item_image_l);
            this.leftImagePlaceholder = view.findViewById(R.id.item_image_l_placeholder);
            this.rightImage = view.findViewById(R.id.item_image_r);
            this.rightImagePlaceholder = view.findViewById(R.id.item_image_r_placeholder);
            this.callRightText = view.findViewById(R.id.tv_call_r);
            this.callLeftText = view.findViewById(R.id.tv_call_l);
            this.callLeftTip = view.findViewById(R.id.tv_call_l_tip);
            this.leftTip = view.findViewById(R.id.tv_l_tip);
            this.rightTip = view.findViewById(R.id.tv_r_tip);
            this.whatsappLeftLayout = view.findViewById(R.id.item_whatsapp_l);
            this.whatsappLeftHead = view.findViewById(R.id.head_whatsapp_l);
            this.whatsappLeftName = view.findViewById(R.id.tv_name_whatsapp_l);
            this.whatsappLeftNumber = view.findViewById(R.id.tv_number_whatsapp_l);
            this.whatsappLeftUnlock = view.findViewById(R.id.tv_unlock_whatsapp_l);
            this.callInviteLeftFrame = view.findViewById(R.id.fl_callInvite_l);
            this.callInviteOtherHead = view.findViewById(R.id.head_callInvite_other);
            this.callInviteOtherName = view.findViewById(R.id.tv_name_callInvite_other);
            this.inviteRightLayout = view.findViewById(R.id.ll_invite_r);
            TextView inviteRightName = view.findViewById(R.id.tv_invite_name_r);
            this.inviteRightHead = view.findViewById(R.id.img_invite_head_r);
            this.inviteRightJoinName = view.findViewById(R.id.tv_invite_join_name_r);
            this.hotRight = view.findViewById(R.id.tv_hot_r);
            TextView inviteRightJoin = view.findViewById(R.id.tv_invite_join_r);
            this.sharePeopleRightLayout = view.findViewById(R.id.ll_share_people_r);
            this.sharePeopleRightHead = view.findViewById(R.id.head_share_people_r);
            this.sharePeopleRightCountry = view.findViewById(R.id.ic_share_people_country_r);
            this.sharePeopleRightVip = view.findViewById(R.id.ic_share_people_vip_r);
            this.sharePeopleRightName = view.findViewById(R.id.tv_share_people_name_r);
            this.sharePeopleRightDesc = view.findViewById(R.id.tv_share_people_des_r);
            this.linkRightLayout = view.findViewById(R.id.fl_link_r);
            this.linkRightFace = view.findViewById(R.id.riv_link_face_r);
            this.linkRightTitle = view.findViewById(R.id.tv_link_r);
            this.linkRightDesc = view.findViewById(R.id.tv_link_des_r);
            this.gameItemLayout = view.findViewById(R.id.item_game_l);
            this.gamePoster = view.findViewById(R.id.img_game_poster);
            this.gameTitleOne = view.findViewById(R.id.tv_game_title_1);
            this.gameTitleTwo = view.findViewById(R.id.tv_game_title_2);
            this.soundRightLayout = view.findViewById(R.id.item_sound_r);
            this.soundRightText = view.findViewById(R.id.tv_sound_r);
            this.soundLeftLayout = view.findViewById(R.id.item_sound_l);
            this.soundLeftImage = view.findViewById(R.id.img_sound_l);
            this.soundLeftText = view.findViewById(R.id.tv_sound_l);
            this.soundLeftAnim = view.findViewById(R.id.lottie_sound_l);
            this.soundRightAnim = view.findViewById(R.id.lottie_sound_r);
            this.gwLayout = view.findViewById(R.id.item_gw_l);
            this.gwLeftText = view.findViewById(R.id.tv_gw_l);
            this.gnText = view.findViewById(R.id.tv_gn_l);
            this.gwImage = view.findViewById(R.id.img_gw);
            this.rbFrame = view.findViewById(R.id.item_rb_l);
            this.rbText = view.findViewById(R.id.tv_rb_l);
            // This lookup is independent of peerUserId, so the views for the current user are filled even
            // when no peer id is given.
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                // These views are filled once per holder, when it is created, not on each bind, so
                // rebinding the holder to another message does not reload them.
                @Override
                public void onSuccess(User user) {
                    // Each target shows this placeholder drawable while its image loads.
                    RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                    // The URL is the avatar string with the suffix from
                    // DeviceInfo.getResizedImageUrl(100, 100) appended; a null avatar gives a URL
                    // starting with the text null, because string concatenation turns null into
                    // "null". Glide is given the application context, so the load is not tied to
                    // an Activity's lifecycle.
                    Glide.with(HiyouApplication.getAppContext()).load(user.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(imageOptions).into(rightHeader);
                    Glide.with(HiyouApplication.getAppContext()).load(user.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(imageOptions).into(callInviteSelfHead);
                    // Formatting with %s gives the nickname unchanged, or the text null when
                    // getNickname returns null.
                    callInviteSelfName.setText(String.format(Locale.getDefault(), "%s", user.getNickname()));
                }

                // On failure the self views keep what the layout gave them, and no retry is made
                // here.
                @Override
                public void onFailure(RtmError error) {
                }
            });
            // Without a peer id only the lookup above runs, and peerInfo stays null unless
            // setPeerInfo is called.
            if (peerUserId == null) {
                return;
            }
            // peerUserId comes from the adapter's userId field through onCreateViewHolder, so
            // every holder created while that field holds the same value asks for the same
            // profile.
            UserCache.getInstance().getPersonCenterItemAsync(peerUserId, new RtmCallback<UserProfile2>() {
                @Override
                public void onSuccess(UserProfile2 userProfile) {
                    // Stored before any use, so peerInfo is already set even if a later line in
                    // this callback throws.
                    peerInfo = userProfile;
                    RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                    // All three peer avatars load the same URL, built from
                    // getUser_info().getAvatar() plus the same 100 by 100 suffix as the self
                    // avatars.
                    Glide.with(HiyouApplication.getAppContext()).load(peerInfo.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(imageOptions).into(leftHeader);
                    Glide.with(HiyouApplication.getAppContext()).load(peerInfo.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(imageOptions).into(whatsappLeftHead);
                    Glide.with(HiyouApplication.getAppContext()).load(peerInfo.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(imageOptions).into(callInviteOtherHead);
                    // whatsappLeftName gets the nickname directly, while callInviteOtherName goes
                    // through String.format, which turns a null nickname into the text null.
                    whatsappLeftName.setText(peerInfo.getUser_info().getNickname());
                    callInviteOtherName.setText(String.format(Locale.getDefault(), "%s", peerInfo.getUser_info().getNickname()));
                }

                // On failure peerInfo stays null and the peer views keep their placeholders or
                // layout defaults.
                @Override
                public void onFailure(RtmError rtmError) {
                }
            });
        }

        /**
         * From here to the end of ViewHolder each static getter returns one field of the given
         * holder, read at call time, so values the async callbacks set after construction are
         * seen.
         */
        public static ProgressBar getTransProgress(ViewHolder holder) {
            return holder.transProgress;
        }

        /**
         * Reads the same field the e-mail spans compare against, so a caller sees the time of the
         * last accepted click.
         */
        public static long getLastClickTime(ViewHolder holder) {
            return holder.lastClickTime;
        }

        /**
         * giftRightLayout is hidden on every bindItem, as is giftLeftLayout.
         */
        public static RelativeLayout getGiftRightLayout(ViewHolder holder) {
            return holder.giftRightLayout;
        }

        public static TextView getWhatsappLeftName(ViewHolder holder) {
            return holder.whatsappLeftName;
        }

        public static TextView getCallInviteOtherName(ViewHolder holder) {
            return holder.callInviteOtherName;
        }

        public static LinearLayout getLeftMsgLayout(ViewHolder holder) {
            return holder.leftMsgLayout;
        }

        /**
         * Writes the field the e-mail spans check, so a value set here starts a new one-second
         * window for them too; it returns the value set, so a caller can assign and use it in one
         * expression.
         */
        public static long setLastClickTime(ViewHolder holder, long lastClickTime) {
            holder.lastClickTime = lastClickTime;
            return lastClickTime;
        }

        /**
         * leftMsg is emptied and hidden on every bindItem, so it holds only what the current bind
         * sets.
         */
        public static TextView getLeftMsg(ViewHolder holder) {
            return holder.leftMsg;
        }

        public static View getLeftMsgLine(ViewHolder holder) {
            return holder.leftMsgLine;
        }

        public static TextView getLeftTrans(ViewHolder holder) {
            return holder.leftTrans;
        }

        public static ImageView getTransIcon(ViewHolder holder) {
            return holder.transIcon;
        }

        public static RoundedImageView getRightImage(ViewHolder holder) {
            return holder.rightImage;
        }

        public static RoundedImageView getRightImagePlaceholder(ViewHolder holder) {
            return holder.rightImagePlaceholder;
        }

        public static RoundedImageView getLeftImage(ViewHolder holder) {
            return holder.leftImage;
        }

        public static CircleImageView getLeftHeader(ViewHolder holder) {
            return holder.leftHeader;
        }

        public static RoundedImageView getLeftImagePlaceholder(ViewHolder holder) {
            return holder.leftImagePlaceholder;
        }

        public static TextView getCallLeftTip(ViewHolder holder) {
            return holder.callLeftTip;
        }

        public static TextView getCallLeftText(ViewHolder holder) {
            return holder.callLeftText;
        }

        public static TextView getLeftTip(ViewHolder holder) {
            return holder.leftTip;
        }

        public static LinearLayout getChatUpRightLayout(ViewHolder holder) {
            return holder.chatUpRightLayout;
        }

        public static TextView getCallRightText(ViewHolder holder) {
            return holder.callRightText;
        }

        public static TextView getRightTip(ViewHolder holder) {
            return holder.rightTip;
        }

        public static FrameLayout getCallInviteLeftFrame(ViewHolder holder) {
            return holder.callInviteLeftFrame;
        }

        public static LinearLayout getWhatsappLeftLayout(ViewHolder holder) {
            return holder.whatsappLeftLayout;
        }

        public static LinearLayout getGwLayout(ViewHolder holder) {
            return holder.gwLayout;
        }

        public static LinearLayout getChatUpLeftLayout(ViewHolder holder) {
            return holder.chatUpLeftLayout;
        }

        public static LinearLayout getChatUpTipRightLayout(ViewHolder holder) {
            return holder.chatUpTipRightLayout;
        }

        public static LinearLayout getSoundLeftLayout(ViewHolder holder) {
            return holder.soundLeftLayout;
        }

        public static FrameLayout getCallInviteRightFrame(ViewHolder holder) {
            return holder.callInviteRightFrame;
        }

        public static LinearLayout getSoundRightLayout(ViewHolder holder) {
            return holder.soundRightLayout;
        }

        public static LinearLayout getGameItemLayout(ViewHolder holder) {
            return holder.gameItemLayout;
        }

        public static LinearLayout getSharePeopleLeftLayout(ViewHolder holder) {
            return holder.sharePeopleLeftLayout;
        }

        public static TextView getTemplateTwoTime(ViewHolder holder) {
            return holder.templateTwoTime;
        }

        public static LinearLayout getInviteLeftLayout(ViewHolder holder) {
            return holder.inviteLeftLayout;
        }

        public static LinearLayout getInviteRightLayout(ViewHolder holder) {
            return holder.inviteRightLayout;
        }

        public static TextView getTemplateOneTime(ViewHolder holder) {
            return holder.templateOneTime;
        }

        public static FrameLayout getRbFrame(ViewHolder holder) {
            return holder.rbFrame;
        }

        /**
         * rightHeader is one of the views bindItem does not reset; it holds the avatar the
         * constructor loaded unless other code changes it.
         */
        public static CircleImageView getRightHeader(ViewHolder holder) {
            return holder.rightHeader;
        }

        public static LottieAnimationView getSoundLeftAnim(ViewHolder holder) {
            return holder.soundLeftAnim;
        }

        public static TextView getWhatsappLeftUnlock(ViewHolder holder) {
            return holder.whatsappLeftUnlock;
        }

        public static LottieAnimationView getSoundRightAnim(ViewHolder holder) {
            return holder.soundRightAnim;
        }

        public static LinearLayout getSharePeopleRightLayout(ViewHolder holder) {
            return holder.sharePeopleRightLayout;
        }

        public static LinearLayout getTemplateTwoLayout(ViewHolder holder) {
            return holder.templateTwoLayout;
        }

        /**
         * linkRightLayout and linkLeftLayout are not reset by bindItem, so their visibility
         * carries over between binds.
         */
        public static FrameLayout getLinkRightLayout(ViewHolder holder) {
            return holder.linkRightLayout;
        }

        public static FrameLayout getLinkLeftLayout(ViewHolder holder) {
            return holder.linkLeftLayout;
        }

        public static ImageView getChatUpRightImage(ViewHolder holder) {
            return holder.chatUpRightImage;
        }

        public static ImageView getChatUpTipRightImage(ViewHolder holder) {
            return holder.chatUpTipRightImage;
        }

        public static TextView getTemplateTitleOne(ViewHolder holder) {
            return holder.templateTitleOne;
        }

        public static TextView getTemplateTitleTwo(ViewHolder holder) {
            return holder.templateTitleTwo;
        }

        public static ImageView getTemplateBanner(ViewHolder holder) {
            return holder.templateBanner;
        }

        public static TextView getTemplateTitle(ViewHolder holder) {
            return holder.templateTitle;
        }

        public static TextView getTemplateTime(ViewHolder holder) {
            return holder.templateTime;
        }

        public static TextView getTemplateRemark(ViewHolder holder) {
            return holder.templateRemark;
        }

        public static ImageView getTemplateAvatar(ViewHolder holder) {
            return holder.templateAvatar;
        }

        public static CircleImageView getInviteRightHead(ViewHolder holder) {
            return holder.inviteRightHead;
        }

        /**
         * templateOneLayout and templateTwoLayout are hidden on each bindItem, while the views
         * inside them keep their contents.
         */
        public static LinearLayout getTemplateOneLayout(ViewHolder holder) {
            return holder.templateOneLayout;
        }

        public static TextView getInviteRightJoinName(ViewHolder holder) {
            return holder.inviteRightJoinName;
        }

        public static RoundedImageView getSharePeopleRightHead(ViewHolder holder) {
            return holder.sharePeopleRightHead;
        }

        public static TextView getHotRight(ViewHolder holder) {
            return holder.hotRight;
        }

        public static ImageView getSharePeopleRightCountry(ViewHolder holder) {
            return holder.sharePeopleRightCountry;
        }

        public static ImageView getSharePeopleRightVip(ViewHolder holder) {
            return holder.sharePeopleRightVip;
        }

        public static ImageView getGwImage(ViewHolder holder) {
            return holder.gwImage;
        }

        public static ImageView getSharePeopleLeftVip(ViewHolder holder) {
            return holder.sharePeopleLeftVip;
        }

        public static TextView getHotLeft(ViewHolder holder) {
            return holder.hotLeft;
        }

        public static RoundedImageView getSharePeopleLeftHead(ViewHolder holder) {
            return holder.sharePeopleLeftHead;
        }

        public static ImageView getSharePeopleLeftCountry(ViewHolder holder) {
            return holder.sharePeopleLeftCountry;
        }

        public static TextView getSharePeopleLeftDesc(ViewHolder holder) {
            return holder.sharePeopleLeftDesc;
        }

        public static TextView getSharePeopleLeftName(ViewHolder holder) {
            return holder.sharePeopleLeftName;
        }

        public static RoundedImageView getLinkLeftFace(ViewHolder holder) {
            return holder.linkLeftFace;
        }

        public static TextView getLinkLeftTitle(ViewHolder holder) {
            return holder.linkLeftTitle;
        }

        public static TextView getLinkLeftDesc(ViewHolder holder) {
            return holder.linkLeftDesc;
        }

        public static TextView getGnText(ViewHolder holder) {
            return holder.gnText;
        }

        public static TextView getGwLeftText(ViewHolder holder) {
            return holder.gwLeftText;
        }

        public static CircleImageView getCallInviteOtherHead(ViewHolder holder) {
            return holder.callInviteOtherHead;
        }

        public static CircleImageView getCallInviteSelfHead(ViewHolder holder) {
            return holder.callInviteSelfHead;
        }

        public static TextView getRbText(ViewHolder holder) {
            return holder.rbText;
        }

        public static TextView getCallInviteSelfName(ViewHolder holder) {
            return holder.callInviteSelfName;
        }

        public static TextView getRightMsg(ViewHolder holder) {
            return holder.rightMsg;
        }

        public static RelativeLayout getLeftItemLayout(ViewHolder holder) {
            return holder.leftItemLayout;
        }

        public static RelativeLayout getRightItemLayout(ViewHolder holder) {
            return holder.rightItemLayout;
        }

        public static CircleImageView getWhatsappLeftHead(ViewHolder holder) {
            return holder.whatsappLeftHead;
        }

        public static TextView getInviteLeftJoinName(ViewHolder holder) {
            return holder.inviteLeftJoinName;
        }

        public static TextView getSoundRightText(ViewHolder holder) {
            return holder.soundRightText;
        }

        public static RoundedImageView getLinkRightFace(ViewHolder holder) {
            return holder.linkRightFace;
        }

        public static TextView getLinkRightTitle(ViewHolder holder) {
            return holder.linkRightTitle;
        }

        public static TextView getLinkRightDesc(ViewHolder holder) {
            return holder.linkRightDesc;
        }

        /**
         * time is hidden on every bindItem.
         */
        public static TextView getTime(ViewHolder holder) {
            return holder.time;
        }

        /**
         * Replaces what the profile callback stored and returns the value set; a profile callback
         * that finishes later overwrites it.
         */
        public static UserProfile2 setPeerInfo(ViewHolder holder, UserProfile2 peerInfo) {
            holder.peerInfo = peerInfo;
            return peerInfo;
        }

        /**
         * Returns null until the profile lookup succeeds or setPeerInfo is called.
         */
        public static UserProfile2 getPeerInfo(ViewHolder holder) {
            return holder.peerInfo;
        }

        /**
         * blurView is found in the constructor but is not reset by bindItem, so its state carries
         * over between binds.
         */
        public static RealtimeBlurView getBlurView(ViewHolder holder) {
            return holder.blurView;
        }

        public static RelativeLayout getGiftLeftLayout(ViewHolder holder) {
            return holder.giftLeftLayout;
        }

        public static ImageView getSoundLeftImage(ViewHolder holder) {
            return holder.soundLeftImage;
        }

        public static TextView getGameTitleTwo(ViewHolder holder) {
            return holder.gameTitleTwo;
        }

        public static TextView getSoundLeftText(ViewHolder holder) {
            return holder.soundLeftText;
        }

        public static TextView getSharePeopleRightName(ViewHolder holder) {
            return holder.sharePeopleRightName;
        }

        public static TextView getWhatsappLeftNumber(ViewHolder holder) {
            return holder.whatsappLeftNumber;
        }

        public static ImageView getGamePoster(ViewHolder holder) {
            return holder.gamePoster;
        }

        public static TextView getGameTitleOne(ViewHolder holder) {
            return holder.gameTitleOne;
        }

        public static ImageView getChatUpLeftImage(ViewHolder holder) {
            return holder.chatUpLeftImage;
        }

        public static CircleImageView getInviteLeftHead(ViewHolder holder) {
            return holder.inviteLeftHead;
        }

        public static TextView getSharePeopleRightDesc(ViewHolder holder) {
            return holder.sharePeopleRightDesc;
        }
    }

    /**
     * Callbacks for actions started from a message item, as the chat panel implements them. Each
     * receives the message, text or channel involved; showVipDialog asks for the VIP offer when a
     * hidden message is shown to a user without VIP.
     */
    public interface OnMessageActionListener {
        /**
         * Takes the whole ChatMessage, like onMessageClick, onResendClick, onContentTouch,
         * onPictureClick, onVideoCallClick, onVideoClick, onInviteCallClick and onGiftClick.
         */
        void onMessageLongClick(ChatMessage message);

        void onMessageClick(ChatMessage message);

        /**
         * Takes a String rather than a message.
         */
        void onLinkClick(String url);

        /**
         * Takes a user id as a String rather than a message.
         */
        void onAvatarClick(String userId);

        void onResendClick(ChatMessage message);

        void onContentTouch(ChatMessage message);

        /**
         * The only callback that takes a RoomChannel.
         */
        void onChannelClick(RoomChannel channel);

        void onPictureClick(ChatMessage message);

        void onVideoCallClick(ChatMessage message);

        /**
         * The only callback that also takes a view, a LottieAnimationView passed along with the
         * message.
         */
        void onVoiceClick(ChatMessage message, LottieAnimationView voiceView);

        void onVideoClick(ChatMessage message);

        void onInviteCallClick(ChatMessage message);

        /**
         * Takes no argument, like showVipDialog.
         */
        void onLoadMore();

        /**
         * Called from the spans built by linkifyEmails with the matched address text, for example
         * a.b+c@mail-x.co.uk, only after the one-second check passes.
         */
        void onEmailClick(String email);

        void onGiftClick(ChatMessage message);

        /**
         * Takes no argument, so the implementation must get whatever it needs for the dialog from
         * its own state.
         */
        void showVipDialog();
    }

}

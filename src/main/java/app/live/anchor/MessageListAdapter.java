/*
 * Turns a list of chat messages into rows of one shared layout and sends user actions on them to a
 * MessageActionListener. onBindViewHolder hands each row to bindMessage. bindMessage sets the new
 * badge, bubble time and date separator from timestamps, resets the optional blocks and parses the
 * RTM text into a ChatMessage2 payload. It then wires taps and long presses through
 * bindMessageActions and fills the block for the payload's type; long presses open showPopupMenu.
 * Profiles, translations and GIFs arrive through async callbacks after the bind returns. The list,
 * lastTimestamp, playingPosition and the open popup are adapter state shared by all rows.
 */
package app.live.anchor;

import app.api.net.ResponseParser;
import app.data.model2.ChatMessage2;
import app.data.model2.GameRecord;
import app.data.model2.ChatMessage;
import app.data.model2.MessageCard;
import app.data.model2.UserProfile2;
import app.data.model2.RoomChannel;
import app.data.model2.ShareLinkItem;
import app.data.model2.ShowItem;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.device.DeviceInfo;
import app.translate.TranslateManager;
import app.data.cache.UserCache;
import app.call.util.TimeFormatter;
import app.crypto.DateUtils;
import com.giphy.sdk.ui.GPHCore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.giphy.sdk.core.models.enums.RenditionType;
import com.giphy.sdk.core.network.response.MediaResponse;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.user.User;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Binds chat rows from one layout that holds every message variant. Each bind hides all of them
 * and reveals the part that matches the message type.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {
    /**
     * Kept as passed, not copied, so changes to it show only after the adapter is notified.
     * bindMessage reads each row's entry and the one before it.
     */
    private List<ChatMessage> messages;
    /**
     * Taken from the activity once, so every row inflates with the activity's theme.
     */
    private final LayoutInflater layoutInflater;
    /**
     * Most tap handlers do nothing while this is null. Long presses and the menu's translate item
     * still work without it.
     */
    private MessageActionListener listener;
    /**
     * This is the read mark for the "new" badge. Zero disables the badge.
     */
    private long lastTimestamp;
    /**
     * -1 means no voice row has been tapped yet.
     */
    public int playingPosition = -1;
    /**
     * The menu last opened by showPopupMenu; each call replaces it with a new window.
     */
    private PopupWindow popupWindow;

    public MessageListAdapter(Context context, List<ChatMessage> list, long time, MessageActionListener listener) {
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        layoutInflater = ((Activity) context).getLayoutInflater();
        this.messages = list;
        this.listener = listener;
        this.lastTimestamp = time;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The int argument is the view type. It is 0 for every row because getItemViewType is not
        // overridden, so all messages share this one layout.
        return new MessageViewHolder(layoutInflater.inflate(R.layout.msg_item_layout2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, int position) {
        // Any exception while binding is caught here, so one malformed message cannot take down
        // the list. The row keeps whatever was set before the throw. A non-numeric voice duration
        // or a missing RTM message ends its bind this way.
        try {
            bindMessage(holder, position);
        }catch (Exception e)
        {

        }
    }

    private String extractAtMention(String text) {
        Pattern pattern = Pattern.compile("(?<=(^|\\s)@)\\S+(?=$|\\s)");
        Matcher matcher = pattern.matcher(text);
        String at_mention = "";
        try
        {
            if (matcher.find()) {
                at_mention = matcher.group();
            }
        } catch (Exception e) {
        }
        return at_mention ;
    }

    // Escapes user text before it is embedded in the quote HTML.
    private static String escapeHtml(String text) {
        // A null value passes through unchanged. Any other value has its HTML-special characters
        // escaped.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Colour of URL spans in text messages, parsed once when the class loads.
     */
    private final static int LINK_COLOR = Color.parseColor("#3D5BFF");

    // RtmMessage type of plain text messages
    private static final int MESSAGE_TYPE_TEXT = 1;

    /**
     * Finds every view of the shared row layout once per holder, so each bind only toggles
     * visibility and sets contents.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        CircleImageView getLeftHeaderProxy, rightHeader, leftInviteHead, rightInviteHead;
        RoundedImageView rightImage, leftImage, leftImagePlaceholder, rightImagePlaceholder,
                leftSharePeopleHead, rightSharePeopleHead,
                leftSharePeoplePlaceholder,
                leftLinkFace;

        FrameLayout newBadge,timeFrame,leftRbFrame, leftLinkFrame, rightLinkFrame;
        RelativeLayout leftLayout, rightLayout;

        TextView welcomeName, timeText, leftQuoteText,leftTipText,leftTime, leftMsg, leftTransText, leftName,
            leftInviteJoinName,
                rightTime, rightTipText, leftInviteName,leftHotText, officialText, leftInviteJoin,
                leftSharePeopleName,rightSharePeopleName,rightInviteName,rightInviteOnlineNum,
                rightInviteGroupNumber,
                rightInviteJoinName,rightSoundText,rightInviteJoin,
                leftShowName, leftShowPrice, leftGiftText, rightName, leftLinkTitle,leftLinkDesc,
                rightQuoteText,rightLinkTitle,rightLinkDesc,leftRbText,leftSoundText,leftGwText,
                leftGnText;
        ProgressBar leftSoundProgress,rightSoundProgress,transProgress;
        LinearLayout leftMsgLayout,rightInviteLayout,leftSharePeopleLayout,rightSharePeopleLayout,
                leftSoundLayout,rightSoundLayout,rightTipLayout,leftInviteLayout,
                leftTipLayout,
                welcomeLayout,leftGiftLayout,leftGwLayout,leftShowLayout,
                leftNameLayout;

        ImageView leftGiftIcon, transIcon,
            leftSoundIcon,gwIcon, welcomeVipIcon,leftShareCountryIcon,rightVipIcon,leftVipIcon,
                leftShareVipIcon;

        LottieAnimationView leftSoundAnim, rightSoundAnim;
        View leftMsgLine;
        GPHMediaView leftGifView;
        private RealtimeBlurView blurView;

        /**
         * This is shared by every tap handler of the row. A tap on any debounced view within 1000
         * ms of the last accepted tap on this row is ignored.
         */
        long lastClickTime = 0;

        public MessageViewHolder(View itemView) {
            super(itemView);
            welcomeLayout = itemView.findViewById(R.id.ll_welcome);
            welcomeName = itemView.findViewById(R.id.tv_welcome_name);
            welcomeVipIcon = itemView.findViewById(R.id.icon_vip_in);

            newBadge = itemView.findViewById(R.id.fl_new);
            timeFrame =  itemView.findViewById(R.id.fl_time);
            timeText = itemView.findViewById(R.id.tv_time);

            leftQuoteText = itemView.findViewById(R.id.tv_quote_l);

            leftLayout = itemView.findViewById(R.id.rl_layout_l);
            getLeftHeaderProxy = itemView.findViewById(R.id.item_header_l);
            leftNameLayout = itemView.findViewById(R.id.ll_name);

            leftName = itemView.findViewById(R.id.tv_name_l);
            leftVipIcon = itemView.findViewById(R.id.icon_vip_l);
            leftTime = itemView.findViewById(R.id.tv_time_l);

            leftMsgLayout = itemView.findViewById(R.id.ll_msg_l);
            leftMsg = itemView.findViewById(R.id.tv_msg_l);
            leftMsgLine = itemView.findViewById(R.id.tv_msg_l_line);
            transProgress = itemView.findViewById(R.id.pb_trans);
            transIcon = itemView.findViewById(R.id.img_trans);
            leftTransText = itemView.findViewById(R.id.tv_msg_l_trans);

            leftImagePlaceholder = itemView.findViewById(R.id.img_l_placeholder);
            leftImage = itemView.findViewById(R.id.img_l);

            leftSoundLayout = itemView.findViewById(R.id.ll_sound_l);
            leftSoundProgress = itemView.findViewById(R.id.pb_sound_l);
            leftSoundText = itemView.findViewById(R.id.tv_sound_l);
            leftSoundAnim = itemView.findViewById(R.id.lottie_sound_l);
            leftSoundIcon = itemView.findViewById(R.id.img_sound_l);

            leftTipLayout = itemView.findViewById(R.id.ll_tip_l);
            leftTipText = itemView.findViewById(R.id.tv_tip_l);

            officialText = itemView.findViewById(R.id.tv_msg_l_official);

            leftInviteLayout = itemView.findViewById(R.id.ll_invite_l);
            leftInviteName = itemView.findViewById(R.id.tv_invite_name_l);
            leftInviteHead = itemView.findViewById(R.id.img_invite_head_l);
            leftInviteJoinName = itemView.findViewById(R.id.tv_invite_join_name_l);
            leftHotText = itemView.findViewById(R.id.tv_hot_l);
            leftInviteJoin = itemView.findViewById(R.id.tv_invite_join_l);

            leftSharePeopleLayout = itemView.findViewById(R.id.ll_share_people_l);
            leftSharePeopleHead = itemView.findViewById(R.id.head_share_people_l);
            leftSharePeoplePlaceholder = itemView.findViewById(R.id.head_share_people_placeholder_l);
            leftShareCountryIcon = itemView.findViewById(R.id.ic_share_people_country_l);
            leftShareVipIcon = itemView.findViewById(R.id.ic_share_people_vip_l);
            leftSharePeopleName = itemView.findViewById(R.id.tv_share_people_name_l);

            leftLinkFrame = itemView.findViewById(R.id.fl_link_l);
            leftLinkFace = itemView.findViewById(R.id.riv_link_face_l);
            leftLinkTitle = itemView.findViewById(R.id.tv_link_l);
            leftLinkDesc = itemView.findViewById(R.id.tv_link_des_l);

            rightQuoteText = itemView.findViewById(R.id.tv_quote_r);
            rightLayout = itemView.findViewById(R.id.rl_layout_r);
            rightHeader = itemView.findViewById(R.id.item_header_r);
            rightTime = itemView.findViewById(R.id.tv_time_r);
            rightVipIcon = itemView.findViewById(R.id.icon_vip_r);

            rightName = itemView.findViewById(R.id.tv_name_r);
            TextView rightMsg = itemView.findViewById(R.id.tv_msg_r);
            rightImagePlaceholder = itemView.findViewById(R.id.img_r_placeholder);
            rightImage = itemView.findViewById(R.id.img_r);
            rightSoundLayout = itemView.findViewById(R.id.ll_sound_r);
            rightSoundProgress = itemView.findViewById(R.id.pb_sound_r);
            rightSoundText = itemView.findViewById(R.id.tv_sound_r);
            rightSoundAnim = itemView.findViewById(R.id.lottie_sound_r);
            rightTipLayout = itemView.findViewById(R.id.ll_tip_r);
            rightTipText = itemView.findViewById(R.id.tv_tip_r);

            rightInviteLayout = itemView.findViewById(R.id.ll_invite_r);
            rightInviteName = itemView.findViewById(R.id.tv_invite_name_r);
            rightInviteHead = itemView.findViewById(R.id.img_invite_head_r);
            rightInviteJoinName = itemView.findViewById(R.id.tv_invite_join_name_r);
            rightInviteOnlineNum = itemView.findViewById(R.id.tv_invite_online_num_r);
            rightInviteGroupNumber = itemView.findViewById(R.id.tv_invite_group_number_r);
            rightInviteJoin = itemView.findViewById(R.id.tv_invite_join_r);

            rightSharePeopleLayout = itemView.findViewById(R.id.ll_share_people_r);
            rightSharePeopleHead = itemView.findViewById(R.id.head_share_people_r);
            ImageView rightShareCountryIcon = itemView.findViewById(R.id.ic_share_people_country_r);
            ImageView rightShareVipIcon = itemView.findViewById(R.id.ic_share_people_vip_r);
            rightSharePeopleName = itemView.findViewById(R.id.tv_share_people_name_r);

            rightLinkFrame = itemView.findViewById(R.id.fl_link_r);
            RoundedImageView rightLinkFace = itemView.findViewById(R.id.riv_link_face_r);
            rightLinkTitle = itemView.findViewById(R.id.tv_link_r);
            rightLinkDesc = itemView.findViewById(R.id.tv_link_des_r);

            leftGiftLayout = itemView.findViewById(R.id.item_gift_l);
            leftGiftIcon = itemView.findViewById(R.id.img_gift_l);
            leftGiftText = itemView.findViewById(R.id.tv_gift_l);

            leftShowLayout = itemView.findViewById(R.id.item_show_l);
            leftShowName = itemView.findViewById(R.id.tv_show_name_l);
            leftShowPrice = itemView.findViewById(R.id.tv_show_price_l);

            leftGwLayout = itemView.findViewById(R.id.item_gw_l);
            leftGwText = itemView.findViewById(R.id.tv_gw_l);
            leftGnText = itemView.findViewById(R.id.tv_gn_l);
            gwIcon = itemView.findViewById(R.id.img_gw);

            leftRbFrame = itemView.findViewById(R.id.item_rb_l);
            leftRbText = itemView.findViewById(R.id.tv_rb_l);

            leftGifView = itemView.findViewById(R.id.gif_l);
            blurView = itemView.findViewById(R.id.blur_view);

            // Right-side avatar, VIP icon and name are filled once per holder from the current
            // user, not on each bind. Glide is given the application context, so these loads are
            // not tied to the activity's lifecycle.
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User user) {

                    RequestOptions options = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                    // The string DeviceInfo builds for 100×100 is appended to the avatar URL, and
                    // the default head shows until the image loads.
                    Glide.with(HiyouApplication.getAppContext()).load(user.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options).into(rightHeader);
                    RequestBuilder<Drawable> drawableRequest = Glide.with(HiyouApplication.getAppContext()).load(user.getVip_icon());
                    drawableRequest.transition(DrawableTransitionOptions.withCrossFade());
                    drawableRequest.into(rightVipIcon);

                    rightName.setText(user.getNickname());
                }

                @Override
                public void onFailure(RtmError error) {

                }
            });
        }
    }

    /**
     * The adapter runs translation itself from the menu and the translate icon; every other action
     * is handed to these methods.
     */
    public interface MessageActionListener {

        /**
         * Gets the tapped block's own animation and progress views, left or right, along with the
         * message.
         */
        void onVoicePlay(ChatMessage bean, LottieAnimationView image, ProgressBar bar);
        void onTranslate(ChatMessage bean);

        void onMessageClick(ChatMessage bean);
        void onMessageDetail(ChatMessage bean);
        void onMessageAction(ChatMessage bean);
        void onOpenUrl(String url);

        void onUserClick(String userId);

        void onCopy(ChatMessage bean);

        void onReply(String rel, ChatMessage bean);

        void onMessageHide(ChatMessage bean);

        void onForward(ChatMessage bean);

        void onReport(String uid, String name);

        void onChannelClick(RoomChannel item);
    }


    /**
     * Finds URL-like runs, with the scheme optional, and covers each with a colour span and a
     * click span that passes the matched text to onOpenUrl. For "hi a.b/c x" the match is "a.b/c",
     * offsets 3 to 8, so only those five characters react to taps. Any word.word run such as
     * "v1.2" matches as well.
     */
    private SpannableString linkifyText(MessageViewHolder holder, String rawText) {
        String urlPattern = "((http|https|ftp)://)?(\\w+\\.[\\w.]+)(:\\d{2,5})?[a-zA-Z0-9&%./-~-?]*";
        Pattern p = Pattern.compile(urlPattern);
        Matcher m = p.matcher(rawText);
        SpannableString spannableRawText = new SpannableString(rawText);

        // matcher and new SpannableString run before the try, so a null text throws to the caller.
        // Anything thrown while spanning leaves the spans set so far in place.
        try {
            while (m.find()) {
                // A fresh final local per match, so each span's click handler keeps its own URL.
                final String url = m.group();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null)
                        {
                            // Same one-second debounce as the row's other taps, sharing
                            // holder.lastClickTime.
                            if (System.currentTimeMillis() - holder.lastClickTime <= 1000)
                                return;

                            holder.lastClickTime = System.currentTimeMillis();
                            listener.onOpenUrl(url);
                        }
                    }
                };
                spannableRawText.setSpan(clickableSpan, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableRawText.setSpan(new ForegroundColorSpan(LINK_COLOR), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }
        return spannableRawText;
    }


    /**
     * The steps run in a fixed order: badge and bubble time, date separator, reset of shared
     * blocks, payload parse, actions, blur, then the type block and sender name. The separator
     * step may clear the bubble times set just before it. The type block relies on the reset
     * having hidden everything first.
     */
    private void bindMessage(MessageViewHolder holder, int position) {
        ChatMessage bean = messages.get(position);
        ChatMessage temp_bean = null;

        // Row 0 keeps temp_bean null, which the badge and separator checks read as having no
        // previous message.
        if(position > 0)
        {
            temp_bean = messages.get(position - 1);
        }


        // Hidden first so a recycled holder does not keep an earlier row's badge; only the checks
        // below can show it again.
        holder.newBadge.setVisibility(View.GONE);
        String at_mention = "";
        // The time source is chosen in this order: the bean's own timets if it is positive, else
        // the RTM server-received timestamp, else both time labels are blanked.
        if(bean.timets > 0)
        {
            if (lastTimestamp != 0)
            {
                // The "new" badge marks the first message after lastTimestamp, with one second of
                // slack on both sides. For example, with lastTimestamp 50_000, a previous message
                // at 50_500 (49_500 ≤ 50_000) followed by this one at 51_200 (50_200 > 50_000)
                // shows the badge. Two messages both after the mark show nothing. The first row
                // never shows it, because it has no predecessor.
                if(temp_bean != null && temp_bean.timets - 1000 <= lastTimestamp && bean.timets - 1000 > lastTimestamp)
                {
                    holder.newBadge.setVisibility(View.VISIBLE);
                }
            }

            // HH:mm gives a 24-hour clock time. Only the label on the message's side, chosen by
            // isBeSelf, is written; the other label keeps its old text.
            String timeStr = DateUtils.formatMillis(bean.timets, "HH:mm");
            if (!bean.isBeSelf()) {
                holder.leftTime.setText(timeStr);
            } else {
                holder.rightTime.setText(timeStr);
            }
        }
        else  if (bean.getMessage() == null || bean.getMessage().getServerReceivedTs() <= 0)
        {
            holder.rightTime.setText("");
            holder.leftTime.setText("");
        }
        else
        {
            // This is the same one-second threshold as above, applied to server-received
            // timestamps. It needs a previous row that carries an RTM message.
            if (lastTimestamp != 0 && temp_bean != null && temp_bean.getMessage() != null)
            {
                // For example, with lastTimestamp 80_000, a previous server time of 79_000 (78_000
                // ≤ 80_000) and this one at 81_500 (80_500 > 80_000) show the badge. If this one
                // were 80_900, then 79_900 is not past the mark and nothing shows.
                if(temp_bean.getMessage().getServerReceivedTs() - 1000 <= lastTimestamp && bean.getMessage().getServerReceivedTs() - 1000 > lastTimestamp )
                {
                    holder.newBadge.setVisibility(View.VISIBLE);
                }
            }

            String timeStr = DateUtils.formatMillis(bean.getMessage().getServerReceivedTs(), "HH:mm");

            if (!bean.isBeSelf()) {
                holder.leftTime.setText(timeStr);
            } else {
                holder.rightTime.setText(timeStr);
            }
        }

        // Hidden by default. Only the day comparison below shows it, and the official type hides
        // it again later.
        holder.timeFrame.setVisibility(View.GONE);

        // The date separator shows on the first row, or when the calendar day differs from the
        // previous row's. The day is compared by timets when both are positive, and separately by
        // server-received timestamps when both messages exist. Either comparison differing is
        // enough.
        if(temp_bean == null ||
                (bean.timets > 0 && temp_bean.timets > 0 && !DateUtils.formatMillis(bean.timets, "yyyy.MM.dd").equals(DateUtils.formatMillis(temp_bean.timets, "yyyy.MM.dd")))
        ||
                (bean.getMessage() != null && temp_bean.getMessage() != null && !(DateUtils.formatMillis(bean.getMessage().getServerReceivedTs(), "yyyy.MM.dd")
                        .equals(DateUtils.formatMillis(temp_bean.getMessage().getServerReceivedTs(), "yyyy.MM.dd"))))

            )
        {
            // Reached, for example, when the previous row's timets formats to one yyyy.MM.dd day
            // and this row's to the next, as for messages at 23:59 and 00:01.
            holder.timeFrame.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.VISIBLE);
            // The header date goes through TimeFormatter, while the bubble time above uses
            // DateUtils.
            if(bean.timets > 0)
            {
                // The separator text is year first, yyyy.MM.dd, taken from whichever timestamp the
                // bubble time used.
                String timeStr = TimeFormatter.format(bean.timets, "yyyy.MM.dd");

                holder.timeText.setText(timeStr);
            }
            else  if (bean.getMessage() == null || bean.getMessage().getServerReceivedTs() <= 0)
            {
                // With no usable timestamp, the separator text and both bubble times are cleared
                // together.
                holder.timeText.setText("");
                holder.rightTime.setText("");
                holder.leftTime.setText("");
            }
            else
            {
                String timeStr = TimeFormatter.format(bean.getMessage().getServerReceivedTs(), "yyyy.MM.dd");
                holder.timeText.setText(timeStr);
            }
        }


        // Holders are recycled, so every optional block is hidden before the type branch reveals
        // its own. Any new block added to the layout must be reset here too. Nothing below makes
        // the right layout visible again, so own messages are also drawn in the left layout.
        holder.leftLayout.setVisibility(View.VISIBLE);
        holder.rightLayout.setVisibility(View.GONE);
        holder.rightQuoteText.setVisibility(View.GONE);
        holder.leftQuoteText.setVisibility(View.GONE);
        holder.welcomeLayout.setVisibility(View.GONE);
        holder.leftTipLayout.setVisibility(View.GONE);
        holder.rightTipLayout.setVisibility(View.GONE);
        holder.leftSoundLayout.setVisibility(View.GONE);
        holder.rightSoundLayout.setVisibility(View.GONE);
        holder.leftInviteLayout.setVisibility(View.GONE);
        holder.rightInviteLayout.setVisibility(View.GONE);
        holder.leftSharePeopleLayout.setVisibility(View.GONE);
        holder.rightSharePeopleLayout.setVisibility(View.GONE);
        holder.leftLinkFrame.setVisibility(View.GONE);
        holder.rightLinkFrame.setVisibility(View.GONE);
        holder.leftGifView.setVisibility(View.GONE);
        holder.officialText.setVisibility(View.GONE);

        // Everything after this reads the parsed payload in chat; msg is kept for its RTM message
        // type.
        RtmMessage msg = bean.getMessage();
        ChatMessage2 chat = ResponseParser.getMessage(msg.getText());
        // A payload that does not parse ends the bind after the reset. The row shows only the time
        // parts set above, and no actions are bound for this message.
        if(chat == null)
            return;

        // Actions are bound before the type branch, so a payload type with no case still gets the
        // full set of listeners.
        bindMessageActions(holder, bean, chat, position);

        // The blur covers the row unless the message is the user's own, the current user has
        // is_vip equal to 1, or the chat is not marked hidden. The result arrives asynchronously,
        // after the bind returns.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {

                if(bean.isBeSelf() || user.getIs_vip() == 1 || !chat.isHide())
                {
                    holder.blurView.setVisibility(View.GONE);
                }
                else
                {
                    holder.blurView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });

        // Only RTM text messages carry the chat payload. Other RTM types keep just the reset
        // state.
        if (msg.getMessageType() ==  MESSAGE_TYPE_TEXT) {

            // These inner blocks are reset only for text messages; other RTM types skip them along
            // with the type branch.
            holder.leftShowLayout.setVisibility(View.GONE);
            holder.leftGwLayout.setVisibility(View.GONE);
            holder.leftRbFrame.setVisibility(View.GONE);
            holder.leftMsgLayout.setVisibility(View.GONE);
            holder.transProgress.setVisibility(View.GONE);
            holder.leftMsgLine.setVisibility(View.GONE);
            holder.leftTransText.setVisibility(View.GONE);
            holder.transIcon.setVisibility(View.GONE);
            holder.leftImagePlaceholder.setVisibility(View.GONE);
            holder.leftImage.setVisibility(View.GONE);
            holder.leftVipIcon.setVisibility(View.GONE);
            holder.leftGiftLayout.setVisibility(View.GONE);

            // A quote line appears whenever the payload carries a quoted bean. It names the quoted
            // author when the profile lookup succeeds, and otherwise shows only the quoted
            // description.
            if(chat.quoteMessageBean != null)
            {
                // Cleared first so a recycled quote does not show while the lookup runs. If the
                // quoted bean has no message, or its text does not parse, the line is shown empty.
                holder.leftQuoteText.setText("");
                if(chat.quoteMessageBean.getMessage() != null)
                {
                    // The quoted bean carries its own RTM message, parsed like this row's to get
                    // the quoted author and text.
                    ChatMessage2 chatMessage = ResponseParser.getMessage(chat.quoteMessageBean.getMessage().getText());

                    if(chatMessage != null)
                    {
                        if(chatMessage.sourceUserId != null && chatMessage.sourceUserId.length() > 0)
                        {
                            UserCache.getInstance().getPersonCenterItemAsync(chatMessage.sourceUserId, new RtmCallback<UserProfile2>() {
                                @Override
                                public void onSuccess(UserProfile2 userProfile) {

                                    // Both values are HTML-escaped before they go into the span
                                    // template. A nickname containing '<' or '&' then renders as
                                    // literal text instead of being parsed by Html.fromHtml.
                                    String desc = String.format(Locale.US, HiyouApplication.getInstance().getResources()
                                            .getString(R.string.__span_style___color__3d5bff____s__span____s_)
                                            , escapeHtml(userProfile.getUser_info().getNickname())
                                            , escapeHtml(chatMessage.getMessageDes()));
                                    holder.leftQuoteText.setText(Html.fromHtml(desc));
                                }

                                @Override
                                public void onFailure(RtmError error) {

                                    holder.leftQuoteText.setText(chatMessage.getMessageDes());

                                }
                            });
                        }
                        else
                        {
                            holder.leftQuoteText.setText(chatMessage.getMessageDes());
                        }
                    }
                }
                // Shown as soon as a quoted bean exists, before any lookup answers, so the line
                // can sit empty until the callback fills it.
                holder.leftQuoteText.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.leftQuoteText.setVisibility(View.GONE);
            }
            // Name and time are shown for every text message; the join case then hides the whole
            // left layout.
            holder.leftName.setVisibility(View.VISIBLE);
            holder.leftTime.setVisibility(View.VISIBLE);

            // The top margin is set on every bind, because recycled holders keep the last layout
            // params they were given.
            RelativeLayout.LayoutParams parameter = (RelativeLayout.LayoutParams) holder.leftLayout.getLayoutParams();
            parameter.topMargin = DeviceInfo.dpToPx(16f);
            holder.leftLayout.setLayoutParams(parameter);

            // A message type with no case leaves only the reset state plus name and time.
            switch (chat.getMessageType()) {

                // A join notice swaps the left layout for the welcome line, which is filled in
                // once the sender's profile arrives.
                case join: // welcome notice
                    holder.leftLayout.setVisibility(View.GONE);
                    holder.welcomeLayout.setVisibility(View.VISIBLE);
                    // Hidden first; only a positive vip_int in the profile shows it again.
                    holder.welcomeVipIcon.setVisibility(View.GONE);

                    UserCache.getInstance().getPersonCenterItemAsync(chat.sourceUserId, new RtmCallback<UserProfile2>() {
                        @Override
                        public void onSuccess(UserProfile2 user) {
                            holder.welcomeName.setText(user.getUser_info().getNickname());
                            // The activated state follows VIP status, so the name can be styled by
                            // state drawables.
                            holder.welcomeName.setActivated(user.getUser_info().getVip_int() > 0);
                            if (user.getUser_info().getVip_int() > 0) {
                                holder.welcomeVipIcon.setVisibility(View.VISIBLE);

                                RequestBuilder<Drawable> drawableRequest = Glide.with(HiyouApplication.getAppContext()).load(user.getUser_info().getVip_icon());
                                drawableRequest.transition(DrawableTransitionOptions.withCrossFade());
                                drawableRequest.into(holder.welcomeVipIcon);
                            }
                        }

                        @Override
                        public void onFailure(RtmError error) {

                        }
                    });

                    break;

                case invitejoin: // channel invitation
                    holder.leftInviteLayout.setVisibility(View.VISIBLE);
                    // The description holds the channel detail. When it does not parse, the block
                    // is still shown and its views keep their previous contents.
                    RoomChannel item = ResponseParser.getChannelDetail2(chat.getMessageDes());

                    if (item != null) {
                        // The default head shows until the 100×100 channel icon loads.
                        RequestOptions options = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                        Glide.with(HiyouApplication.getAppContext()).load(item.getIcon() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options).into(holder.leftInviteHead);
                        holder.leftInviteJoinName.setText(item.getName());
                        holder.leftHotText.setText(item.getHotTip());
                    }
                    break;

                case sharepeople: // shared user card
                    holder.leftSharePeopleLayout.setVisibility(View.VISIBLE);

                    // The description holds the shared user's profile. The card is filled only
                    // when both the profile and its user_info parse.
                    UserProfile2 user2 =ResponseParser.getPersonCenterItem2(chat.getMessageDes());
                    if (user2 != null && user2.getUser_info() != null) {
                        // Sex value 1 switches the card's activated state, which the layout's
                        // state drawables can style.
                        holder.leftSharePeopleLayout.setActivated(user2.getUser_info().getSex() == 1);

                        // A 20×20 copy loads at high priority into the placeholder under the
                        // 300×300 image, so something shows while the larger one downloads.
                        RequestOptions options6 = new RequestOptions().priority(Priority.HIGH).placeholder(R.drawable.img_place_holder);
                        Glide.with(HiyouApplication.getAppContext()).load(user2.getUser_info().getAvatar() +
                                DeviceInfo.getResizedImageUrl(20, 20)).apply(options6).into(holder.leftSharePeoplePlaceholder);

                        Glide.with(HiyouApplication.getAppContext()).load(user2.getUser_info().getAvatar() +
                                DeviceInfo.getResizedImageUrl(300, 300)).into(holder.leftSharePeopleHead);

                        // An empty or null country icon hides the flag, so a recycled card does
                        // not keep another user's flag.
                        if (user2.getUser_info().getCountry_icon() != null &&
                                user2.getUser_info().getCountry_icon().length() > 0) {
                            holder.leftShareCountryIcon.setVisibility(View.VISIBLE);
                            Glide.with(HiyouApplication.getAppContext()).load(user2.getUser_info().getCountry_icon()).into(holder.leftShareCountryIcon);
                        } else {
                            holder.leftShareCountryIcon.setVisibility(View.GONE);
                        }
                        Glide.with(HiyouApplication.getAppContext()).load(user2.getUser_info().getVip_icon()).into(holder.leftShareVipIcon);
                        holder.leftSharePeopleName.setText(user2.getUser_info().getNickname());
                    }

                    break;

                case gift: // gift
                    holder.leftGiftLayout.setVisibility(View.VISIBLE);
                    // The description is placed into a resource format string with Locale.US. The
                    // gift icon loads from the payload's resource URL with no size suffix.
                    holder.leftGiftText.setText(String.format(Locale.US, HiyouApplication.getInstance().getResources().getString(R.string._gift_x_s_), chat.getMessageDes()));

                    RequestOptions options1 = new RequestOptions().priority(Priority.HIGH).placeholder(R.drawable.img_place_holder);
                    Glide.with(HiyouApplication.getAppContext()).load(chat.getMessageResouce()).apply(options1).into(holder.leftGiftIcon);

                    // With a target user, the tip line shows that user's nickname once the profile
                    // arrives.
                    if(chat.targetUserId != null)
                    {
                        UserCache.getInstance().getPersonCenterItemAsync(chat.targetUserId, new RtmCallback<UserProfile2>() {
                            @Override
                            public void onSuccess(UserProfile2 user) {
                                // The tip layout was hidden in the reset and appears only once the
                                // target's profile loads.
                                holder.leftTipLayout.setVisibility(View.VISIBLE);
                                holder.leftTipText.setText(user.getUser_info().getNickname());
                            }

                            @Override
                            public void onFailure(RtmError error) {

                            }
                        });
                    }

                    break;
                case picture: // image
                    holder.leftImagePlaceholder.setVisibility(View.VISIBLE);
                    holder.leftImage.setVisibility(View.VISIBLE);

                    // Same two-step load as the shared card: a 20×20 high-priority placeholder
                    // first, then the 350×600 image with a cross-fade on top.
                    RequestOptions options2 = new RequestOptions().priority(Priority.HIGH).placeholder(R.drawable.img_place_holder);
                    Glide.with(HiyouApplication.getAppContext())
                    .load(chat.getMessageResouce() + DeviceInfo.getResizedImageUrl(20, 20)).apply(options2)
                            .into(holder.leftImagePlaceholder);

                    Glide.with(HiyouApplication.getAppContext()).load(chat.getMessageResouce() + DeviceInfo.getResizedImageUrl(350, 600))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.leftImage);
                    break;

                case giphy: // gif
                    holder.leftGifView.setVisibility(View.VISIBLE);
                    // The GIF is fetched by the message description through GPHCore (by id). A null
                    // result leaves the view empty. The callback can complete after this holder
                    // has been rebound.
                    GPHCore.INSTANCE.gifById(chat.getMessageDes(), new Function2<MediaResponse, Throwable, Unit>() {
                        @Override
                        public Unit invoke(MediaResponse searchResult, Throwable throwable) {
                            if (searchResult != null) {
                                holder.leftGifView.setMedia(searchResult.getData()
                                        , RenditionType.original, ContextCompat.getDrawable(HiyouApplication.getAppContext(), R.drawable.shape_cccccc_8));
                            }
                            // Returning null satisfies the Unit return type from Java.
                            return null;
                        }
                    });

                    break;
                case show: // show
                    holder.leftShowLayout.setVisibility(View.VISIBLE);
                    // getShowVos parses the description. When it returns null, the block is shown
                    // with its previous name and price.
                    ShowItem vos = ResponseParser.getShowVos(chat.getMessageDes());
                    if (vos != null) {
                        holder.leftShowName.setText(vos.getName());
                        // Concatenating makes the argument a String whatever the price type, so
                        // setText never receives an int resource id.
                        holder.leftShowPrice.setText("" + vos.getPrice());
                    }
                    break;
                case gw: // gift win
                    holder.leftGwLayout.setVisibility(View.VISIBLE);
                    // gw and hb both parse the description with getGWVos. gw reads the name, win
                    // amount and icon, while hb reads only the gift amount.
                    GameRecord getGW = ResponseParser.getGWVos(chat.getMessageDes());
                    if (getGW != null) {
                        holder.leftGnText.setText(getGW.getName());

                        holder.leftGwText.setText(getGW.getWin_amount());
                        RequestOptions options3 = new RequestOptions().priority(Priority.HIGH);
                        // The icon loads at high priority with the 100×100 suffix and no
                        // placeholder.
                        Glide.with(HiyouApplication.getAppContext()).load(getGW.getIcon() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options3).into(holder.gwIcon);
                    }
                    break;

                case hb: // gift amount
                    holder.leftRbFrame.setVisibility(View.VISIBLE);
                    GameRecord getGN = ResponseParser.getGWVos(chat.getMessageDes());
                    if (getGN != null) {
                        holder.leftRbText.setText(getGN.getGift_amount());
                    }
                    break;

                case mp3: // voice
                    // The animation state depends on whether this row is the one last tapped for
                    // playback. Both calls must stay, so a recycled holder does not keep another
                    // row's state.
                    if(position == playingPosition)
                    {
                        holder.leftSoundAnim.playAnimation();
                    }else
                    {
                        holder.leftSoundAnim.cancelAnimation();
                    }
                    holder.leftSoundLayout.setVisibility(View.VISIBLE);
                    // The description holds the clip length in seconds. The label shows it with a
                    // trailing quote mark. The width grows linearly, at 15 + 3 × seconds dp, so
                    // "5" gives 30 dp and "12" gives 51 dp. The read flag drives the icon's
                    // activated state.
                    if (chat.getMessageDes() != null && chat.getMessageDes().length() > 0) {
                        holder.leftSoundText.setText(String.format(Locale.getDefault(), "%s\"", chat.getMessageDes()));
                        float time = Float.parseFloat( chat.getMessageDes());

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.leftSoundText.getLayoutParams();
                        // A fractional value also works, since it is parsed as a float: "1.5"
                        // gives 15 + 4.5 = 19.5 dp before dpToPx.
                        layoutParams.width = DeviceInfo.dpToPx(15f + (3f * (time)));
                        holder.leftSoundText.setLayoutParams(layoutParams);

                        // hasRead lives on the bean, so the read look survives recycling.
                        holder.leftSoundIcon.setActivated(bean.hasRead);
                    }
                    break;

                case official: // official notice
                    // Official notices hide the date separator even when the day check above
                    // showed it.
                    holder.timeFrame.setVisibility(View.GONE);
                    if (chat.getMessageDes() != null && chat.getMessageDes().length() > 0) {
                        MessageCard messageOfficialVos = ResponseParser.getMessageOfficialVos(chat.getMessageDes());
                        if (messageOfficialVos != null) {
                            switch (messageOfficialVos.getMessageTemplate()) {
                                default:
                                    break;
                            }
                        } else {
                            // When the description is not an official-notice object, it is shown
                            // as plain text.
                            holder.officialText.setVisibility(View.VISIBLE);
                            holder.officialText.setText(chat.getMessageDes());
                        }
                    }
                    break;

                case normal: // text

                    // Translation state lives on the bean, not the holder. A finished translation
                    // or one still in progress survives recycling and is redrawn here.
                    if(bean.getTrans() != null && bean.getTrans().length() > 0)
                    {
                        holder.transIcon.setEnabled(false);
                        holder.leftTransText.setText(bean.getTrans());
                        holder.leftMsgLine.setVisibility(View.VISIBLE);
                        holder.leftTransText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // While a translation is pending, only the divider and spinner show; the
                        // text waits for the callback to store it on the bean.
                        if(bean.isTranslating())
                        {
                            holder.leftMsgLine.setVisibility(View.VISIBLE);
                            holder.transProgress.setVisibility(View.VISIBLE);
                        }
                    }
                    // Link spans receive taps only through LinkMovementMethod. Without the next
                    // line the text shows colour but does not respond to clicks.
                    holder.leftMsg.setText(linkifyText(holder, chat.getMessageDes()));
                    holder.leftMsg.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.leftMsgLayout.setVisibility(View.VISIBLE);
                    holder.leftMsg.setVisibility(View.VISIBLE);
                    // A leading @-mention also appears in the tip line.
                    String mention = extractAtMention(chat.getMessageDes());
                    // An empty result means no mention, so the tip line stays hidden from the
                    // reset.
                    if(mention.length() > 0)
                    {
                        holder.leftTipLayout.setVisibility(View.VISIBLE);
                        holder.leftTipText.setText(mention);
                    }
                    break;

                case sharelink: // shared web link
                    holder.leftLinkFrame.setVisibility(View.VISIBLE);
                    // The description is parsed into a link item here for display; the tap handler
                    // parses it again to get the URL.
                    ShareLinkItem linkItem = ResponseParser.getShareLinkItem2(chat.getMessageDes());
                    if (linkItem != null) {
                        RequestOptions options5 = new RequestOptions().placeholder(R.drawable.icon_web_default);
                        Glide.with(HiyouApplication.getAppContext()).
                                load(linkItem.getImage()).apply(options5).into(holder.leftLinkFace);

                        // The title view shows the URL, and the description view shows the page
                        // title.
                        holder.leftLinkTitle.setText(linkItem.getUrl());
                        holder.leftLinkDesc.setText(linkItem.getTitle());
                    }
                    break;
            }

            if(holder.leftQuoteText.getVisibility() != View.VISIBLE &&
                    holder.leftTipLayout.getVisibility() != View.VISIBLE &&
                    temp_bean != null && temp_bean.getMessage() != null)
            {
                ChatMessage2 temp_message = ResponseParser.getMessage(temp_bean.getMessage().getText());
                if(temp_message != null)
                {
                    if(temp_message.getMessageDes() != null)
                    {
                        at_mention = extractAtMention(temp_message.getMessageDes());
                    }
                    if(temp_message != null && temp_message.quoteMessageBean == null && TextUtils.equals(temp_message.sourceUserId, chat.sourceUserId) &&
                            temp_message.getMessageType() != ChatMessage2.MessageType.join &&
                            holder.timeFrame.getVisibility() != View.VISIBLE)
                    {
                        at_mention.length();
                    }
                }
            }

            // For other senders, the name and VIP icon come from that sender's profile. An
            // enterRtc message also fills the shared-user card with the sender's own details.
            if (!bean.isBeSelf()) {

                UserCache.getInstance().getPersonCenterItemAsync(chat.sourceUserId, new RtmCallback<UserProfile2>() {
                    @Override
                    public void onSuccess(UserProfile2 user) {
                        // position was captured at bind time. If the holder now sits at another
                        // position, the late profile is dropped.
                        if (holder.getAdapterPosition() != position)
                            return;

                        // enterRtc reuses the shared-user card, filled here from the sender's
                        // profile instead of the payload.
                        if (chat.getMessageType() == ChatMessage2.MessageType.enterRtc) {
                            holder.leftSharePeopleLayout.setVisibility(View.VISIBLE);

                            // The enterRtc card loads a 100×100 avatar behind the default head
                            // placeholder, while the sharepeople case uses a 20×20 and a 300×300
                            // copy.
                            RequestOptions options = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                            Glide.with(HiyouApplication.getAppContext()).load(user.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options).into(holder.leftSharePeopleHead);

                            if (user.getUser_info().getCountry_icon() != null && user.getUser_info().getCountry_icon().length() > 0) {
                                holder.leftShareCountryIcon.setVisibility(View.VISIBLE);
                                Glide.with(HiyouApplication.getAppContext()).load(user.getUser_info().getCountry_icon()).into(holder.leftShareCountryIcon);
                            } else {
                                holder.leftShareCountryIcon.setVisibility(View.GONE);
                            }

                            Glide.with(HiyouApplication.getAppContext()).load(user.getUser_info().getVip_icon()).into(holder.leftShareVipIcon);

                            holder.leftSharePeopleName.setText(user.getUser_info().getNickname());
                        }

                        // The VIP icon was hidden in the reset and is shown only when vip_int is
                        // positive.
                        if (user.getUser_info().getVip_int() > 0) {
                            holder.leftVipIcon.setVisibility(View.VISIBLE);

                            RequestBuilder<Drawable> drawableRequest = Glide.with(HiyouApplication.getAppContext()).load(user.getUser_info().getVip_icon());
                            drawableRequest.transition(DrawableTransitionOptions.withCrossFade());
                            drawableRequest.into(holder.leftVipIcon);
                        }

                        holder.leftName.setText(user.getUser_info().getNickname());
                        holder.leftName.setActivated(user.getUser_info().getVip_int() > 0);
                    }
                    @Override
                    public void onFailure(RtmError error) {
                    }
                });

            } else {

                // For own messages, the current user's nickname and VIP icon are used. The icon is
                // made visible whatever is_vip says.
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // The same late-answer check as for other senders.
                        if (holder.getAdapterPosition() != position)
                            return;

                        RequestBuilder<Drawable> drawableRequest = Glide.with(HiyouApplication.getAppContext()).load(user.getVip_icon());
                        drawableRequest.transition(DrawableTransitionOptions.withCrossFade());
                        drawableRequest.into(holder.leftVipIcon);

                        holder.leftVipIcon.setVisibility(View.VISIBLE);

                        holder.leftName.setText(user.getNickname());
                        // Own VIP status is read from is_vip here, while other senders use
                        // vip_int.
                        holder.leftName.setActivated(user.getIs_vip() > 0);
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; no message is filtered out here.
        return messages.size();
    }

    /**
     * Shows the message menu, 196 × 61 dp, directly above the anchor. The y offset of −(anchor
     * height + 61 dp) lifts the popup so its bottom meets the anchor's top. The offsetY argument
     * is used as the horizontal offset.
     */
    private void showPopupMenu(MessageViewHolder holder, View v, int offsetY, ChatMessage bean) {

        // Inflated with a null parent, so layout params on the menu's root in the XML are ignored;
        // the PopupWindow size below sets its size.
        View popupView = LayoutInflater.from(v.getContext()).inflate(R.layout.view_message_op, null);
        // The true argument makes the popup focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(popupView, DeviceInfo.dpToPx(196), DeviceInfo.dpToPx(61), true);

        popupWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's own views normally.
        popupWindow.setTouchInterceptor((v1, event) -> {
            return false;
        });

        // The four menu items are translate, copy, report and reply.
        View v_trans = popupView.findViewById(R.id.op_trans);
        View v_copy = popupView.findViewById(R.id.op_copy);
        View v_tip = popupView.findViewById(R.id.op_tip);
        View v_reply = popupView.findViewById(R.id.op_reply);

        v_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each item dismisses the menu first, so any item tap closes it before acting.
                dismissPopup();
                RtmMessage msg = bean.getMessage();
                // Translation is offered only for incoming RTM text messages of normal type with
                // non-empty text. The result and in-progress flag are stored on the bean, so a
                // rebind shows them.
                if (msg.getMessageType() ==  MESSAGE_TYPE_TEXT && !bean.isBeSelf()) {
                    ChatMessage2 m = ResponseParser.getMessage(msg.getText());
                    if (m != null && m.getMessageType() == ChatMessage2.MessageType.normal && m.getMessageDes() != null && m.getMessageDes().length() > 0) {

                        holder.transIcon.setEnabled(false);

                        bean.setTranslating(true);
                        holder.leftMsgLine.setVisibility(View.VISIBLE);
                        holder.transProgress.setVisibility(View.VISIBLE);
                        // Only the payload text is sent. The callbacks store the outcome on the
                        // bean and draw it in this holder.
                        TranslateManager.getInstance().translateAuto(m.getMessageDes(), new RtmCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                holder.transProgress.setVisibility(View.GONE);
                                bean.setTranslating(false);
                                bean.setTrans(s);
                                holder.leftMsgLine.setVisibility(View.VISIBLE);
                                holder.leftTransText.setVisibility(View.VISIBLE);
                                holder.leftTransText.setText(s);
                            }

                            @Override
                            public void onFailure(RtmError errorInfo) {
                                holder.transProgress.setVisibility(View.GONE);
                                bean.setTranslating(false);
                                holder.leftTransText.setVisibility(View.VISIBLE);
                                // The error message is shown in the translation line but not
                                // stored on the bean, so a rebind shows neither it nor the
                                // spinner.
                                holder.leftTransText.setText(errorInfo.getMessage());
                            }
                        });
                    }
                }
            }
        });

        v_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissPopup();
                if (listener != null) {
                    // The reply uses the name currently shown in the row. It is empty if the
                    // profile lookup has not answered yet.
                    listener.onReply(holder.leftName.getText().toString(), bean);
                }
            }
        });

        v_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissPopup();
                if (listener != null) {
                    listener.onCopy(bean);
                }
            }
        });

        v_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissPopup();
                RtmMessage msg = bean.getMessage();
                // Reporting is offered only for incoming RTM text messages whose payload parses.
                if (msg.getMessageType() ==  MESSAGE_TYPE_TEXT && !bean.isBeSelf()) {
                    ChatMessage2 m = ResponseParser.getMessage(msg.getText());
                    if (m != null) {
                        if (listener != null) {
                            // The report carries the sender id from the payload and the name shown
                            // in the row.
                            listener.onReport(m.sourceUserId, holder.leftName.getText().toString());
                        }
                    }
                }
            }
        });

        popupWindow.showAsDropDown(v, offsetY, -v.getHeight() - DeviceInfo.dpToPx(61));
    }

    /**
     * Clears the reference only after dismissing a popup that is showing.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Listeners are set again on every bind and capture this bean, chat and position, so they
     * always act on the message currently bound to the holder.
     */
    private void bindMessageActions(MessageViewHolder holder, ChatMessage bean, ChatMessage2 chat, int position) {

        // A tap anywhere on the row is routed to onTranslate, debounced like the others.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    // For example, with the last accepted tap at 10_000 ms, a tap at 10_900 is
                    // dropped; one at 11_001 goes through and becomes the new mark.
                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000)
                        return;

                    holder.lastClickTime = System.currentTimeMillis();

                    listener.onTranslate(bean);
                }
            }
        });

        holder.transIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000)
                        return;

                    holder.lastClickTime = System.currentTimeMillis();

                    // Same test as the menu's translate item: an incoming RTM text message with a
                    // normal payload and non-empty text.
                    RtmMessage msg = bean.getMessage();
                    if (msg.getMessageType() ==  MESSAGE_TYPE_TEXT && !bean.isBeSelf()) {
                        ChatMessage2 m = ResponseParser.getMessage(msg.getText());
                        if (m != null && m.getMessageType() == ChatMessage2.MessageType.normal && m.getMessageDes() != null && m.getMessageDes().length() > 0) {

                            // A disabled view gets no clicks, so a second tap cannot start another
                            // translation while this one is pending.
                            holder.transIcon.setEnabled(false);

                            bean.setTranslating(true);
                            holder.leftMsgLine.setVisibility(View.VISIBLE);
                            holder.transProgress.setVisibility(View.VISIBLE);
                            TranslateManager.getInstance().translateAuto(m.getMessageDes(), new RtmCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    // The bean is updated before the position check. The result is
                                    // kept even if the holder now shows another row, and the next
                                    // bind of this message draws it.
                                    bean.setTranslating(false);
                                    bean.setTrans(s);
                                    if (holder.getAdapterPosition() != position)
                                        return;
                                    holder.transProgress.setVisibility(View.GONE);
                                    holder.leftMsgLine.setVisibility(View.VISIBLE);
                                    holder.leftTransText.setVisibility(View.VISIBLE);
                                    holder.leftTransText.setText(s);
                                }

                                @Override
                                public void onFailure(RtmError errorInfo) {
                                    // Failure clears the pending flag but stores nothing, so the
                                    // next bind shows neither spinner nor error.
                                    bean.setTranslating(false);
                                    if (holder.getAdapterPosition() != position)
                                        return;
                                    holder.transProgress.setVisibility(View.GONE);
                                    holder.leftTransText.setVisibility(View.VISIBLE);
                                    holder.leftTransText.setText(errorInfo.getMessage());
                                }
                            });

                        }
                    }
                }
            }
        });

        // The left avatar, the name line and the right avatar all send the bean to onMessageClick,
        // not a user id.
        holder.getLeftHeaderProxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000)
                        return;

                    holder.lastClickTime = System.currentTimeMillis();

                    listener.onMessageClick(bean);
                }
            }
        });

        holder.leftNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000)
                        return;

                    holder.lastClickTime = System.currentTimeMillis();

                    listener.onMessageClick(bean);
                }
            }
        });

        holder.rightHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000)
                        return;

                    holder.lastClickTime = System.currentTimeMillis();

                    listener.onMessageClick(bean);
                }
            }
        });

        // Long-pressing any content block opens the menu for every type except join. The menu is
        // anchored to the view that was pressed.
        holder.leftImagePlaceholder.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Each long press reparses the bean's text rather than using chat. It returns true
                // to consume the press even when no menu opens.
                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() != ChatMessage2.MessageType.join)
                        showPopupMenu(holder, v, 0, bean);
                }

                return true;
            }
        });

        // Taps on either image layer, left or right, open the message detail.
        holder.leftImagePlaceholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000)
                        return;

                    holder.lastClickTime = System.currentTimeMillis();

                    listener.onMessageDetail(bean);
                }
            }
        });

        holder.leftImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() != ChatMessage2.MessageType.join)
                        showPopupMenu(holder, v, 0, bean);
                }

                return true;
            }
        });

        holder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000)
                        return;

                    holder.lastClickTime = System.currentTimeMillis();

                    listener.onMessageDetail(bean);
                }
            }
        });

        holder.rightImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() != ChatMessage2.MessageType.join)
                        showPopupMenu(holder, v, 0, bean);
                }

                return true;
            }
        });

        holder.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000)
                        return;

                    holder.lastClickTime = System.currentTimeMillis();

                    listener.onMessageDetail(bean);
                }
            }
        });

        holder.leftSoundLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() != ChatMessage2.MessageType.join)
                        showPopupMenu(holder, v, 0, bean);
                }

                return true;
            }
        });

        holder.leftSoundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    // Voice taps skip the one-second check but still stamp lastClickTime. A voice
                    // tap therefore blocks the row's other debounced taps for the next second.
                    // playingPosition is the adapter position captured when this holder was last
                    // bound.
                    playingPosition = position;
                    holder.lastClickTime = System.currentTimeMillis();
                    listener.onVoicePlay(bean, holder.leftSoundAnim, holder.leftSoundProgress);
                }
            }
        });

        holder.rightSoundLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() != ChatMessage2.MessageType.join)
                        showPopupMenu(holder, v, 0, bean);
                }

                return true;
            }
        });

        holder.rightSoundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    // Same as the left voice block, with the right-side animation and progress
                    // views.
                    playingPosition = position;
                    holder.lastClickTime = System.currentTimeMillis();
                    listener.onVoicePlay(bean, holder.rightSoundAnim, holder.rightSoundProgress);
                }
            }
        });

        holder.leftGiftLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() != ChatMessage2.MessageType.join)
                        showPopupMenu(holder, v, 0, bean);
                }

                return true;
            }
        });

        // A tap on the gift block forwards the message.
        holder.leftGiftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000)
                        return;

                    holder.lastClickTime = System.currentTimeMillis();

                    listener.onForward(bean);
                }
            }
        });

        // A tap on the show block calls onMessageHide.
        holder.leftShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000)
                        return;

                    holder.lastClickTime = System.currentTimeMillis();

                    listener.onMessageHide(bean);
                }
            }
        });

        // The game-win and amount blocks both call onMessageAction.
        holder.leftGwLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000)
                        return;

                    holder.lastClickTime = System.currentTimeMillis();

                    listener.onMessageAction(bean);
                }
            }
        });

        holder.leftRbFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000)
                        return;

                    holder.lastClickTime = System.currentTimeMillis();

                    listener.onMessageAction(bean);
                }
            }
        });

        holder.rightSharePeopleLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() != ChatMessage2.MessageType.join)
                        showPopupMenu(holder, v, 0, bean);
                }

                return true;
            }
        });

        // Shared-user taps are not debounced. An enterRtc card opens the sender, and any other
        // card opens the user parsed from the payload.
        holder.rightSharePeopleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    // lastClickTime is stamped without the check. This tap is never dropped, but
                    // it still starts a one-second block for the row's debounced taps.
                    holder.lastClickTime = System.currentTimeMillis();

                    if(chat.getMessageType() == ChatMessage2.MessageType.enterRtc)
                    {
                        listener.onUserClick(chat.sourceUserId);
                    }
                    else
                    {
                        // Any other card type reparses the description for the shared user's id; a
                        // card that does not parse does nothing.
                        UserProfile2 user2 =ResponseParser.getPersonCenterItem2(chat.getMessageDes());
                        if(user2 != null && user2.getUser_info() != null)
                        {
                            listener.onUserClick(user2.getUser_info().getUser_id());
                        }
                    }
                }
            }
        });

        holder.leftSharePeopleLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() != ChatMessage2.MessageType.join)
                        showPopupMenu(holder, v, 0, bean);
                }

                return true;
            }
        });

        holder.leftSharePeopleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    holder.lastClickTime = System.currentTimeMillis();

                    if(chat.getMessageType() == ChatMessage2.MessageType.enterRtc)
                    {
                        listener.onUserClick(chat.sourceUserId);
                    }
                    else
                    {
                        UserProfile2 user2 =ResponseParser.getPersonCenterItem2(chat.getMessageDes());
                        if(user2 != null && user2.getUser_info() != null)
                        {
                            listener.onUserClick(user2.getUser_info().getUser_id());
                        }
                    }
                }
            }
        });

        holder.leftLinkFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() != ChatMessage2.MessageType.join)
                        showPopupMenu(holder, v, 0, bean);
                }

                return true;
            }
        });

        // Link taps reparse the payload on each click and open its URL when it parses.
        holder.leftLinkFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    // Like shared-user taps, link and invite taps stamp lastClickTime without
                    // checking it.
                    holder.lastClickTime = System.currentTimeMillis();

                    ShareLinkItem item = ResponseParser.getShareLinkItem2(chat.getMessageDes());
                    if (item != null)
                        listener.onOpenUrl(item.getUrl());
                }
            }
        });

        holder.rightLinkFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() != ChatMessage2.MessageType.join)
                        showPopupMenu(holder, v, 0, bean);
                }

                return true;
            }
        });

        holder.rightLinkFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    holder.lastClickTime = System.currentTimeMillis();

                    ShareLinkItem item = ResponseParser.getShareLinkItem2(chat.getMessageDes());
                    if (item != null)
                        listener.onOpenUrl(item.getUrl());
                }
            }
        });

        holder.rightInviteLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() != ChatMessage2.MessageType.join)
                        showPopupMenu(holder, v, 0, bean);
                }

                return true;
            }
        });

        // Invite taps reparse the channel payload on each click and pass the parsed channel on.
        holder.rightInviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    holder.lastClickTime = System.currentTimeMillis();

                    // The channel is reparsed at tap time; a payload that no longer parses makes
                    // the tap do nothing.
                    RoomChannel item = ResponseParser.getChannelDetail2(chat.getMessageDes());
                    if (item != null)
                        listener.onChannelClick(item);

                }
            }
        });


        holder.leftInviteLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() != ChatMessage2.MessageType.join)
                        showPopupMenu(holder, v, 0, bean);
                }

                return true;
            }
        });

        holder.leftInviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    holder.lastClickTime = System.currentTimeMillis();

                    RoomChannel item = ResponseParser.getChannelDetail2(chat.getMessageDes());
                    if (item != null)
                        listener.onChannelClick(item);
                }
            }
        });

        // The message block opens the menu for every type except join, anchored to itself.
        holder.leftMsgLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() != ChatMessage2.MessageType.join)
                        showPopupMenu(holder, holder.leftMsgLayout, 0, bean);
                }

                return true;
            }
        });

        // The name, the whole row and the message text open the menu only for normal messages,
        // always anchored to the message layout.
        holder.leftNameLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() == ChatMessage2.MessageType.normal)
                        showPopupMenu(holder, holder.leftMsgLayout, 0, bean);
                }

                return true;
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() == ChatMessage2.MessageType.normal)
                        showPopupMenu(holder, holder.leftMsgLayout, 0, bean);
                }

                return true;
            }
        });


        holder.leftMsg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ChatMessage2 chatMessage = ResponseParser.getMessage(bean.getMessage().getText());
                if (chatMessage != null) {
                    if (chatMessage.getMessageType() == ChatMessage2.MessageType.normal)
                        showPopupMenu(holder, holder.leftMsgLayout, 0, bean);
                }

                return true;
            }
        });
    }
}

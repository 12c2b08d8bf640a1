/*
 * Pages through chat conversations, one inflated item view per conversation. instantiateItem shows
 * the time and a summary of the conversation's last message. It loads the other account's avatar
 * and VIP icon asynchronously from the user cache and wires item and settings clicks to the
 * listener with the page position. Each page view is added to the container and returned as the
 * page object; destroyItem removes it again, and isViewFromObject matches pages by identity. The
 * list given to the constructor is stored by reference, so getCount reports that list's current
 * size.
 */
package app.ui.popup;

import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;


import app.api.net.ResponseParser;
import app.data.model2.ChatMessage;
import app.data.model2.ChatMessage2;
import app.data.model2.ChatConversation;
import app.data.model2.UserProfile2;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.cache.UserCache;
import app.device.DeviceInfo;
import app.call.util.TimeFormatter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmMessageType;

import java.util.ArrayList;

public class MessagePagerAdapter extends PagerAdapter {

    /**
     * The constructor replaces this initial list. getCount calls size() directly, so a null list
     * passed in makes it throw.
     */
    public ArrayList<ChatConversation> messages = new ArrayList<>();
    /**
     * May be null; both click handlers check before calling it.
     */
    public OnItemActionListener listener;

    public MessagePagerAdapter(ArrayList<ChatConversation> messages) {
        this.messages = messages;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the LinearLayout that instantiateItem returned for this position.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with a null parent and added to the container explicitly near the end of this
        // method.
        LinearLayout view = (LinearLayout) LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_message2, null);

        ChatConversation conversation = messages.get(position);

        ImageView headerImageView = view.findViewById(R.id.poster_image);
        TextView timeView = view.findViewById(R.id.tv_time);
        TextView valueView = view.findViewById(R.id.tv_message);
        final ImageView vipIconView = view.findViewById(R.id.icon_vip);
        final ImageView settingView = view.findViewById(R.id.icon_setting);
        // position is captured when the page is created, so both callbacks report that page's
        // index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(position);
            }
        });
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSettingClick(position);
            }
        });
        final ImageView finalHeaderImageView = headerImageView;
        // Looks up the other account's profile. The views are filled only on success; on failure
        // the avatar and VIP icon keep their layout defaults.
        UserCache.getInstance().getPersonCenterItemAsync(conversation.getAccountOther(), new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 data) {
                // Both the avatar and the VIP icon load only when user info and its avatar are
                // non-null.
                if (data.getUser_info() != null) {
                    if (data.getUser_info().getAvatar() != null) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.child_icon_teacher_default_head);
                        // The avatar URL gets DeviceInfo's 100×100 resize suffix appended, and the
                        // default head shows until the image arrives. Using the application
                        // context means the Glide request is not tied to an activity's lifecycle.
                        Glide.with(HiyouApplication.getAppContext())
                                .load(data.getUser_info().getAvatar()
                                        +
                                        DeviceInfo.getResizedImageUrl(100, 100))
                                .apply(options)
                                .into(finalHeaderImageView);

                        // The VIP icon sits inside the avatar check, so a user with no avatar also
                        // gets no VIP icon. It appears with a cross-fade.
                        RequestBuilder<Drawable> drawableRequest = Glide.with(HiyouApplication.getAppContext()).load(data.getUser_info().getVip_icon());
                        drawableRequest.transition(DrawableTransitionOptions.withCrossFade());
                        drawableRequest.into(vipIconView);
                    }
                }
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
        if (conversation.getMessageBeanList() != null &&
                conversation.getMessageBeanList().size() > 0) {
            // The last entry of the message list is the one previewed. A null or empty list leaves
            // both time and text at their layout defaults.
            ChatMessage msg = conversation.getMessageBeanList().get(conversation.getMessageBeanList().size() - 1);
            RtmMessage rtmMessage = msg.getMessage();
            long timets = msg.timets;
            String timeStr = "";
            // Time source: a positive local timets is formatted as is. Otherwise the
            // server-received timestamp is used if it is positive. Otherwise the time stays "".
            // For example, timets 0 with a server timestamp of 5000 formats 5000 as HH:mm.
            if (timets <= 0) {
                if (rtmMessage.getServerReceivedTs() <= 0) {

                } else {
                    timets = rtmMessage.getServerReceivedTs();
                    timeStr = TimeFormatter.format(timets, "HH:mm");
                }
            } else {
                timeStr = TimeFormatter.format(timets, "HH:mm");
            }

            timeView.setText(timeStr);
            // text messages carry a serialized chat message
            if (rtmMessage.getMessageType() == RtmMessageType.TEXT) {
                // Only TEXT messages are parsed. A null parse result, or a non-text message,
                // leaves the summary text at its layout default.
                ChatMessage2 chatMessage2 = ResponseParser.getMessage(rtmMessage.getText());
                if (chatMessage2 != null) {
                    // normal shows the message's own description; the other listed types show a
                    // fixed label, and any unlisted type leaves the text unchanged.
                    switch (chatMessage2.getMessageType()) {
                        case normal:
                            valueView.setText(chatMessage2.getMessageDes());
                            break;
                        case whatsapp:
                            valueView.setText(R.string._whatsapp_);
                            break;
                        case picture:
                            valueView.setText(R.string._picture_);
                            break;
                        case gift:
                            valueView.setText(R.string._received_a_gift_message_);
                            break;
                        case game:
                            valueView.setText(R.string._game_invite_);
                            break;
                        case video:
                            valueView.setText(R.string._video_call_);
                            break;
                        case mp3:
                            valueView.setText(R.string._voice_);
                            break;
                        case invitecall:
                            valueView.setText(R.string._call_me_);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // The view is added here and also returned, so the object later passed to destroyItem and
        // isViewFromObject is this same view.
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because each page's object is its own view.
        return view == (View) object;
    }

    /**
     * Receives the page index for taps on the whole item and on its settings icon.
     */
    public interface OnItemActionListener {
        void onItemClick(int position);

        void onSettingClick(int position);
    }
}

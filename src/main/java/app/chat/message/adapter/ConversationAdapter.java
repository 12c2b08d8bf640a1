package app.chat.message.adapter;

import app.api.net.ResponseParser;
import app.data.cache.RoomInfoCache;
import app.data.cache.UserCache;
import app.data.model2.ChannelInfo;
import app.data.model2.ChatConversation;
import app.data.model2.ChatMessage;
import app.data.model2.ChatMessage2;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.ui.base.HeaderAdapter;
import app.call.util.TimeFormatter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.user.User;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmMessageType;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Binds one row per conversation. Group rows take their name and icon from RoomInfoCache, other
 * rows from UserCache, both keyed by the other account id as a string.
 */
public class ConversationAdapter extends HeaderAdapter<ChatConversation> {

    /**
     * Only the row tap checks this. Delete, no-disturb and avatar taps still reach the listener
     * while it is true.
     */
    public boolean clickBlocked = false;

    public ConversationAdapter(ArrayList<ChatConversation> arrayList) {
        setItems(arrayList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, final ChatConversation chatConversation) {
        ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
        // Cleared before the async load so a recycled holder does not show the previous row's
        // picture while the lookup runs.
        ConversationViewHolder.getPosterImage(conversationViewHolder).setImageDrawable(null);
        if (chatConversation.isGroup) {
            ConversationViewHolder.getGroupIcon(conversationViewHolder).setVisibility(View.VISIBLE);
            // Filled in asynchronously. On failure the row's views are left as they are.
            RoomInfoCache.getInstance().getRoomInfoAsync(String.valueOf(chatConversation.getAccountOther()), new RtmCallback<ChannelInfo>() {
                @Override
                public void onSuccess(ChannelInfo channelInfo) {
                    // The resize suffix is appended to the icon URL to request a 100x100 image.
                    // The placeholder shows until it loads.
                    Glide.with(HiyouApplication.getAppContext())
                            .load(channelInfo.getIcon()+ DeviceInfo.getResizedImageUrl(100, 100))
                            .apply(new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head))
                            .into(ConversationViewHolder.getPosterImage(conversationViewHolder));
                    ConversationViewHolder.getNameView(conversationViewHolder).setText(channelInfo.getName());
                    // Group rows have no VIP or country badge. They are cleared so a recycled
                    // holder does not keep a user's badges.
                    ConversationViewHolder.getVipIcon(conversationViewHolder).setImageDrawable(null);
                    ConversationViewHolder.getCountryIcon(conversationViewHolder).setImageDrawable(null);
                }

                @Override
                public void onFailure(RtmError rtmError) {

                }
            });
        } else {
            // INVISIBLE rather than GONE, so the row keeps the same layout width as a group row.
            ConversationViewHolder.getGroupIcon(conversationViewHolder).setVisibility(View.INVISIBLE);
            UserCache.getInstance().getPersonCenterItemAsync(String.valueOf(chatConversation.getAccountOther()), new RtmCallback<UserProfile2>() {
                @Override
                public void onSuccess(UserProfile2 userProfile2) {
                    Glide.with(HiyouApplication.getAppContext())
                            .load(userProfile2.getUser_info().getAvatar()+DeviceInfo.getResizedImageUrl(100, 100))
                            .apply(new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head))
                            .into(ConversationViewHolder.getPosterImage(conversationViewHolder));
                    // A remark name is used only when it is non-null and non-empty; otherwise the
                    // nickname is shown.
                    ConversationViewHolder.getNameView(conversationViewHolder).setText(userProfile2.getUser_info().getRemark_name() != null && userProfile2.getUser_info().getRemark_name().length() > 0 ? userProfile2.getUser_info().getRemark_name() : userProfile2.getUser_info().getNickname());
                    Glide.with(HiyouApplication.getAppContext())
                            .load(userProfile2.getUser_info().getVip_icon()).into(ConversationViewHolder.getVipIcon(conversationViewHolder));
                    Glide.with(HiyouApplication.getAppContext())
                            .load(userProfile2.getUser_info().getCountry_icon()).into(ConversationViewHolder.getCountryIcon(conversationViewHolder));
                }

                @Override
                public void onFailure(RtmError rtmError) {

                }
            });
        }

        // Always hidden; nothing in this adapter shows it.
        ConversationViewHolder.getMessageTip(conversationViewHolder).setVisibility(View.GONE);
        if (chatConversation.unreadCount > 0) {
            ConversationViewHolder.getMessageCount(conversationViewHolder).setVisibility(View.VISIBLE);
            // Locale-aware formatting, so the count uses the device's digits.
            ConversationViewHolder.getMessageCount(conversationViewHolder).setText(String.format(Locale.getDefault(), "%d", chatConversation.unreadCount));
        } else {
            // INVISIBLE keeps the badge's space, so the layout does not shift when the count drops
            // to zero.
            ConversationViewHolder.getMessageCount(conversationViewHolder).setVisibility(View.INVISIBLE);
        }
        // Only the last message is previewed. With a null or empty list, the time and preview text
        // are not touched.
        if (chatConversation.getMessageBeanList() != null && chatConversation.getMessageBeanList().size() > 0) {
            final ChatMessage chatMessage = chatConversation.getMessageBeanList().get(chatConversation.getMessageBeanList().size() - 1);
            final RtmMessage rtmMessage = chatMessage.getMessage();
            // The local timestamp is preferred. The server-received time is the fallback, and a
            // non-positive value there gives an empty time.
            if (chatMessage.timets > 0) {
                ConversationViewHolder.getTimeView(conversationViewHolder).setText(TimeFormatter.format(chatMessage.timets, "HH:mm"));
            } else {
                ConversationViewHolder.getTimeView(conversationViewHolder).setText(rtmMessage.getServerReceivedTs() <= 0 ? "" : TimeFormatter.format(rtmMessage.getServerReceivedTs(), "HH:mm"));
            }
            // Only messages of type 1 are parsed into a body. Other types leave the preview text
            // unchanged.
            if (rtmMessage.getMessageType() == RtmMessageType.TEXT) {
                final ChatMessage2 messageBody = ResponseParser.getMessage(rtmMessage.getText());
                // If parsing returns null, both the preview text and the blur state stay as they
                // were.
                if (messageBody != null) {
                    // The blur shows only when all four hold: the chat is one-to-one, the message
                    // came from the other side, the current user's is_vip is not 1, and the body
                    // is marked hidden.
                    UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                        @Override
                        public void onSuccess(User user) {
                            if (!chatConversation.isGroup && !chatMessage.isBeSelf() && user.getIs_vip() != 1 && messageBody.isHide()) {
                                ConversationViewHolder.getBlurView(conversationViewHolder).setVisibility(View.VISIBLE);
                            } else {
                                ConversationViewHolder.getBlurView(conversationViewHolder).setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(RtmError rtmError) {

                        }
                    });
                    // Each type maps to a fixed string. Unlisted types fall to default and keep
                    // the previous text.
                    switch (messageBody.getMessageType()) {
                        case gift:
                            ConversationViewHolder.getMessageView(conversationViewHolder).setText(R.string._received_a_gift_message_);
                            break;
                        case picture:
                            ConversationViewHolder.getMessageView(conversationViewHolder).setText(R.string._picture_);
                            break;
                        case mp3:
                            ConversationViewHolder.getMessageView(conversationViewHolder).setText(R.string._voice_);
                            break;
                        case video:
                            ConversationViewHolder.getMessageView(conversationViewHolder).setText(R.string._video_call_);
                            break;
                        case game:
                            ConversationViewHolder.getMessageView(conversationViewHolder).setText(R.string._game_invite_);
                            break;
                        case normal:
                            // In groups, the preview is prefixed with the sender's nickname. If
                            // the lookup fails, it falls back to the bare description.
                            if (chatConversation.isGroup) {
                                UserCache.getInstance().getPersonCenterItemAsync(messageBody.sourceUserId, new RtmCallback<UserProfile2>() {
                                    @Override
                                    public void onSuccess(UserProfile2 userProfile2) {
                                        ConversationViewHolder.getMessageView(conversationViewHolder).setText(userProfile2.getUser_info().getNickname() + ": " + messageBody.getMessageDes());
                                    }

                                    @Override
                                    public void onFailure(RtmError rtmError) {
                                        ConversationViewHolder.getMessageView(conversationViewHolder).setText(messageBody.getMessageDes());
                                    }
                                });
                                // This break skips the plain setText below, which would otherwise
                                // race with the async prefixed text.
                                break;
                            }
                            ConversationViewHolder.getMessageView(conversationViewHolder).setText(messageBody.getMessageDes());
                            break;
                        case invitecall:
                            ConversationViewHolder.getMessageView(conversationViewHolder).setText(R.string._call_me_);
                            break;
                        case whatsapp:
                            ConversationViewHolder.getMessageView(conversationViewHolder).setText(R.string._whatsapp_);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Taps within one second of the previous one are ignored
        ConversationViewHolder.getDeleteView(conversationViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // One lastClickTime is shared by all four handlers on a holder. A delete tap
                    // therefore also blocks an avatar or row tap for the next 1000 ms, boundary
                    // included.
                    if (System.currentTimeMillis() - ConversationViewHolder.getLastClickTime(conversationViewHolder) <= 1000) {
                        return;
                    }
                    ConversationViewHolder.setLastClickTime(conversationViewHolder, System.currentTimeMillis());
                    // The position is the one captured at bind time, not read when the tap
                    // happens.
                    listener.onDeleteClick(position);
                }
            }
        });

        ConversationViewHolder.getNoDisturbView(conversationViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (System.currentTimeMillis() - ConversationViewHolder.getLastClickTime(conversationViewHolder) <= 1000) {
                        return;
                    }
                    ConversationViewHolder.setLastClickTime(conversationViewHolder, System.currentTimeMillis());
                    listener.onNoDisturbClick(position);
                }
            }
        });

        ConversationViewHolder.getPosterImage(conversationViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (System.currentTimeMillis() - ConversationViewHolder.getLastClickTime(conversationViewHolder) <= 1000) {
                        return;
                    }
                    ConversationViewHolder.setLastClickTime(conversationViewHolder, System.currentTimeMillis());
                    listener.onAvatarClick(position);
                }
            }
        });

        conversationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before the debounce, so a blocked tap does not update lastClickTime.
                if (clickBlocked) return;
                if (listener != null) {
                    if (System.currentTimeMillis() - ConversationViewHolder.getLastClickTime(conversationViewHolder) <= 1000) {
                        return;
                    }
                    ConversationViewHolder.setLastClickTime(conversationViewHolder, System.currentTimeMillis());
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Caches the row's child views. The static accessors read and write its fields.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView groupIcon;
        public final RealtimeBlurView blurView;
        public final CircleImageView posterImage;
        public final TextView messageCount;
        public final ImageView messageTip;
        public final TextView nameView;
        public final TextView timeView;
        public final TextView messageView;
        public final TextView noDisturbView;
        public final TextView deleteView;
        public final ImageView vipIcon;
        public final ImageView countryIcon;
        /**
         * Starts at 0, so the first tap always passes the one-second check.
         */
        public long lastClickTime = 0;

        public ConversationViewHolder(View view) {
            super(view);
            // This id comes from the library's R class rather than the app's.
            groupIcon = view.findViewById(R.id.icon_group);
            blurView = view.findViewById(R.id.blur_view);
            posterImage = view.findViewById(R.id.poster_image);
            messageCount = view.findViewById(R.id.tv_message_count);
            messageTip = view.findViewById(R.id.img_message_tip);
            nameView = view.findViewById(R.id.tv_name);
            timeView = view.findViewById(R.id.tv_time);
            messageView = view.findViewById(R.id.tv_message);
            noDisturbView = view.findViewById(R.id.tv_nodiaturb);
            deleteView = view.findViewById(R.id.tv_delete);
            vipIcon = view.findViewById(R.id.icon_vip);
            countryIcon = view.findViewById(R.id.icon_country);
        }

        public static ImageView getCountryIcon(ConversationViewHolder conversationViewHolder) {
            return conversationViewHolder.countryIcon;
        }

        public static CircleImageView getPosterImage(ConversationViewHolder conversationViewHolder) {
            return conversationViewHolder.posterImage;
        }

        public static ImageView getGroupIcon(ConversationViewHolder conversationViewHolder) {
            return conversationViewHolder.groupIcon;
        }

        public static long getLastClickTime(ConversationViewHolder conversationViewHolder) {
            return conversationViewHolder.lastClickTime;
        }

        /**
         * Returns the stored value so the call can be used as an expression.
         */
        public static long setLastClickTime(ConversationViewHolder conversationViewHolder, long lastClickTime) {
            conversationViewHolder.lastClickTime = lastClickTime;
            return lastClickTime;
        }

        public static TextView getNoDisturbView(ConversationViewHolder conversationViewHolder) {
            return conversationViewHolder.noDisturbView;
        }

        public static TextView getDeleteView(ConversationViewHolder conversationViewHolder) {
            return conversationViewHolder.deleteView;
        }

        public static TextView getNameView(ConversationViewHolder conversationViewHolder) {
            return conversationViewHolder.nameView;
        }

        public static ImageView getVipIcon(ConversationViewHolder conversationViewHolder) {
            return conversationViewHolder.vipIcon;
        }

        public static ImageView getMessageTip(ConversationViewHolder conversationViewHolder) {
            return conversationViewHolder.messageTip;
        }

        public static TextView getMessageCount(ConversationViewHolder conversationViewHolder) {
            return conversationViewHolder.messageCount;
        }

        public static TextView getTimeView(ConversationViewHolder conversationViewHolder) {
            return conversationViewHolder.timeView;
        }

        public static TextView getMessageView(ConversationViewHolder conversationViewHolder) {
            return conversationViewHolder.messageView;
        }

        public static RealtimeBlurView getBlurView(ConversationViewHolder conversationViewHolder) {
            return conversationViewHolder.blurView;
        }
    }

    /**
     * Each callback receives the adapter position captured when the row was last bound.
     */
    public interface ItemActionListener {
        void onItemClick(int position);
        void onAvatarClick(int position);
        void onDeleteClick(int position);
        void onNoDisturbClick(int position);
    }

    public ItemActionListener listener;

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}

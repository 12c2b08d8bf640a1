package app.live.anchor;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.cache.UserCache;
import app.data.model2.ChatConversation;
import app.data.model2.UserProfile2;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.ui.base.HeaderAdapter;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Lists chat conversations, marking the one whose other account equals currentAccount.
 */
public class MessageAdapter extends HeaderAdapter<ChatConversation>{
    private MessageItemClickListener clickListener;

    private String currentAccount;

    public void setCurrentAccount(String currentAccount) {
        this.currentAccount = currentAccount;
    }

    public MessageAdapter(ArrayList<ChatConversation> lists) {
        setItems(lists);
    }



    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder holder = new MessageViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message3, parent, false));
        return holder;
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position, ChatConversation item) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        // Cleared first so a recycled holder never shows the previous row's avatar; on lookup
        // failure it stays empty.
        messageViewHolder.avatar.setImageDrawable(null);
        UserCache.getInstance().getPersonCenterItemAsync(item.getAccountOther(), new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 data) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.child_icon_teacher_default_head);

                Glide.with(HiyouApplication.getInstance())
                        .load(data.getUser_info().getAvatar())
                        .apply(options)
                        .into(messageViewHolder.avatar);
            }

            @Override
            public void onFailure(RtmError errorStatus) {

            }
        });


        // INVISIBLE keeps the badge's space, so rows keep the same layout with or without unread
        // messages.
        if (item.unreadCount > 0) {
            messageViewHolder.unreadBadge.setVisibility(View.VISIBLE);
            messageViewHolder.unreadBadge.setText(String.format(Locale.getDefault(), "%d", item.unreadCount));
        } else {
            messageViewHolder.unreadBadge.setVisibility(View.INVISIBLE);
        }

        // Null or empty currentAccount highlights nothing. Both branches set a colour because
        // views are recycled and would keep an old highlight.
        if (currentAccount!=null && currentAccount.length()>0&&currentAccount.equals(item.getAccountOther())){
            holder.itemView.setBackgroundColor(Color.parseColor("#F0F3F9"));
        }else {
            holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Clicks within 1000 ms of the last accepted one on this holder are dropped;
                    // position is the one captured at bind time.
                    long duration = System.currentTimeMillis() - messageViewHolder.lastClickTime;
                    if (duration > 1000) {
                        messageViewHolder.lastClickTime = System.currentTimeMillis();
                        clickListener.onItemClick(position);
                    }
                }
            }
        });
    }

    private class MessageViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatar;
        final TextView unreadBadge;

        /**
         * Starts at 0 so the first click always passes the 1000 ms check.
         */
        long lastClickTime = 0;

        MessageViewHolder(View parent) {
            super(parent);
            avatar = parent.findViewById(R.id.poster_image);
            unreadBadge = parent.findViewById(R.id.tv_message_count);
        }
    }

    public interface MessageItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Passing null disables item clicks entirely.
     */
    public void setClickListener(MessageItemClickListener l) {
        clickListener = l;
    }
}

/*
 * Shows a row of user profiles, each with a nickname and an avatar drawn in two layers. For each
 * profile, a 10×10 version of the avatar loads at HIGH priority into a placeholder view, and a
 * 200×200 version loads into the main avatar view above it. The list is held by reference and read
 * by position, and taps go to a listener that is set from outside.
 */
package app.message.ui;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import app.device.DeviceInfo;
import app.data.model2.UserProfile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class MessageTopAdapter extends RecyclerView.Adapter<MessageTopAdapter.MessageTopViewHolder> {

    public MessageTopItemClickListener itemClickListener;

    /**
     * Shared with the caller, not copied; it must be non-null for getItemCount.
     */
    public ArrayList<UserProfile> items;

    public MessageTopAdapter(ArrayList<UserProfile> items) {
        this.items = items;
    }

    @Override
    public MessageTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageTopViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.message_top_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageTopViewHolder holder, final int position) {
        UserProfile userProfile = items.get(position);
        // gray_light shows in the placeholder view until the tiny image arrives; HIGH priority
        // moves that cheap request ahead of the larger one.
        RequestOptions placeholderOptions = new RequestOptions()
                .placeholder(R.color.gray_light)
                .priority(Priority.HIGH);
        // The 10×10 size suffix keeps this quick blurry layer small, and it is visible until the
        // full avatar covers it.
        Glide.with(HiyouApplication.getAppContext())
                .load(userProfile.getAvatar_origin()+DeviceInfo.getResizedImageUrl(10, 10))
                .apply(placeholderOptions)
                .into(holder.avatarPlaceholder);

        // Full 200×200 avatar for the same URL, with no placeholder or priority options.
        Glide.with(HiyouApplication.getAppContext())
                .load(userProfile.getAvatar_origin()+DeviceInfo.getResizedImageUrl(200, 200))
                .into(holder.avatar);
        holder.nameText.setText(userProfile.getNickname());
        // Taps are not throttled here, and a null listener makes them no-ops.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static holder that caches the placeholder, avatar and name views of message_top_item.
     */
    public static class MessageTopViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarPlaceholder;
        public final ImageView avatar;
        public final TextView nameText;
        public MessageTopViewHolder(View itemView) {
            super(itemView);
            avatarPlaceholder = itemView.findViewById(R.id.img_avatar_placeholder);
            avatar = itemView.findViewById(R.id.img_avatar);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }

    public void setItemClickListener(MessageTopAdapter.MessageTopItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface MessageTopItemClickListener {
        void onItemClick(int position);
    }
}

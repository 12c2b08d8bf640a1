/*
 * Binds a list of UserBrief entries to rows of the item_follow layout, showing each user's avatar,
 * nickname, introduction and an online or offline label. The adapter keeps the caller's list
 * itself rather than a copy, so changes to that list appear once the caller notifies the adapter.
 * A tap on a row passes that row's bound position to the optional OnItemClickListener, and
 * repeated taps on the same row view are throttled.
 */
package app.chat.message.adapter;

import app.data.model2.UserBrief;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.device.DeviceInfo;

public class FollowAdapter extends RecyclerView.Adapter {

    public List<UserBrief> items;
    public OnItemClickListener listener;

    public FollowAdapter(List<UserBrief> users) {
        this.items = users;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder only ever creates FollowViewHolder instances.
        FollowViewHolder followHolder = (FollowViewHolder) holder;

        final UserBrief user = items.get(position);

        // Clearing the image first stops a recycled row from showing the previous user's avatar
        // while the new image loads.
        followHolder.avatar.setImageDrawable(null);
        // The image URL is the user's avatar string with the suffix from getResizedImageUrl(100,
        // 100) appended, and the placeholder colour shows until the load finishes.
        Glide.with(HiyouApplication.getAppContext())
                .load(user.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                .apply(new RequestOptions().placeholder(R.color.c_bg_8))
                .into(followHolder.avatar);

        followHolder.nameText.setText(user.getNickname());

        followHolder.descText.setText(user.getIntroduction());

        // Only a status of exactly 0 counts as offline, so any other value, including a negative
        // one, shows online.
        if (user.getOnline_status() == 0) {
            followHolder.stateText.setText(R.string.offline);
        } else {
            followHolder.stateText.setText(R.string.online);
        }

        // A new listener is set on every bind and captures the position as of that bind, so the
        // index it reports is only refreshed by the next bind.
        followHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (FollowAdapter.this.listener != null) {
                    // Ignore repeated clicks within one second
                    if (System.currentTimeMillis() - followHolder.lastClickTime <= 1000) {
                        return;
                    }
                    // The timestamp belongs to the holder, not the user, so after recycling, the
                    // one-second window carries over to whichever user the row shows next.
                    followHolder.lastClickTime = System.currentTimeMillis();
                    FollowAdapter.this.listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FollowViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_follow, viewGroup, false));
    }

    public class FollowViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView avatar;
        public final TextView nameText, descText, stateText;
        /**
         * Starting at 0 means the first tap on a fresh holder always passes the throttle check.
         */
        public long lastClickTime = 0;

        public FollowViewHolder(View inflate) {
            super(inflate);
            avatar = inflate.findViewById(R.id.poster_image);
            nameText = inflate.findViewById(R.id.tv_name);
            descText = inflate.findViewById(R.id.tv_des);
            stateText = inflate.findViewById(R.id.tv_state);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }
}

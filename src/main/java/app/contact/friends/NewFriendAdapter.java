/*
 * Binds UserInfoResponse entries to item_new_friend rows, reading avatar, nickname and follow
 * state from each entry's nested info object. The caller's list is kept by reference, so it is
 * refreshed by changing that list and notifying the adapter. Row and follow-label taps reach
 * OnFriendClickListener by position after a one-second debounce per holder. clickDisabled silences
 * only the row taps.
 */
package app.contact.friends;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

import app.data.model2.UserInfoResponse;
import app.device.DeviceInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Checked only by the row click handler; follow-label taps still get through while it is true.
     */
    public boolean clickDisabled = false;

    public List<UserInfoResponse> items;
    public OnFriendClickListener listener;

    public NewFriendAdapter(List<UserInfoResponse> items) {
        this.items = items;
    }

    public void setListener(OnFriendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final NewFriendViewHolder viewHolder = (NewFriendViewHolder) holder;

        UserInfoResponse item = items.get(position);
        // Binding needs both the entry and its info. If either is null, the recycled row keeps the
        // avatar, name and label from an earlier bind, though its listeners are still replaced.
        if (item != null && item.getInfo() != null) {
            // 设置头像
            if (item.getInfo().getAvatar() != null) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                // Appends the suffix DeviceInfo builds for 100 by 100; the placeholder shows until
                // the image loads.
                Glide.with(HiyouApplication.getAppContext()).load(item.getInfo().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options).into(viewHolder.avatarView);
            } else {
                // Clearing cancels any load still pending on this recycled view, so a late image
                // cannot replace the default head.
                Glide.with(HiyouApplication.getAppContext()).clear(viewHolder.avatarView);
                viewHolder.avatarView.setImageResource(R.drawable.child_icon_teacher_default_head);
            }
            // 设置名字
            if (item.getInfo().getNickname() != null && item.getInfo().getNickname().length() > 0) {
                viewHolder.nameView.setText(item.getInfo().getNickname());
            } else {
                viewHolder.nameView.setText("");
            }
            // Only is_follow 1 shows the follow string; 0, 2 and any other value show followed.
            if (item.getInfo().getIs_follow() == 1) {
                viewHolder.addView.setText(R.string.follow);
            } else {
                viewHolder.addView.setText(R.string.followed);
            }

            // is_follow 2 marks the label activated, and the follow-click handler then ignores
            // taps on it.
            viewHolder.addView.setActivated(item.getInfo().getIs_follow() == 2);
        }

        viewHolder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    long mCurrentClickTime = System.currentTimeMillis();
                    // If the last accepted click was at 5000 ms, a tap at 5800 (800 ≤ 1000) is
                    // dropped and one at 6001 passes. The timestamp is shared with the row click.
                    if ((mCurrentClickTime - viewHolder.lastClickTime) <= 1000) {
                        return;
                    }

                    if (viewHolder.addView.isActivated()) {
                        return;
                    }

                    viewHolder.lastClickTime = System.currentTimeMillis();
                    listener.onFollowClick(position);

                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked before the listener and the debounce, so a blocked tap leaves
                // lastClickTime unchanged.
                if(clickDisabled){
                    return;
                }
                if (listener != null) {
                    long mCurrentClickTime = System.currentTimeMillis();
                    if ((mCurrentClickTime - viewHolder.lastClickTime) <= 1000) {
                        return;
                    }

                    viewHolder.lastClickTime = System.currentTimeMillis();
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_friend, parent, false);
        return new NewFriendViewHolder(view);
    }

    public class NewFriendViewHolder extends RecyclerView.ViewHolder {
        /**
         * Time in ms of the last click accepted on the row or its label; 0 lets the first click
         * through.
         */
        public long lastClickTime = 0;
        public final CircleImageView avatarView;
        public final TextView nameView;
        public final TextView addView;

        public NewFriendViewHolder(View view) {
            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.img_header);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            TextView messageView = (TextView) view.findViewById(R.id.tv_message);
            addView = (TextView) view.findViewById(R.id.tv_add);
        }
    }

    public interface OnFriendClickListener {
        void onItemClick(int position);
        void onFollowClick(int position);
    }
}

/*
 * Binds Friend records to item_new_friend rows, showing an avatar, a nickname and a follow label.
 * The adapter keeps the caller's list by reference, so the owner changes that list and then
 * notifies the adapter. Taps on a row and on its follow label reach OnItemClickListener by
 * position, after a one-second debounce per holder. Nothing is reported while no listener is set.
 */
package app.contact.friends;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

import app.data.model2.Friend;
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

public class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read directly by getItemCount and binding, so it must not be null.
     */
    public List<Friend> items;
    public OnItemClickListener listener;

    public FriendAdapter(List<Friend> items) {
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FriendViewHolder viewHolder = (FriendViewHolder) holder;

        Friend item = items.get(position);
        // For a null entry, the recycled row keeps the avatar, name and label from an earlier
        // bind, but its click listeners are still replaced.
        if (item != null) {

            // 设置头像
            if (item.getAvatar() != null) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                // Appends the suffix DeviceInfo builds for 100 by 100; the default head shows
                // until the image loads.
                Glide.with(HiyouApplication.getAppContext()).load(item.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options).into(viewHolder.avatarView);
            } else {
                // Clearing cancels any load still pending on this recycled view, so a late image
                // cannot cover the default head.
                Glide.with(HiyouApplication.getAppContext()).clear(viewHolder.avatarView);
                viewHolder.avatarView.setImageResource(R.drawable.child_icon_teacher_default_head);
            }
            // 设置名字
            if (item.getNickname() != null && item.getNickname().length() > 0) {
                viewHolder.nameView.setText(item.getNickname());
            } else {
                viewHolder.nameView.setText("");
            }
            // Only is_follow 1 shows the follow string; any other value, 0 and 2 included, shows
            // followed.
            if (item.getIs_follow() == 1) {
                viewHolder.addView.setText(R.string.follow);
            } else {
                viewHolder.addView.setText(R.string.followed);
            }

            // The follow-click handler reads this flag and ignores taps while it is set, so
            // is_follow 2 blocks onFollowClick.
            viewHolder.addView.setActivated(item.getIs_follow() == 2);
        }

        viewHolder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    long mCurrentClickTime = System.currentTimeMillis();
                    // If the last accepted click was at 5000 ms, a tap at 5800 gives 800 ≤ 1000
                    // and is dropped, while a tap at 6001 passes. The row click checks against the
                    // same timestamp.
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
        return new FriendViewHolder(view);
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        /**
         * Time in ms of the last click accepted on either the row or its label; starting at 0 lets
         * the first click through.
         */
        public long lastClickTime = 0;
        public final CircleImageView avatarView;
        public final TextView nameView;
        public final TextView addView;

        public FriendViewHolder(View view) {
            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.img_header);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            TextView messageView = (TextView) view.findViewById(R.id.tv_message);
            addView = (TextView) view.findViewById(R.id.tv_add);
        }
    }

    /**
     * Both callbacks get the position captured at bind time, which indexes items.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onFollowClick(int position);
    }
}

/*
 * Binds online users into rows showing a circular-cropped avatar, nickname, distance and an online
 * or offline label, and forwards taps, by position, to one OnItemClickListener. Each bind first
 * sets visibility on the name, state and distance views. A recycled holder therefore never keeps
 * the visibility from an earlier row. Taps pass through a one-second throttle stored per holder in
 * UserViewHolder.lastClickTime.
 */
package app.ui.list;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model2.OnlineUsers;
import app.device.DeviceInfo;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class RecommendUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Kept by reference, not copied; read on every count and bind.
     */
    public ArrayList<OnlineUsers.OnlineUser> items;

    public RecommendUserAdapter(ArrayList<OnlineUsers.OnlineUser> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final UserViewHolder holder = (UserViewHolder) viewHolder;

        // Visibility is set on every bind, so each recycled holder starts the same way: name and
        // distance shown, state label hidden.
        UserViewHolder.getNameText(holder).setVisibility(View.VISIBLE);
        UserViewHolder.getStateText(holder).setVisibility(View.GONE);
        UserViewHolder.getDistanceText(holder).setVisibility(View.VISIBLE);


        OnlineUsers.OnlineUser item = this.items.get(position);

        DeviceInfo deviceInfo = null;

        // request a 100x100 thumbnail of the avatar
        String imageUrl = item.getAvatar() + deviceInfo.getResizedImageUrl(100,100);
        // The request uses the application context, so it follows the application lifecycle rather
        // than that of the screen showing the list.
        RequestBuilder<Drawable> request = Glide
                .with(HiyouApplication.getAppContext())
                .load(imageUrl);


        request.transform(new CircleCrop());

        request.into(UserViewHolder.getPosterImage(holder));

        // An online_status of 0 means offline and any other value means online; the label text is
        // set even though the view was made GONE above.
        if (item.getOnline_status() == 0) {
            UserViewHolder.getStateText(holder).setText(R.string.offline);
        } else {
            UserViewHolder.getStateText(holder).setText(R.string.online);
        }

        UserViewHolder.getDistanceText(holder).setText(item.getDistance());
        UserViewHolder.getNameText(holder).setText(item.getNickname());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no listener set, taps are ignored and the throttle does not advance.
                if (onItemClickListener != null) {
                    long timeClick = System.currentTimeMillis();
                    long lastClickTime = UserViewHolder.getLastClickTime(holder);

                    // ignore repeated clicks within one second
                    long intermediate = timeClick - lastClickTime;
                    // Example: with the last accepted tap at 20000 ms, a tap at 20800 gives 800
                    // and is dropped, while one at 21200 gives 1200 and passes; the starting value
                    // 0 lets the first tap through.
                    if (intermediate <= 1000) {
                        return;
                    }

                    // Only accepted taps restart the window; rejected taps leave the stored time
                    // unchanged.
                    UserViewHolder.setLastClickTime(holder, System.currentTimeMillis());
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UserViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recommend_user, viewGroup, false));
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView posterImage;
        public TextView stateText;
        public TextView distanceText;
        public TextView nameText;
        /**
         * Kept per holder, not per item: after recycling, a tap on a new row within a second of
         * this holder's last accepted tap is still dropped.
         */
        public long lastClickTime = 0;

        public UserViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder; binds reach them through the static accessors
            // instead of findViewById.
            this.posterImage = (RoundedImageView) itemView.findViewById(R.id.img_poster);
            this.stateText = (TextView) itemView.findViewById(R.id.tv_state);
            this.distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }

        public static TextView getNameText(UserViewHolder userViewHolder) {
            return userViewHolder.nameText;
        }

        public static TextView getStateText(UserViewHolder userViewHolder) {
            return userViewHolder.stateText;
        }

        public static TextView getDistanceText(UserViewHolder userViewHolder) {
            return userViewHolder.distanceText;
        }

        public static RoundedImageView getPosterImage(UserViewHolder userViewHolder) {
            return userViewHolder.posterImage;
        }

        /**
         * Returns the value it stored; the click handler ignores the return value.
         */
        public static long setLastClickTime(UserViewHolder userViewHolder, long lastClickTime) {
            userViewHolder.lastClickTime = lastClickTime;
            return lastClickTime;
        }

        public static long getLastClickTime(UserViewHolder userViewHolder) {
            return userViewHolder.lastClickTime;
        }
    }
}

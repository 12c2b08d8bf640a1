/*
 * Adapts a list of rooms to a RecyclerView, each row showing a round avatar, the room name and its
 * hot tip. Avatars load through Glide from the room icon URL with a 200x200 resize suffix, with a
 * default head as placeholder. Row taps go to an optional listener as the bound position, and
 * repeated taps on the same row within a second are dropped.
 */
package app.live.anchor;

import app.data.model2.RoomInfo;
import app.device.DeviceInfo;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RoomSearchAdapter extends RecyclerView.Adapter<RoomSearchAdapter.RoomViewHolder> {

    public ArrayList<RoomInfo> rooms = new ArrayList<>();

    public OnRoomClickListener listener;

    public RoomSearchAdapter(ArrayList<RoomInfo> rooms) {
        // Keeps the caller's list itself, so later changes to it appear after a notify call; it
        // must not be null, since getItemCount reads its size.
        this.rooms = rooms;
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_room_search, parent, false);
        return new RoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        RoomInfo room = rooms.get(position);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
        Glide.with(HiyouApplication.getAppContext())
                .load(room.getIcon() + DeviceInfo.getResizedImageUrl(200, 200))
                .apply(options)
                .into(holder.avatar);
        holder.name.setText(room.getRoom_name());
        holder.hot.setText(room.getHot_tip());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing and the click time is not recorded.
                if (listener != null) {
                    // ignore repeated clicks within one second
                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000) {
                        return;
                    }
                    // Only handled taps update the time: a tap at 5000 ms is handled, one at 5800
                    // is dropped, and one at 6100 is handled; the first tap always passes since
                    // lastClickTime starts at 0.
                    holder.lastClickTime = System.currentTimeMillis();
                    // Reports the position captured when this row was bound, not a freshly
                    // looked-up adapter position.
                    listener.onRoomClick(position);
                }
            }
        });
    }

    public void setOnRoomClickListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    public static class RoomViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;
        private TextView name;
        private TextView hot;

        /**
         * Kept per holder, so the one-second window belongs to a row view and carries over when
         * the holder is rebound to another room.
         */
        long lastClickTime = 0;

        public RoomViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.civ_channel);
            name = itemView.findViewById(R.id.tv_channel_name);
            hot = itemView.findViewById(R.id.tv_hot);
        }
    }

    public interface OnRoomClickListener {
        void onRoomClick(int position);
    }
}

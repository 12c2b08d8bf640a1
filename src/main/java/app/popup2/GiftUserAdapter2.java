/*
 * Binds a list of user id strings to avatar rows in a RecyclerView and keeps one row marked as
 * selected. On each bind, the row view is tagged with its id and UserCache is asked for the
 * profile asynchronously. Glide loads the avatar only if the row still carries that tag when the
 * callback arrives, so a recycled row never shows another user's picture. A click stores the
 * position in selectedPosition, rebinds every row so only that one is activated, and then tells
 * the listener.
 */
package app.popup2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.cache.UserCache;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;
import com.bumptech.glide.Glide;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class GiftUserAdapter2 extends RecyclerView.Adapter<GiftUserAdapter2.GiftUserViewHolder> {
    /**
     * Kept by reference, not copied; the item count and the bound ids read it directly, so a
     * caller that changes it must notify the adapter.
     */
    public ArrayList<String> users;
    /**
     * Starts on the first row and changes only through a click.
     */
    public int selectedPosition = 0;
    /**
     * Assigned directly by callers; while it is null a click only moves the selection.
     */
    public OnItemClickListener listener;
    public GiftUserAdapter2(ArrayList<String> list){
        this.users = list;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public GiftUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_gift_user, parent, false);
        return new GiftUserViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GiftUserViewHolder holder, int position) {
        String userId = users.get(position);
        holder.itemView.setTag(userId);
        UserCache.getInstance().getPersonCenterItemAsync(userId, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 data) {
                // While the lookup ran, the view may have been rebound to another id, and this
                // check drops the stale result.
                if (!userId.equals(holder.itemView.getTag())) {
                    return;
                }
                Glide.with(HiyouApplication.getAppContext()).load(data.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).into(holder.avatar);
            }

            // A failed lookup leaves whatever image the recycled view already shows.
            @Override
            public void onFailure(RtmError error) {
            }
        });
        holder.itemView.setActivated(selectedPosition == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // A full refresh is what clears the activated state on the previously selected
                // row.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static class GiftUserViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public GiftUserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img_head);
        }
    }
}

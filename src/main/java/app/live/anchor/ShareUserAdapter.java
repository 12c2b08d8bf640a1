/*
 * Lists friends in a RecyclerView, each row with an avatar, a name and an invite/invited toggle.
 * Binding tags the row with its friend and loads the profile asynchronously from UserCache,
 * applying the result only if the row still carries that tag, so a recycled row is not filled with
 * another friend's data. Tapping invite adds the friend to selectedItems, rebinds the row so it
 * shows the invited state, and reports the position to the listener. No code path removes a friend
 * from selectedItems.
 */
package app.live.anchor;

import app.data.cache.UserCache;
import app.data.model2.Friend;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

public class ShareUserAdapter extends RecyclerView.Adapter<ShareUserAdapter.UserViewHolder>{
    public OnSelectListener listener;
    public ArrayList<Friend> items;
    public ArrayList<Friend> selectedItems;

    public ShareUserAdapter(ArrayList<Friend> items) {
        this.selectedItems = new ArrayList<Friend> ();
        this.items = items;
    }

    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_share_other, parent, false);
        return new UserViewHolder(itemView);
    }

    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final Friend friend = this.items.get(position);
        // The tag is checked when the async profile arrives, because by then the holder may have
        // been rebound to a different friend.
        holder.itemView.setTag(friend);
        UserCache.getInstance().getPersonCenterItemAsync(friend.getUser_id(), new RtmCallback<UserProfile2>() {
            // On failure the row keeps whatever avatar and name it already shows.
            public void onFailure(RtmError errorInfo) {
            }

            public void onSuccess(UserProfile2 profile2) {
                if (holder.itemView.getTag() != friend) {
                    return;
                }
                // The avatar URL has a 100×100 thumbnail suffix appended, and a default head image
                // is shown while it loads.
                Glide.with(HiyouApplication.getAppContext())
                        .load(profile2.getUser_info().getAvatar() + DeviceInfo.thumbnailSuffix(100, 100))
                        .apply(new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head))
                        .into(holder.avatar);
                // The remark name is used when it is non-empty; otherwise the nickname is shown.
                holder.nameView.setText(profile2.getUser_info().getRemark_name() != null && profile2.getUser_info().getRemark_name().length() > 0 ? profile2.getUser_info().getRemark_name() : profile2.getUser_info().getNickname());
            }
        });
        // Selection state decides which of the two labels is visible, so a recycled row always
        // shows the right one.
        if (this.selectedItems.contains(friend)) {
            holder.inviteView.setVisibility(View.GONE);
            holder.invitedView.setVisibility(View.VISIBLE);
        } else {
            holder.inviteView.setVisibility(View.VISIBLE);
            holder.invitedView.setVisibility(View.GONE);
        }
        holder.inviteLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (selectedItems.add(friend)) {
                    // position is the value captured at bind time, so it refers to the row as it
                    // was bound.
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onSelect(position);
                    }
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Receives the adapter position of the friend that was just selected.
     */
    public interface OnSelectListener {
        void onSelect(int i);
    }
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public FrameLayout inviteLayout;
        public TextView inviteView;
        public TextView invitedView;
        public TextView nameView;

        public UserViewHolder(View v) {
            super(v);
            this.avatar = v.findViewById(R.id.civ);
            this.nameView = v.findViewById(R.id.tv_name);
            this.inviteLayout = v.findViewById(R.id.fl_invite);
            this.inviteView = v.findViewById(R.id.tv_invite);
            this.invitedView = v.findViewById(R.id.tv_invited);
        }
    }
}

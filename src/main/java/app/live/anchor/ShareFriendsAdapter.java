/*
 * Lists chat conversations a user can share to, showing each as an avatar, a name and an invite
 * control. Each bind resets the row and fetches the name and avatar asynchronously: group
 * conversations through RoomInfoCache, others through UserCache. The row's tag holds the bound
 * conversation, so a lookup that returns after the row was recycled leaves it alone. Tapping the
 * invite area records the conversation in selectedMembers, rebinds the row so it shows the invited
 * text instead of the button, and reports the position to the listener.
 */
package app.live.anchor;

import app.data.cache.RoomInfoCache;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.model2.ChannelInfo;
import app.data.model2.ChatConversation;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ShareFriendsAdapter extends RecyclerView.Adapter<ShareFriendsAdapter.ShareViewHolder> {

    /**
     * Held by reference from the constructor; it must not be null, since getItemCount reads its
     * size.
     */
    public ArrayList<ChatConversation> members;

    /**
     * Selection exists only in this adapter and decides at each bind whether the row shows the
     * invite button or the invited text; membership follows ChatConversation's equals.
     */
    private ArrayList<ChatConversation> selectedMembers = new ArrayList<>();

    public ShareFriendsAdapter.OnShareSelectListener listener;

    public ShareFriendsAdapter(ArrayList<ChatConversation> members) {
        this.members = members;
    }

    @Override
    public ShareFriendsAdapter.ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_share_other, parent, false);
        return new ShareFriendsAdapter.ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareFriendsAdapter.ShareViewHolder holder, int position) {
        ChatConversation member = members.get(position);
        // The row remembers which member it shows, so a late lookup for an earlier member is ignored.
        holder.itemView.setTag(member);
        // Clearing cancels any Glide load still aimed at this recycled view, and the placeholder
        // and empty name keep the previous member's face and name from showing while the lookup
        // runs.
        Glide.with(HiyouApplication.getAppContext()).clear(holder.avatar);
        holder.avatar.setImageResource(R.drawable.child_icon_teacher_default_head);
        holder.name.setText("");
        if (member.isGroup) {
            // Groups resolve through the room cache to a ChannelInfo that supplies the icon and
            // the name.
            RoomInfoCache.getInstance().getRoomInfoAsync(String.valueOf(member.getAccountOther()), new RtmCallback<ChannelInfo>() {
                @Override
                public void onSuccess(ChannelInfo channelInfo) {
                    // This is an identity comparison: any rebind of the row to another
                    // conversation object replaces the tag and makes this result skip, even when
                    // the two objects are equal.
                    if (holder.itemView.getTag() != member) {
                        return;
                    }
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                    Glide.with(HiyouApplication.getAppContext())
                            .load(channelInfo.getIcon() + DeviceInfo.getResizedImageUrl(100, 100))
                            .apply(options)
                            .into(holder.avatar);
                    holder.name.setText(channelInfo.getName());
                }

                // On failure the row keeps the placeholder avatar and an empty name.
                @Override
                public void onFailure(RtmError errorInfo) {

                }
            });
        } else {
            UserCache.getInstance().getPersonCenterItemAsync(String.valueOf(member.getAccountOther()), new RtmCallback<UserProfile2>() {
                @Override
                public void onSuccess(UserProfile2 profile2) {
                    if (holder.itemView.getTag() != member) {
                        return;
                    }
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                    Glide.with(HiyouApplication.getAppContext())
                            .load(profile2.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                            .apply(options)
                            .into(holder.avatar);
                    // Prefers a non-empty remark name and falls back to the nickname, so a remark
                    // of "" shows the nickname.
                    holder.name.setText((profile2.getUser_info().getRemark_name() != null && profile2.getUser_info().getRemark_name().length() > 0) ?
                            profile2.getUser_info().getRemark_name() : profile2.getUser_info().getNickname());
                }

                @Override
                public void onFailure(RtmError errorInfo) {

                }
            });
        }
        if (selectedMembers.contains(member)) {
            holder.inviteButton.setVisibility(View.GONE);
            holder.invitedText.setVisibility(View.VISIBLE);
        } else {
            holder.inviteButton.setVisibility(View.VISIBLE);
            holder.invitedText.setVisibility(View.GONE);
        }
        holder.inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyItemChanged makes this row bind again, where the contains check swaps the
                // button for the invited text; the listener gets the position captured at bind
                // time.
                if (selectedMembers.add(member)) {
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onShareSelect(position);
                    }
                }
            }
        });
    }

    public void setOnShareSelectListener(ShareFriendsAdapter.OnShareSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public static class ShareViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;
        private TextView name;
        private TextView inviteButton;
        private TextView invitedText;
        private FrameLayout inviteLayout;

        public ShareViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.civ);
            name = itemView.findViewById(R.id.tv_name);
            inviteLayout = itemView.findViewById(R.id.fl_invite);
            inviteButton = itemView.findViewById(R.id.tv_invite);
            invitedText = itemView.findViewById(R.id.tv_invited);
        }
    }

    public interface OnShareSelectListener {
        void onShareSelect(int position);
    }
}

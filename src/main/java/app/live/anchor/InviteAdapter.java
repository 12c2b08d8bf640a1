/*
 * Binds each chat conversation to a row that shows an avatar and a name, plus an invite button
 * that turns into an "invited" label. The avatar and name load asynchronously: room info for group
 * conversations, a user profile for all others. The row's tag records which conversation the
 * holder currently shows, so late results for a recycled holder are dropped. A tap adds the
 * conversation to selectedItems, redraws the row and tells the listener.
 */
package app.live.anchor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.device.DeviceInfo;
import app.data.cache.RoomInfoCache;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.model2.ChannelInfo;
import app.data.model2.ChatConversation;
import app.data.model2.UserProfile2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.InviteViewHolder> {
    public ArrayList<ChatConversation> data;
    /**
     * Conversations the user has tapped invite on; the bind step checks it with contains, so the
     * label follows list membership.
     */
    public ArrayList<ChatConversation> selectedItems = new ArrayList<>();
    ;

    public InviteAdapter(ArrayList<ChatConversation> data) {
        this.data = data;
    }

    public OnItemClickListener listener;

    @NonNull
    @Override
    public InviteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载item布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_other, parent, false);
        return new InviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InviteViewHolder holder, int position) {
        // 根据位置获取数据
        ChatConversation data = this.data.get(position);
        // Tagging the item view with its conversation lets the async callbacks detect that the
        // holder was rebound.
        holder.itemView.setTag(data);
        if (data.isGroup) {
            RoomInfoCache.getInstance().getRoomInfoAsync(String.valueOf(data.getAccountOther()), new RtmCallback<ChannelInfo>() {
                // The result is written into the holder captured at bind time, unless that holder
                // has since been rebound to another row.
                @Override
                public void onSuccess(ChannelInfo channelInfo) {
                    if (holder.itemView.getTag() != data) {
                        return;
                    }
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                    // The application context ties the Glide load to the app rather than to an
                    // activity. The icon address gets the resize suffix for 100 by 100 appended,
                    // and the placeholder shows until the image arrives.
                    Glide.with(HiyouApplication.getAppContext()).load(channelInfo.getIcon() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options).into(holder.avatar);
                    holder.nameText.setText(channelInfo.getName());
                }

                @Override
                public void onFailure(RtmError error) {

                }
            });
        } else {
            // Non-group conversations resolve the other account's profile and apply the same
            // stale-holder check as the group branch.
            UserCache.getInstance().getPersonCenterItemAsync(String.valueOf(data.getAccountOther()), new RtmCallback<UserProfile2>() {
                @Override
                public void onSuccess(UserProfile2 userProfile) {
                    if (holder.itemView.getTag() != data) {
                        return;
                    }
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                    Glide.with(HiyouApplication.getAppContext()).load(userProfile.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options).into(holder.avatar);
                    // Shows the remark name when it is non-null and non-empty, otherwise the
                    // nickname.
                    holder.nameText.setText(userProfile.getUser_info().getRemark_name() != null && userProfile.getUser_info().getRemark_name().length() > 0 ? userProfile.getUser_info().getRemark_name() : userProfile.getUser_info().getNickname());
                }

                @Override
                public void onFailure(RtmError error) {

                }
            });
        }
        // Both labels are set on every bind because recycled holders keep the visibility from
        // their previous row.
        if (selectedItems.contains(data)) {
            holder.inviteText.setVisibility(View.GONE);
            holder.invitedText.setVisibility(View.VISIBLE);
        } else {
            holder.inviteText.setVisibility(View.VISIBLE);
            holder.invitedText.setVisibility(View.GONE);
        }

        holder.inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedItems.add(data)) {
                    // Rebinding this position runs the contains check again, which swaps the row
                    // to the invited label. The position passed on is the one captured when the
                    // row was bound.
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class InviteViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView nameText;
        public FrameLayout inviteLayout;
        public TextView inviteText;
        public TextView invitedText;

        public InviteViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.civ);
            nameText = itemView.findViewById(R.id.tv_name);
            inviteLayout = itemView.findViewById(R.id.fl_invite);
            inviteText = itemView.findViewById(R.id.tv_invite);
            invitedText = itemView.findViewById(R.id.tv_invited);
        }
    }

    // 定义点击事件的回调接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // 设置监听器的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

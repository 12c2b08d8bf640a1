/*
 * A RecyclerView adapter that shows user comments: avatar, nickname, text, date and a blur
 * overlay. onCreateViewHolder inflates a row and the holder looks up its views, then
 * onBindViewHolder fills them from the comment at that position. Taps on the row and on the report
 * icon go to an optional CommentActionListener and share a one-second throttle per holder.
 * currentUserId, given at construction, is compared with the signed-in user from DeviceRegistrar
 * to decide the blur.
 */
package app.popup2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.crypto.DateUtils;
import app.data.cache.DeviceRegistrar;
import app.device.DeviceInfo;
import app.data.model2.UserComment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter {
    /**
     * The list is kept by reference, so changes the caller makes appear on later binds. It must be
     * non-null, because getItemCount calls size on it.
     */
    public ArrayList<UserComment> comments;

    public CommentAdapter(String currentUserId,ArrayList<UserComment> comments) {
        super();
        this.comments = comments;
        this.currentUserId = currentUserId;
    }


    public CommentActionListener listener;
    /**
     * This must be non-null, because onBindViewHolder calls equals on it for every row.
     */
    public String currentUserId;


    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CommentViewHolder viewHolder = (CommentViewHolder)holder;
        UserComment comment = comments.get(position);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.child_icon_teacher_default_head);

        // The avatar URL gets a 100x100 resize suffix appended. The load is tied to the
        // application instance, not to an activity, and the placeholder shows until it finishes.
        Glide.with(HiyouApplication.getInstance()).load(comment.getAvatar()+(DeviceInfo.getResizedImageUrl(100,100))).apply(options).into(viewHolder.avatarView);
        viewHolder.nameText.setText(comment.getNickname());
        viewHolder.contentText.setText(comment.getContent());
        // create_at is in seconds, and multiplying by 1000L keeps the product a long. With int
        // arithmetic, any value above 2,147,483 seconds would overflow.
        String date = DateUtils.formatMillis(comment.getCreate_at() * 1000L, "MM/dd/yyyy");
        viewHolder.dateText.setText(date);

        // Replies, those with a parent id above zero, keep the spacer's room as INVISIBLE, while
        // top-level comments drop it with GONE, so the two are offset differently.
        if (comment.getReview_father_id() > 0) {
            viewHolder.itemStart.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.itemStart.setVisibility(View.GONE);
        }

        // the blur covers comments that are neither the viewer's own nor on the viewer's content
        if (comment.getUser_id().equals(DeviceRegistrar.getInstance().getUserId())
                || currentUserId.equals(DeviceRegistrar.getInstance().getUserId())) {
            viewHolder.blurView.setVisibility(View.GONE);
        } else {
            viewHolder.blurView.setVisibility(View.VISIBLE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The row and the report icon share lastClickTime, so a tap on either within
                    // 1000 ms of the last accepted tap is ignored. Example: a row tap at 0 ms is
                    // accepted, a report tap at 800 ms is dropped, and one at 1200 ms is accepted.
                    if ((System.currentTimeMillis() - viewHolder.lastClickTime) <= 1000) {
                        return;
                    }
                    viewHolder.lastClickTime = System.currentTimeMillis();
                    // The listener receives the position captured when this row was bound.
                    listener.onAvatarClick(position);
                }
            }
        });

        viewHolder.reportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if ((System.currentTimeMillis() - viewHolder.lastClickTime) <= 1000) {
                        return;
                    }
                    viewHolder.lastClickTime = System.currentTimeMillis();
                    // Taps on the report icon reach the listener through onLikeClick.
                    listener.onLikeClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is not attached here; RecyclerView adds it itself, and the parent only supplies
        // layout params.
        return new CommentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_comment,viewGroup,false));
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public View itemStart;
        public CircleImageView avatarView;
        public TextView nameText;
        public TextView contentText;
        public TextView dateText;
        public ImageView reportIcon;
        public RealtimeBlurView blurView;
        /**
         * Holders are reused across positions, so the throttle timestamp carries over to whatever
         * comment is bound next.
         */
        public long lastClickTime = 0;

        public CommentViewHolder(View root) {
            super(root);
            itemStart = root.findViewById(R.id.v_start);
            avatarView = (CircleImageView) root.findViewById(R.id.img_header);
            nameText = (TextView) root.findViewById(R.id.tv_name);
            contentText = (TextView) root.findViewById(R.id.tv_des);
            dateText = (TextView) root.findViewById(R.id.tv_date);

            TextView tv_like = (TextView) root.findViewById(R.id.tv_like);
            reportIcon = (ImageView) root.findViewById(R.id.img_report);
            blurView = (RealtimeBlurView) root.findViewById(R.id.blur_view);
            ImageView satisfyIcon = (ImageView) root.findViewById(R.id.img_satisfy);
        }
    }

    /**
     * Both callbacks receive the adapter position of the tapped comment.
     */
    public interface CommentActionListener {
        void onAvatarClick(int position);
        void onLikeClick(int position);
    }
}

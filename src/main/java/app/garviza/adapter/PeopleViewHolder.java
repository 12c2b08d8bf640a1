/*
 * Shows a list of comments in a RecyclerView. onCreateViewHolder inflates one row layout per
 * holder, CommentHolder finds the avatar, name and text views once, and onBindViewHolder fills
 * them from the comment at that position and loads the avatar URL through Glide. A tap on a row is
 * passed to the optional click listener.
 */
package app.garviza.adapter;

import app.data.model2.CommentListInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrodor.lulupro.R;

import java.util.List;

/**
 * Call comments on a profile page: the commenter's avatar and name, and the comment text.
 */
public class PeopleViewHolder extends RecyclerView.Adapter<PeopleViewHolder.CommentHolder> {

    public interface OnCommentClickListener {
        void onCommentClick(int position);
    }

    /**
     * Kept as passed, not copied. getItemCount and onBindViewHolder read it directly, so changes
     * to it show only after the adapter is notified.
     */
    public List<CommentListInfo.Comment> comments;
    public OnCommentClickListener listener;

    public PeopleViewHolder(List<CommentListInfo.Comment> comments) {
        this.comments = comments;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        CommentListInfo.Comment comment = comments.get(position);
        holder.nameText.setText(comment.getNickname());
        holder.contentText.setText(comment.getContent());
        Glide.with(holder.itemView.getContext()).load(comment.getAvatar()).into(holder.avatarImage);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens, not captured at bind, so it follows
                // later moves. It is RecyclerView.NO_POSITION (-1) while the row has no adapter
                // position.
                listener.onCommentClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static class CommentHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView nameText;
        public TextView contentText;

        public CommentHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.img_header);
            nameText = itemView.findViewById(R.id.tv_name);
            contentText = itemView.findViewById(R.id.tv_des);
        }
    }
}

/*
 * Lists stories under HeaderAdapter, showing each story's title, introduction, author, read total
 * and unlock total, and reports taps to one optional listener. The constructor hands the list to
 * setItems, and onCreateItemViewHolder inflates item_story and keeps the five text views in
 * StoryViewHolder. onBindItemViewHolder fills them and installs a debounced click handler. The
 * read and unlock counts arrive from StoryDetail already formatted as strings.
 */
package app.live.anchor;

import app.data.model2.StoryDetail;
import app.ui.base.HeaderAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.ArrayList;

public class StoryAdapter extends HeaderAdapter<StoryDetail> {
    // define interface
    public interface OnStoryClickListener {
        void onStoryClicked(int position);
    }

    public OnStoryClickListener clickListener;

    // define constructor
    public StoryAdapter(ArrayList<StoryDetail> story) {

        // update data
        setItems(story);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, int viewType) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story, parent, false);
        return new StoryViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position,
                                 final StoryDetail story) {

        // Only holders built by onCreateItemViewHolder are filled; any other holder is returned
        // unchanged.
        if (!(holder instanceof StoryViewHolder)) return;

        final StoryViewHolder viewHolder = (StoryViewHolder) holder;

        // update view
        viewHolder.getNameView().setText(story.getTitle());
        viewHolder.getDescView().setText(story.getIntroduction());
        viewHolder.getAuthorView().setText(story.getAuthor());

        // tv_read and tv_good take the preformatted totals, so number formatting lives in
        // StoryDetail.
        viewHolder.getReadView().setText(story.getTotalReadString());
        viewHolder.getGoodView().setText(story.getTotalUnlockString());

        // item click
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            // Each bind installs a new listener that captures this bind's position, replacing the
            // one left from the holder's previous item.
            @Override
            public void onClick(View v) {
                // check
                if (clickListener == null) return;

                // debouncing
                long currentTime = System.currentTimeMillis();
                // A tap within 1000 ms of the last accepted tap on this holder is dropped; with
                // the last at 2000 ms, a tap at 2900 is ignored and one at 3100 passes.
                if (currentTime - viewHolder.lastClickTime <= 1000) return;

                // update
                viewHolder.lastClickTime = System.currentTimeMillis();

                // callback
                clickListener.onStoryClicked(position);
            }
        });
    }

    public void setClickListener(OnStoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class StoryViewHolder extends HeaderViewHolder {
        public final TextView nameView;

        public final TextView descView;

        public final TextView authorView;

        public final TextView readView;

        public final TextView goodView;

        /**
         * Last accepted tap time for this holder, starting at 0 so the first tap always passes the
         * debounce check.
         */
        public long lastClickTime = 0;

        public StoryViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);

            descView = itemView.findViewById(R.id.tv_des);

            authorView = itemView.findViewById(R.id.tv_author);

            readView = itemView.findViewById(R.id.tv_read);
            goodView = itemView.findViewById(R.id.tv_good);
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getDescView() {
            return descView;
        }

        public TextView getAuthorView() {
            return authorView;
        }

        public TextView getReadView() {
            return readView;
        }

        public TextView getGoodView() {
            return goodView;
        }
    }
}

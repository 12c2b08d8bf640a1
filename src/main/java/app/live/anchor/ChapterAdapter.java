/*
 * Lists story chapters under HeaderAdapter, showing each chapter's title and reporting taps to one
 * optional listener. The constructor passes the data to setItems. onCreateItemViewHolder inflates
 * item_story_chapter, and onBindItemViewHolder fills the title and installs a debounced click
 * handler on each row.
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

public class ChapterAdapter extends HeaderAdapter<StoryDetail> {
    // define interface
    public interface OnChapterClickListener {
        void onChapterClicked(int position);
    }

    public OnChapterClickListener clickListener;

    // define constructor
    public ChapterAdapter(ArrayList<StoryDetail> item) {

        // update data
        setItems(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, int viewType) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_chapter, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position,
                                 final StoryDetail chapter) {

        // Any holder that is not a ChapterViewHolder is skipped, so only rows made by
        // onCreateItemViewHolder get a title and click handler.
        if (!(holder instanceof ChapterViewHolder)) return;

        final ChapterViewHolder viewHolder = (ChapterViewHolder) holder;

        // update view
        viewHolder.getNameView().setText(chapter.getTitle());

        // item click
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check
                if (clickListener == null) return;

                // debouncing
                long currentTime = System.currentTimeMillis();
                // Taps within 1000 ms of the last accepted one on this holder are ignored: after a
                // tap at 5000 ms, one at 5800 is dropped and one at 6001 goes through.
                if (currentTime - viewHolder.lastClickTime <= 1000) return;

                // update
                viewHolder.lastClickTime = System.currentTimeMillis();

                // callback
                clickListener.onChapterClicked(position);
            }
        });
    }

    public void setClickListener(OnChapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ChapterViewHolder extends HeaderViewHolder {
        public final TextView nameView;

        /**
         * Time of the last accepted tap, kept per holder; because holders are recycled, it carries
         * over to whichever chapter the holder shows next.
         */
        public long lastClickTime = 0;

        public ChapterViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);
        }

        public TextView getNameView() {
            return nameView;
        }
    }
}

/*
 * Shows a list of category strings in a RecyclerView and reports taps, by position, to one
 * OnItemClickListener. Each view holder keeps its own last-click time. Taps on the same holder one
 * second or less apart are ignored, while taps on different holders are not throttled against each
 * other.
 */
package app.ui.feedback.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.ArrayList;

public class FeedbackCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; size and contents are read on each count and bind, so callers
     * must notify the adapter after changing the list.
     */
    public ArrayList<String> items;

    public FeedbackCategoryAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only creates CategoryViewHolder.
        final CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        String item = items.get(position);

        CategoryViewHolder.getTextView(holder).setText(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing and the throttle time is not updated.
                if (onItemClickListener != null) {
                    long timeClick = System.currentTimeMillis();
                    long lastClickTime = CategoryViewHolder.getLastClickTime(holder);

                    // ignore repeated clicks within one second
                    long intermediate = timeClick - lastClickTime;
                    // Example: with the last accepted tap at 5000 ms, a tap at 5900 gives 900 and
                    // is dropped, while one at 6001 gives 1001 and goes through; the starting
                    // value 0 lets the first tap through.
                    if (intermediate <= 1000) {
                        return;
                    }

                    // Only accepted taps restart the window, so a burst of rapid taps still lets
                    // one tap through per second.
                    CategoryViewHolder.setLastClickTime(holder, System.currentTimeMillis());
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_feedback_category, viewGroup, false));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;
        /**
         * Stored on the holder, so a recycled holder carries its timestamp across positions.
         */
        public long lastClickTime = 0;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.tv_category);
        }

        public static TextView getTextView(CategoryViewHolder categoryViewHolder) {
            return categoryViewHolder.textView;
        }

        /**
         * Returns the value it stored; the click handler ignores the return value.
         */
        public static long setLastClickTime(CategoryViewHolder categoryViewHolder, long lastClickTime) {
            categoryViewHolder.lastClickTime = lastClickTime;
            return lastClickTime;
        }

        public static long getLastClickTime(CategoryViewHolder categoryViewHolder) {
            return categoryViewHolder.lastClickTime;
        }
    }
}

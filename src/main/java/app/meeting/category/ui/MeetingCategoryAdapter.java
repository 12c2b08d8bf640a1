/*
 * Shows meeting categories in a RecyclerView, one row per entry, with the category name plus an
 * icon and a background drawable looked up by the row's position at runtime. A row click is passed
 * to the listener as the row position, but only when a listener has been set and at least one
 * second has passed since that holder's last accepted click.
 */
package app.meeting.category.ui;

import app.data.model2.MeetingCategory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.ArrayList;

public class MeetingCategoryAdapter extends RecyclerView.Adapter<MeetingCategoryAdapter.CategoryViewHolder> {
    /**
     * The caller's list is stored by reference, so any change the caller makes must be followed by
     * a notify call on this adapter.
     */
    public ArrayList<MeetingCategory> categories;
    public Context context;

    public OnCategoryClickListener categoryClickListener;

    public MeetingCategoryAdapter(Context context, ArrayList<MeetingCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Time in milliseconds of this holder's last accepted click; starting at 0 means the first
         * click always passes the one-second check.
         */
        public long lastClickTime = 0;

        public ImageView icon;
        public TextView name;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        MeetingCategory category = categories.get(position);
        // The drawable is picked by row index, not by category data: row 2 uses
        // icon_meeting_category_2 and bg_meeting_category_2. getIdentifier returns 0 when no
        // resource has that name.
        int iconId =context.getResources().getIdentifier("icon_meeting_category_" + position, "drawable", context.getPackageName());
        holder.icon.setImageResource(iconId);
        int bgId =context.getResources().getIdentifier("bg_meeting_category_" + position, "drawable", context.getPackageName());
        holder.icon.setImageResource(iconId);
        holder.itemView.setBackgroundResource(bgId);
        holder.name.setText(category.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryClickListener != null) {

                    // Example: a click at 5500 ms after one accepted at 4700 ms differs by 800 and
                    // is dropped; a click at 5800 ms differs by 1100 and goes through.
                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000) {
                        //防止重复点击
                        return;
                    }
                    // Only accepted clicks move the timestamp, so dropped taps do not extend the
                    // quiet period.
                    holder.lastClickTime = System.currentTimeMillis();

                    // Reports the position captured when this row was bound.
                    categoryClickListener.onCategoryClick(position);
                }
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches item views itself.
        return new CategoryViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_meeting_category2, parent, false));
    }

    public void setOnCategoryClickListener(OnCategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public interface OnCategoryClickListener {

        void onCategoryClick(int position);
    }
}

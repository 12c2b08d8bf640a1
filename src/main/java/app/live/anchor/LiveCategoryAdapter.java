/*
 * Flattens an ordered map of category groups into one run of rows. getItemCount adds up each
 * group's header and item rows, and locate walks the groups in map order to turn a row number back
 * into a group key, item list and index. Header and item rows share one layout, and binding
 * switches the icon and click handling between the two.
 */
package app.live.anchor;

import app.data.model2.CategoryItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrodor.lulupro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Category picker rows: each group of the map shows its key as a header (the built-in group "0"
 * has none) followed by its items. A tap on an item reports its position within its group, the
 * group's items and the group key, to both listeners when set.
 */
public class LiveCategoryAdapter extends RecyclerView.Adapter<LiveCategoryAdapter.RowHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position, ArrayList<CategoryItem> items, String type);
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int position, ArrayList<CategoryItem> items, String type);
    }

    /**
     * LinkedHashMap keeps insertion order, which locate and getItemCount both rely on to agree
     * about row numbers. The map is held by reference, so changes need an adapter notify.
     */
    private final LinkedHashMap<String, ArrayList<CategoryItem>> groups;
    private OnItemClickListener itemClickListener;
    private OnCategoryClickListener categoryClickListener;

    public LiveCategoryAdapter(LinkedHashMap<String, ArrayList<CategoryItem>> groups) {
        this.groups = groups;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        categoryClickListener = listener;
    }

    /** Finds the group and the index in it for a row; index -1 is the group's header. */
    private Object[] locate(int row) {
        // Each group takes header + item count rows. When row falls inside a group, the index is
        // row minus header, so a header row gives -1. Example with "0" holding 2 items, then "A"
        // holding 3: row 1 gives ("0", 1); row 2 skips 2 rows and lands on "A" index -1, its
        // header; row 4 gives "A" index 1.
        for (Map.Entry<String, ArrayList<CategoryItem>> group : groups.entrySet()) {
            int header = "0".equals(group.getKey()) ? 0 : 1;
            int size = header + (group.getValue() == null ? 0 : group.getValue().size());
            if (row < size) {
                return new Object[]{group.getKey(), group.getValue(), row - header};
            }
            row -= size;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Map.Entry<String, ArrayList<CategoryItem>> group : groups.entrySet()) {
            // Must count exactly as locate does: group "0" adds no header, and a null item list
            // adds only its header.
            count += ("0".equals(group.getKey()) ? 0 : 1) + (group.getValue() == null ? 0 : group.getValue().size());
        }
        return count;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_category, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RowHolder holder, int row) {
        Object[] at = locate(row);
        final String type = (String) at[0];
        final ArrayList<CategoryItem> items = (ArrayList<CategoryItem>) at[1];
        final int index = (Integer) at[2];
        // A negative index is a header row. It shows the group key, hides the icon and drops any
        // click listener that a recycled item row left behind.
        if (index < 0) {
            holder.name.setText(type);
            holder.icon.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        CategoryItem item = items.get(index);
        holder.name.setText(item.getName());
        holder.icon.setVisibility(View.VISIBLE);
        // Clearing any pending Glide load first keeps a slow request from an earlier bind from
        // landing in this recycled icon.
        Glide.with(holder.icon).clear(holder.icon);
        // A positive local resource id takes precedence over the icon URL, and if neither is set
        // the icon stays cleared. getIcon() must not be null here, since isEmpty is called on it.
        if (item.getLocalRes() > 0) {
            holder.icon.setImageResource(item.getLocalRes());
        } else if (!item.getIcon().isEmpty()) {
            Glide.with(holder.icon).load(item.getIcon()).into(holder.icon);
        }
        // index, items and type are captured per bind, so a recycled row reports the group it was
        // last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index, items, type);
                }
                if (categoryClickListener != null) {
                    categoryClickListener.onCategoryClick(index, items, type);
                }
            }
        });
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public RowHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.img_icon);
            name = view.findViewById(R.id.tv_name);
        }
    }
}

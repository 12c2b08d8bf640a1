/*
 * Adapts a list of items to a RecyclerView with an optional header view at position 0, shifting
 * every item position by one while the header is present. View type 0 marks the header and 1 every
 * item. Subclasses create and bind only item holders and receive positions already converted to
 * list indices. In a grid the header is widened to the full span count, and an optional listener
 * receives the list index and item on click.
 */
package app.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public abstract class HeaderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<T> items = new ArrayList<>();
    public View headerView;
    public OnItemClickListener<T> listener;

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    //class of view holder to render a header
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Base of the item view holders the subclasses create. */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    //set items
    public void setItems(ArrayList<T> items) {
        // Replaces the list reference without notifying the RecyclerView, so callers must call a
        // notify method themselves.
        this.items = items;
    }

    //get an item position
    public int getItemPosition(RecyclerView.ViewHolder viewHolder) {
        // Converts a layout position to a list index; with a header, layout position 3 maps to
        // item 2.
        int position = viewHolder.getLayoutPosition();
        if (headerView != null) position -= 1;
        return position;
    }

    //get items
    public ArrayList<T> getItems() {
        return items;
    }

    //get header view
    public View getHeaderView() {
        return headerView;
    }

    //set header view
    public void setHeaderView(View headerView) {
        // Chooses the notification from the state before and after: adding a header inserts at 0,
        // replacing it changes 0, and clearing it removes 0, which keeps the shifted item
        // positions consistent with what RecyclerView expects.
        boolean hadNoHeader = this.headerView == null;
        this.headerView = headerView;
        if (hadNoHeader) {
            if (headerView != null) notifyItemInserted(0);
        } else {
            if (headerView != null) notifyItemChanged(0);
            else notifyItemRemoved(0);
        }
    }

    //remove header view
    public void removeHeaderView() {
        setHeaderView(null);
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        if (headerView != null) count += 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is an item, including 0.
        if (headerView == null) return 1;
        else if (position == 0) return 0;
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // In a grid the header takes the span size returned by getSpanCount, and each item takes
            // one span.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with 3 spans the header fills a whole row and the items sit three
                    // per row.
                    return getItemViewType(position) == 0 ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int rawPosition) {
        int viewType = getItemViewType(rawPosition);
        // The header holder wraps the given view as it is, so there is nothing to bind.
        if (viewType == 0) return;

        final int itemPosition = headerView != null ? rawPosition - 1 : rawPosition;
        final T item = items.get(itemPosition);
        onBindItemViewHolder(holder, itemPosition, item);

        if (listener != null) {
            // The click listener is set at bind time and captures this bind's index and item; when
            // listener is null, no click listener is set here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(itemPosition, item);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view itself becomes the holder's itemView; every other view type is created
        // by the subclass.
        if (headerView != null && viewType == 0)
            return new HeaderViewHolder(headerView);

        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
        }
    }
}

/*
 * Shows a list of ShowItem rows with name and price, with one row marked as selected. Tapping a
 * row moves the selection and redraws every row. Only the selected row shows a send label. Tapping
 * that label passes the row position to the registered listener, and repeat taps on the same
 * holder within one second are dropped.
 */
package app.live.anchor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model2.ShowItem;

import com.velrodor.lulupro.R;

import java.util.List;
import java.util.Locale;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemViewHolder> {


    /**
     * Held by reference and read by both getItemCount and onBindViewHolder, so changes to it need
     * a notify call before they appear.
     */
    public List<ShowItem> items;
    /**
     * Starts at 0, so the first row is drawn selected before any tap; only a row tap changes it.
     */
    public int selectedPosition = 0;
    /**
     * May be null, in which case taps on the send label do nothing.
     */
    public OnItemClickListener listener;

    public CategoryAdapter(List<ShowItem> modelList, Context context) {
        this.items = modelList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches holder views itself; the parent is
        // still passed so layout params from the row XML apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_show, parent, false);
        return new ItemViewHolder(v);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView priceView;
        public final TextView sendView;
        public final View divider;
        /**
         * Kept per holder, so the throttle window follows the recycled view rather than the item;
         * starting at 0 lets the first tap through.
         */
        public long lastClickTime = 0;

        public ItemViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.tv_name);
            priceView = view.findViewById(R.id.tv_price);
            sendView = view.findViewById(R.id.tv_send);
            divider = view.findViewById(R.id.line);
        }

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ShowItem item = items.get(position);
        // The activated state lets state-based backgrounds in the row layout highlight the
        // selected row.
        holder.itemView.setActivated(position == selectedPosition);
        // Both branches set both views because holders are reused and would otherwise keep the
        // visibility of the row they last showed.
        if (position == selectedPosition) {
            holder.sendView.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.sendView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(item.getName());
        // Locale.US keeps the digits ASCII; a price of 120 shows "120" here and "120 Send" on the
        // label.
        holder.priceView.setText(String.format(Locale.US, "%d", item.getPrice()));
        holder.sendView.setText(String.format(Locale.US, "%d Send", item.getPrice()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryAdapter.this.selectedPosition = position;
                // A full redraw is needed so the previously selected row also loses its highlight
                // and send label.
                notifyDataSetChanged();
            }
        });
        holder.sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // ignore repeated taps within one second
                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000) {
                        return;
                    }
                    // The time is recorded only for accepted taps: with a tap accepted at 5000 ms,
                    // one at 5800 is dropped (800 ≤ 1000) and one at 6001 passes.
                    holder.lastClickTime = System.currentTimeMillis();
                    listener.onItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives the position of the row whose send label was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Renders collection history entries as rows of three text slots, marking the winning slot and
 * tagging the first row, and reports row clicks to a listener. TravelCollectionActivity supplies
 * the list and the listener. onBindViewHolder picks each slot's text and activated state from the
 * item's buyer value, then wires a click handler that ignores repeat taps per holder.
 */
package app.travel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import app.data.model.CollectionItem;

import java.util.ArrayList;

public class CommentTagAdapter extends RecyclerView.Adapter<CommentTagAdapter.TravelHolder> {
    public ArrayList<CollectionItem> items = null;      //整个列表数据
    /**
     * Optional; when it is null, a tap still refreshes the list but reports nothing.
     */
    public OnItemClickListener listener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public CommentTagAdapter(ArrayList<CollectionItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final TravelHolder holder, final int position) {

        // Only the top row shows the new tag; INVISIBLE keeps the tag's space in the layout on the
        // other rows.
        if (position == 0) {
            holder.newTag.setVisibility(View.VISIBLE);
        } else {
            holder.newTag.setVisibility(View.INVISIBLE);
        }
        CollectionItem data = items.get(position);

        // Buyer 1, 2 or 3 chooses which slot gets the win text and is activated, while the other
        // two show the fail text; any other value sets nothing, leaving whatever the recycled
        // holder last showed.
        switch (data.getBuyer()) {
            case 1:
                holder.text1.setText(R.string.win2);
                holder.text2.setText(R.string.fail);
                holder.text3.setText(R.string.fail);

                holder.text1.setActivated(true);
                holder.text2.setActivated(false);
                holder.text3.setActivated(false);

                break;
            case 2:
                holder.text1.setText(R.string.fail);
                holder.text2.setText(R.string.win2);
                holder.text3.setText(R.string.fail);

                holder.text1.setActivated(false);
                holder.text2.setActivated(true);
                holder.text3.setActivated(false);
                break;
            case 3:
                holder.text1.setText(R.string.fail);
                holder.text2.setText(R.string.fail);
                holder.text3.setText(R.string.win2);

                holder.text1.setActivated(false);
                holder.text2.setActivated(false);
                holder.text3.setActivated(true);
                break;
        }

        // position is captured at bind time, so the listener gets the index this row was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinds every row on each tap, before the throttle check, so even ignored taps
                // refresh the list.
                notifyDataSetChanged();
                if (listener != null) {
                    // Example: with lastClickTime at 0, a tap at 5000 ms passes and stores 5000; a
                    // tap at 5600 ms differs by 600 and is dropped.
                    long currentTime = System.currentTimeMillis();
                    // 1 秒内的重复点击忽略
                    if (currentTime - holder.lastClickTime > 1000) {
                        (holder).lastClickTime = currentTime;
                        listener.onItemClick(position);
                    }
                }
            }
        });
    }


    @Override
    public TravelHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_travel_collection, container, false);
        return new TravelHolder(itemView);
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class TravelHolder extends RecyclerView.ViewHolder {

        public TextView text1;
        public TextView text2;
        public TextView text3;
        public ImageView newTag;

        /**
         * Per-holder time of the last reported click in milliseconds; the starting 0 lets the
         * first tap through.
         */
        public long lastClickTime = 0;

        public TravelHolder(View itemView) {
            super(itemView);

            text1 = itemView.findViewById(R.id.tv_item_1);
            text2 = itemView.findViewById(R.id.tv_item_2);
            text3 = itemView.findViewById(R.id.tv_item_3);
            newTag = itemView.findViewById(R.id.img_new_tag);

        }
    }
}

/*
 * Shows recharge records as cards, each with a short timestamp, an amount, a colored review
 * status, a labelled table cell and the record id. Records come from a list of Income objects
 * handed to the constructor, and nothing here tracks a selection. Tapping a card reports its
 * position to an optional ItemClickListener. Repeat taps within a second on the same card holder
 * are ignored.
 */
package app.recharge.adapter;

import app.data.model2.Income;
import app.crypto.DateUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.base.widget.TableViewCell;

import java.util.ArrayList;

public class RechargeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional; while it is null, taps on cards do nothing.
     */
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ArrayList<Income> items;

    public RechargeRecordAdapter( ArrayList<Income> items) {
        this.items = items;
    }
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final RecordViewHolder iv = (RecordViewHolder) holder;
        final Income item = items.get(position);
        // create_at is in seconds and is scaled to milliseconds before formatting as month/day
        // hours:minutes. The 1000L literal makes the multiplication long so large second counts do
        // not overflow int; for example, 90 becomes 90000.
        iv.time.setText(DateUtils.formatMillis(item.getCreate_at() * 1000L, "MM/dd HH:mm"));
        iv.title.setText(R.string.amount_);
        // The amount text comes straight from types_money with no extra formatting.
        iv.amount.setText(item.getTypes_money());
        // Status 1 is reviewing, 2 success and 3 cancelled, each with its own color. Any other
        // value clears the state text.
        switch (item.getStatus()){
            case 1:
                iv.state.setText(R.string.Reviewing);
                iv.state.setTextColor(HiyouApplication.getAppContext().getResources().getColor(R.color.c_text_25));
                break;
            case 2:
                iv.state.setText(R.string.Success);
                iv.state.setTextColor(HiyouApplication.getAppContext().getResources().getColor(R.color.c_text_24));
                break;
            case 3:
                iv.state.setText(R.string.Cancel);
                iv.state.setTextColor(HiyouApplication.getAppContext().getResources().getColor(R.color.c_text_26));
                break;
            default:
                iv.state.setText("");
                break;
        }
        // The cell label is a fixed English string rather than a resource, and its value repeats
        // the amount shown above.
        iv.cell.setMainTitle("Gold amount:");
        iv.cell.setSubTitle(item.getTypes_money());
        // The id row pairs a label from resources with the record's id value.
        iv.bottomTitle.setText(R.string.id_);
        iv.bottomId.setText(item.getId());

        iv.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap changes no state and redraws nothing. It only reaches the listener, and
                // only if more than 1000 ms have passed since this holder last reported a tap,
                // using the position captured when the card was bound.
                if (itemClickListener != null) {
                    if (System.currentTimeMillis() - iv.lastClickTime <= 1000) {
                        return;
                    }
                    iv.lastClickTime = System.currentTimeMillis();
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        public TextView time;
        public TextView title;
        public TextView amount;
        public TextView state;
        public TextView bottomTitle;
        public TextView bottomId;
        public TableViewCell cell;

        /**
         * Kept per holder, so the throttle follows the recycled view rather than a particular
         * record; starting at 0 lets the first tap through.
         */
        public long lastClickTime = 0;

        public RecordViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            title = itemView.findViewById(R.id.tv_title);
            amount = itemView.findViewById(R.id.tv_title_amount);
            state = itemView.findViewById(R.id.tv_state);
            cell = itemView.findViewById(R.id.cell_item_1);
            bottomTitle = itemView.findViewById(R.id.tv_bottom_title);
            bottomId = itemView.findViewById(R.id.tv_bottom_id);
            ImageView delete = itemView.findViewById(R.id.img_delete);
        }
    }
}

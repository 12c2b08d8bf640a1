/*
 * Shows payment channels as a single-choice list: each row binds a channel's name and an icon
 * loaded from its URL, and a tap moves the selection and redraws every row. The selected index
 * lives in the adapter and is read back through getSelectedPosition. Taps go to an optional
 * ItemClickListener, and only when more than a second has passed since the last tap that holder
 * passed on.
 */
package app.recharge.adapter;

import com.bumptech.glide.Glide;
import app.data.model2.PayChannel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class PaymentWayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ArrayList<PayChannel> items;
    public ItemClickListener listener;

    /**
     * Starts at 0, so the first channel shows as selected before any tap.
     */
    public int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public PaymentWayAdapter(ArrayList<PayChannel> items, String icon) {
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_way3, parent, false);
        return new PaymentWayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PaymentWayViewHolder iv = (PaymentWayViewHolder) holder;
        // Set on every bind, not only on tap, so a recycled holder does not keep the activated
        // state of the row it showed before.
        iv.itemView.setActivated(selectedPosition == position);

        final PayChannel item = items.get(position);
        iv.name.setText(item.getName());
        // load the channel icon from its URL into the image view
        Glide.with(HiyouApplication.getAppContext()).load(item.getIcon()).into(iv.icon);

        iv.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection moves and the whole list redraws on every tap, even a tap the
                // one-second check below drops, so the highlight follows the latest tap.
                selectedPosition = position;
                PaymentWayAdapter.this.notifyDataSetChanged();
                if (listener != null) {
                    // lastClickTime is stored on the holder, so the check applies to each row
                    // view: a tap at 5000 ms fires, one at 5800 ms (800 ≤ 1000) is dropped, and
                    // one at 6001 ms fires.
                    if (System.currentTimeMillis() - iv.lastClickTime <= 1000) {
                        return;
                    }
                    iv.lastClickTime = System.currentTimeMillis();
                    listener.onItemClick(position);
                }
            }
        });
    }

    public class PaymentWayViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;

        public long lastClickTime = 0;

        public PaymentWayViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}

/*
 * Lists pay orders, showing price with currency, a state icon, the payment platform and the
 * creation time. Row clicks report the bound position to an optional listener.
 */
package app.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.ArrayList;
import java.util.Locale;

import app.data.model2.PayOrder;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is used directly, so changes to it appear only after the adapter is
     * notified.
     */
    private ArrayList<PayOrder> items;
    private OnItemClickListener listener;

    public OrderAdapter(ArrayList<PayOrder> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, because the size is read on each call.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_my_order, parent, false);
        return new OrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates OrderViewHolder.
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        PayOrder order = items.get(position);
        // Price and currency are joined with no separator, e.g. "9.99" and "USD" become "9.99USD".
        viewHolder.priceView.setText(String.format(Locale.US, "%s%s", order.getPrice(), order.getCurrency()));
        // The icon is in the activated state only for status 2, and any other status clears it.
        viewHolder.stateView.setActivated(order.getStatus() == 2);
        viewHolder.payWayView.setText(order.getPay_platform());
        viewHolder.timeView.setText(order.getCreate_time3());
        // The position is captured at bind time; if the listener is null, the click does nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        final TextView priceView;
        final ImageView stateView;
        final TextView payWayView;
        final TextView timeView;

        OrderViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            stateView = itemView.findViewById(R.id.img_state);
            payWayView = itemView.findViewById(R.id.tv_payway);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}

/*
 * Shows bet records as rows of seven text fields: period, time, two results, amount, delivery and
 * fee. Each row has three click targets: the whole row, the verify view and the complaint view.
 * Each target forwards the bound index to the matching method of one optional
 * OnOrderActionListener. The adapter keeps the list it was given as its data, so the owner changes
 * that list and then notifies the adapter.
 */
package app.nearby;

import app.data.model2.BetRecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.ArrayList;

public class OrderAdapter2 extends RecyclerView.Adapter<OrderAdapter2.OrderViewHolder> {

    public ArrayList<BetRecord> orders;

    public OnOrderActionListener orderActionListener;

    /**
     * One listener serves all three actions, so a caller that only needs some of them still
     * implements every method and leaves the others empty.
     */
    public interface OnOrderActionListener {
        void onItemClick(int position);

        void onVerifyClick(int position);

        void onComplaintClick(int position);
    }

    public OrderAdapter2(ArrayList<BetRecord> orders) {
        this.orders = orders;
    }

    public void setOnOrderActionListener(OnOrderActionListener listener) {
        this.orderActionListener = listener;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {

        // Row values are set as returned by BetRecord, with no formatting here.
        BetRecord order = orders.get(position);

        holder.periodView.setText(order.getPeriod());
        holder.dateView.setText(order.getTime());
        holder.result1View.setText(order.getResult1());
        holder.result2View.setText(order.getResult2());
        holder.amountView.setText(order.getAmount());
        holder.deliveryView.setText(order.getDelivery());
        holder.feeView.setText(order.getFee());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time rather than bind time, so a listener set
                // after rows are bound still receives taps. Copying it into a local keeps the null
                // check and the call on the same object.
                OnOrderActionListener listener = orderActionListener;
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        // Verify and complaint are child views with their own click handlers, so a tap on either
        // raises only that event and not onItemClick.
        holder.verifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnOrderActionListener listener = orderActionListener;
                if (listener != null) {
                    listener.onVerifyClick(position);
                }
            }
        });

        holder.complaintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnOrderActionListener listener = orderActionListener;
                if (listener != null) {
                    listener.onComplaintClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Looks up all nine views once per holder, so each bind only sets text and listeners.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public final TextView periodView;
        public final TextView dateView;
        public final TextView result1View;
        public final TextView result2View;
        public final TextView amountView;
        public final TextView deliveryView;
        public final TextView feeView;
        public final TextView verifyView;
        public final TextView complaintView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            periodView = itemView.findViewById(R.id.tv_period);
            dateView = itemView.findViewById(R.id.tv_date);
            result1View = itemView.findViewById(R.id.tv_result1);
            result2View = itemView.findViewById(R.id.tv_result2);
            amountView = itemView.findViewById(R.id.tv_amount);
            deliveryView = itemView.findViewById(R.id.tv_delivery);
            feeView = itemView.findViewById(R.id.tv_fee);
            verifyView = itemView.findViewById(R.id.tv_verify);
            complaintView = itemView.findViewById(R.id.tv_complaint);
        }
    }

}

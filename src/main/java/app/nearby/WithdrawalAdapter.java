/*
 * Shows a list of withdrawal records as RecyclerView rows and reports row taps to an optional
 * listener. onCreateViewHolder inflates one row layout and the ViewHolder looks up its seven text
 * views once. onBindViewHolder then fills those views from the record at the bound position,
 * building the amount, arrived and fee texts with format strings. The record list and listener are
 * plain public fields that the bind and click code read each time they run.
 */
package app.nearby;

import app.data.model2.WithdrawRecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;
import java.util.Locale;

public class WithdrawalAdapter extends RecyclerView.Adapter<WithdrawalAdapter.ViewHolder> {
    /**
     * The caller's list is kept as given, not copied, so later changes to it need the usual
     * RecyclerView notify calls before rows reflect them.
     */
    public ArrayList<WithdrawRecord> items;
    public OnItemClickListener listener;

    public WithdrawalAdapter(ArrayList<WithdrawRecord> records) {
        this.items = records;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_withdrawal_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WithdrawRecord info = items.get(position);

        // The amount is shown with a rupee sign in front, so a withdrawal point of 500 is
        // displayed as "₹500".
        ViewHolder.getAmountView(holder).setText(String.format(Locale.getDefault(), "₹%s", info.getWithdrawalPoint()));
        ViewHolder.getDateView(holder).setText(info.getTime());
        ViewHolder.getStateView(holder).setText(info.getState());
        // The actually_arrived string resource is used as a format string, with the record's
        // arrived value as its argument; the fee line below works the same way with R.string.fee.
        ViewHolder.getArrivedView(holder).setText(String.format(Locale.getDefault(),
                HiyouApplication.getAppContext().getString(R.string.actually_arrived), info.getArrive()));
        ViewHolder.getFeeView(holder).setText(String.format(Locale.getDefault(),
                HiyouApplication.getAppContext().getString(R.string.fee), info.getFee()));
        ViewHolder.getNameView(holder).setText(info.getName());
        ViewHolder.getAccountView(holder).setText(info.getAccount());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives taps, and taps are ignored while it is null.
                OnItemClickListener listener = WithdrawalAdapter.this.listener;
                if (listener != null) {
                    // Reports the position this row had when it was bound.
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
     * Looks up each text view once when a row is inflated, so rebinding a recycled row skips
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountView;
        public final TextView dateView;
        public final TextView stateView;
        public final TextView arrivedView;
        public final TextView feeView;
        public final TextView nameView;
        public final TextView accountView;

        public ViewHolder(View itemView) {
            super(itemView);
            amountView = itemView.findViewById(R.id.tv_amount);
            dateView = itemView.findViewById(R.id.tv_date);
            stateView = itemView.findViewById(R.id.tv_state);
            arrivedView = itemView.findViewById(R.id.tv_arrived);
            feeView = itemView.findViewById(R.id.tv_fee);
            nameView = itemView.findViewById(R.id.tv_name);
            accountView = itemView.findViewById(R.id.tv_account);
        }

        public static TextView getAmountView(ViewHolder holder) {
            return holder.amountView;
        }

        public static TextView getDateView(ViewHolder holder) {
            return holder.dateView;
        }

        public static TextView getStateView(ViewHolder holder) {
            return holder.stateView;
        }

        public static TextView getArrivedView(ViewHolder holder) {
            return holder.arrivedView;
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getFeeView(ViewHolder holder) {
            return holder.feeView;
        }

        public static TextView getAccountView(ViewHolder holder) {
            return holder.accountView;
        }
    }
    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

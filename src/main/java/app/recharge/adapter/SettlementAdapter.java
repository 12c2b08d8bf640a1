/*
 * Renders transaction records as rows that show a date and two dollar amounts. On each bind,
 * DateUtils formats the record's creation time as a year-month-day date, and both amounts get a
 * dollar-sign prefix.
 */
package app.recharge.adapter;

import app.crypto.DateUtils;
import app.data.model2.TransactionRecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.ArrayList;
import java.util.Locale;

public class SettlementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<TransactionRecord> records;

    public SettlementAdapter(ArrayList<TransactionRecord> records) {
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        SettlementHolder holder = (SettlementHolder) vHolder;
        TransactionRecord record = records.get(position);
        // The creation time goes to DateUtils.formatMillis, and the pattern gives a four-digit
        // year, then a two-digit month and a two-digit day, separated by hyphens.
        holder.dateView.setText(DateUtils.formatMillis(record.getCreate_at(), "yyyy-MM-dd"));
        // %s prints each amount's string form as it is, so an amount of 12.5 shows as $12.5 with
        // no rounding or padding; the second amount goes into the state view using the same
        // format.
        holder.amountView.setText(String.format(Locale.getDefault(), "$%s", record.getAmount1()));
        holder.stateView.setText(String.format(Locale.getDefault(), "$%s", record.getAmount2()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettlementHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.settlement_item, parent, false));
    }

    public class SettlementHolder extends RecyclerView.ViewHolder {
        private final TextView dateView;
        private final TextView amountView;
        private final TextView stateView;

        public SettlementHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            amountView = itemView.findViewById(R.id.tv_amount);
            stateView = itemView.findViewById(R.id.tv_state);
        }
    }
}

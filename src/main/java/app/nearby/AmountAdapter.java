/*
 * Shows a list of amount strings as selectable rows, where one row, tracked by selectedPosition,
 * is drawn in the activated state. A tap on a row moves the selection, redraws every row and then
 * tells the optional listener which index was tapped.
 */
package app.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.ArrayList;

public class AmountAdapter extends RecyclerView.Adapter<AmountAdapter.AmountViewHolder> {

    /**
     * Starts at 0, so the first row shows as activated before any tap.
     */
    public int selectedPosition = 0;

    public ArrayList<String> amounts;

    public OnAmountClickListener listener;

    public interface OnAmountClickListener {
        void onItemClick(int position);
    }

    public AmountAdapter(ArrayList<String> amounts) {
        this.amounts = amounts;
    }

    public void setOnAmountClickListener(OnAmountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AmountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AmountViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recharge_amount, parent, false));
    }

    @Override
    public void onBindViewHolder(AmountViewHolder holder, final int position) {

        String amount = amounts.get(position);

        holder.textView.setText(amount);
        // Activation is worked out again on every bind, so a recycled holder never keeps the state
        // of the row it showed before.
        holder.textView.setActivated(selectedPosition == position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The index is the one captured at bind time. For example, tapping row 2 sets 2,
                // and the full redraw below clears the old activated row and activates row 2.
                selectedPosition = position;

                notifyDataSetChanged();

                // The listener is optional, and the selection still changes without one.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }

    public class AmountViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public AmountViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }

}

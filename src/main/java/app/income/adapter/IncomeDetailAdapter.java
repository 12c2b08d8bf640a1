/*
 * Binds a list of income records into rows that each show a date, a source user id and an amount,
 * with an activated state that alternates row by row. The caller passes the list in.
 * onCreateViewHolder inflates a row layout whose three text views IncomeHolder looks up once, and
 * onBindViewHolder fills them for each position.
 */
package app.income.adapter;

import app.data.model2.IncomeReport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.List;

/**
 * 收益明细
 */

public class IncomeDetailAdapter extends RecyclerView.Adapter<IncomeDetailAdapter.IncomeHolder> {


    /**
     * Kept by reference as given, so the caller's later changes show up after a notify call.
     */
    public List<IncomeReport.IncomeRecord> items = null;      //整个列表数据

    public IncomeDetailAdapter(List<IncomeReport.IncomeRecord> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(IncomeHolder holder, int position) {
        IncomeReport.IncomeRecord data = items.get(position);
        if (data != null){
            holder.dateText.setText(data.getDate());
            holder.idText.setText(data.getFrom_user_id());
            holder.incomeText.setText(data.getIncome());
        }
        // This runs even for a null record, so rows 0, 2 and 4 are activated while rows 1, 3 and 5
        // are not.
        holder.itemView.setActivated(position%2 == 0);
    }

    @Override
    public IncomeHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_income_detail, container, false);
        return new IncomeHolder(itemView);
    }



    public class IncomeHolder extends RecyclerView.ViewHolder{

        public final TextView dateText;
        public final TextView idText;
        public final TextView incomeText;

        public IncomeHolder (View itemView){
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            idText = (TextView) itemView.findViewById(R.id.tv_id);
            incomeText = (TextView) itemView.findViewById(R.id.tv_income);

        }
    }
}

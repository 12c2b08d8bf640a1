/*
 * Lists collection results in a RecyclerView with one text label per item. Each row's text and
 * background come from the item's buyer value, and 1, 2 and 3 each map to their own pair of label
 * and background.
 */
package app.travel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

import app.data.model.CollectionItem;

public class TravelResultAdapter extends RecyclerView.Adapter<TravelResultAdapter.ResultViewHolder> {

    public ArrayList<CollectionItem> items;

    public TravelResultAdapter(ArrayList<CollectionItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_result, parent, false);
        return new ResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        // Any buyer value other than 1 to 3 leaves the text and background unchanged, so a
        // recycled row keeps what an earlier item set.
        switch (items.get(position).getBuyer()) {
            case 1:
                holder.resultText.setText(R.string.a);
                holder.resultText.setBackground(HiyouApplication.getInstance().getResources().getDrawable(R.drawable.travel_result_bg));
                break;
            case 2:
                holder.resultText.setText(R.string.b);
                holder.resultText.setBackground(HiyouApplication.getInstance().getResources().getDrawable(R.drawable.travel_result_bg2));
                break;
            case 3:
                holder.resultText.setText(R.string.c);
                holder.resultText.setBackground(HiyouApplication.getInstance().getResources().getDrawable(R.drawable.travel_result_bg3));
                break;
        }
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView resultText;

        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            resultText = itemView.findViewById(R.id.tv_result);
        }
    }
}

/*
 * Renders a list of region names and highlights the chosen region by setting its row activated. A
 * tap records the region as selectedRegion, rebinds every row so that only rows matching that name
 * stay activated, then passes the position to the listener.
 */
package app.meeting.category.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.ArrayList;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stored by reference rather than copied, so changes the owner makes show up after a notify
     * call.
     */
    public ArrayList<String> regions;

    public RegionAdapter(Context context, ArrayList<String> regions) {
        this.regions = regions;
        // 默认选中第一个地区
        if (this.regions != null && this.regions.size() > 0) {
            // Runs after the initializer of selectedRegion even though that field is declared
            // below, because Java runs field initializers before the constructor body. With an
            // empty list, selectedRegion keeps the "" value.
            selectedRegion = this.regions.get(0);
        }
    }

    public String selectedRegion = "";

    @NonNull
    @Override
    public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RegionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_region, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RegionViewHolder holder, int position) {
        String region = regions.get(position);
        holder.nameView.setText(region);
        // Matching is by name, so two rows with the same region text are both activated.
        holder.itemView.setActivated(selectedRegion.equals(region));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRegion = regions.get(position);
                // Rebinding every row is what clears the activated state of the previously chosen
                // row.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    public static class RegionViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;

        public RegionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}

/*
 * Shows a list of call records in a RecyclerView, with each row showing the caller's nickname and
 * a localized line built from the call's start time and duration. The caller supplies the list,
 * sets a listener through setItemClickListener, and gets the tapped row's position. Taps on the
 * same row less than a second apart are dropped.
 */
package app.chat.message.adapter;

import app.crypto.DateUtils;
import app.data.model2.CallerInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class CallRecordAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so later changes to the caller's list appear only after the
     * adapter is notified.
     */
    private List<CallerInfo> records;
    private ItemClickListener itemClickListener;

    public CallRecordAdapter(List<CallerInfo> records) {
        this.records = records;
    }

    class CallRecordViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView descView;
        /**
         * Time of the last click passed to the listener, kept per holder so the one-second
         * debounce applies to each row separately.
         */
        private long lastClickTime = 0;

        public CallRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            CircleImageView posterImage = itemView.findViewById(R.id.poster_image);
            nameView = itemView.findViewById(R.id.tv_name);
            descView = itemView.findViewById(R.id.tv_des);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CallerInfo record = records.get(position);
        ((CallRecordViewHolder) holder).nameView.setText(record.getNickname());
        // The start time is multiplied by 1000L, so an int value widens to long before the product
        // is taken: a start time of 2 reaches the formatter as 2000. The resource string receives
        // the formatted date and then the duration.
        String talkTime = String.format(Locale.getDefault(), HiyouApplication.getInstance().getResources().getString(R.string.__s___talk_time__d__), DateUtils.formatMillis(record.getStart_time() * 1000L, "yyyy-MM-dd HH:mm:ss"), record.getDuration());
        ((CallRecordViewHolder) holder).descView.setText(talkTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // A click is accepted only if more than 1000 ms have passed since the last
                    // accepted one: a tap at 5000 after one at 4500 returns early, while one at
                    // 5600 updates the time and fires.
                    if (System.currentTimeMillis() - ((CallRecordViewHolder) holder).lastClickTime > 1000) {
                        ((CallRecordViewHolder) holder).lastClickTime = System.currentTimeMillis();
                    } else {
                        return;
                    }
                    // Passes the position captured when this row was bound.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CallRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_call_record, parent, false));
    }

}

/*
 * Binds a list of HourlyOffer items to card rows in a RecyclerView and reports clicks by position.
 * Each bind sets the price text's activated state from the offer's able value and fills the online
 * text from the offer's hour through a string resource. The click handler passes the bound
 * position to the listener set through setOnItemClickListener.
 */
package app.popup2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model2.HourlyOffer;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;
import java.util.Locale;

public class VideoCardAdapter extends RecyclerView.Adapter<VideoCardAdapter.CardViewHolder> {
    /**
     * Kept by reference, not copied; changes made by the caller need a notify call before they
     * show.
     */
    public ArrayList<HourlyOffer> cards;
    public OnItemClickListener listener;
    public VideoCardAdapter(ArrayList<HourlyOffer> list){
        this.cards = list;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_join_group_video_card, parent, false);
        return new CardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        HourlyOffer offer = cards.get(position);
        // Only an able value of 2 activates the price text, and any other value clears the state a
        // recycled view may still carry.
        holder.priceText.setActivated(offer.getAble() == 2);
        // The hour is passed as a Float into the resource format string, and Locale.US fixes how
        // the number is written.
        holder.onlineText.setText(String.format(Locale.US, HiyouApplication.getInstance().getResources().getString(R.string._online____2fhour_), Float.valueOf(offer.getHour())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // While no listener is set, a click does nothing.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public final TextView priceText;
        public final TextView onlineText;
        public CardViewHolder(View itemView) {
            super(itemView);
            ImageView imgBox = itemView.findViewById(R.id.img_box);
            priceText = itemView.findViewById(R.id.tv_get);
            onlineText = itemView.findViewById(R.id.tv_online);
        }
    }
}

/*
 * Shows a list of gifts in a RecyclerView, with each row displaying the gift's name, price and
 * image. One adapter-wide viewType picks the layout for every row: 1 gives item_message_gift2, 3
 * gives item_message_gift3, and any other value gives item_message_gift. When viewType is not 1,
 * only the row at selectedPosition shows its backView. Row clicks go through GiftClickListener,
 * which updates selectedPosition, rebinds the rows and then calls the optional
 * OnGiftSelectedListener.
 */
package app.popup2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.bumptech.glide.Glide;
import app.data.model2.GiftInfo;

import java.util.ArrayList;

public class GiftAdapter extends RecyclerView.Adapter {
    public ArrayList<GiftInfo> gifts;
    /**
     * getItemViewType returns this value for every position, so it selects a single layout for all
     * rows.
     */
    public int viewType = 1;
    /**
     * This is an index into gifts and starts at 0, so the first gift is highlighted at first. It
     * is not range-checked, and an index outside the list simply matches no row.
     */
    public int selectedPosition = 0;
    public OnGiftSelectedListener listener;

    public GiftAdapter(ArrayList<GiftInfo> list){
        this.gifts = list;
    }
    public void setOnGiftSelectedListener(OnGiftSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the value and calls no notify method.
     */
    public void setViewType(int type){
        this.viewType = type;
    }
    /**
     * Only stores the index; the caller must rebind the rows, as GiftClickListener does with
     * notifyDataSetChanged.
     */
    public void setSelectedIndex(int pos){
        this.selectedPosition =  pos;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder{

        public final FrameLayout backView;
        public final ImageView giftImage;
        public final TextView priceView;
        public final TextView nameView;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            backView = itemView.findViewById(R.id.back_view);
            giftImage = itemView.findViewById(R.id.img_gift);
            priceView = itemView.findViewById(R.id.tv_price);
            nameView = itemView.findViewById(R.id.tv_gift_name);
        }
    }

    @Override
    public int getItemViewType(int position){
        return viewType;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == 1){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_gift2, parent, false);
        } else if(viewType == 3){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_gift3, parent, false);
        }else{
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_gift, parent, false);
        }
        return new GiftViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder viewHolder = (GiftViewHolder) holder;
        final GiftInfo giftInfo = gifts.get(position);
        viewHolder.nameView.setText(giftInfo.getName());
        // Appending "" turns the price into a String, so setText shows it as text.
        viewHolder.priceView.setText(giftInfo.getPrice()+"");
        // Loading with the application context ties the image request to the application's
        // lifecycle rather than to this list's screen.
        Glide.with(HiyouApplication.getAppContext()).load(giftInfo.getUrl()).into(viewHolder.giftImage);
        // In viewType 1 the visibility of backView is never set here, so it keeps whatever the
        // layout gives it.
        if(this.viewType !=1){
            if (selectedPosition ==  position){
                viewHolder.backView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.backView.setVisibility(View.INVISIBLE);
            }
        }
        // A new listener is made on each bind and captures the position at bind time. Because
        // every click calls notifyDataSetChanged, every row is rebound and its captured position
        // is refreshed.
        viewHolder.itemView.setOnClickListener(new GiftClickListener(this,position));
    }


    public interface OnGiftSelectedListener {
        void onGiftSelected(int pos);
    }
}

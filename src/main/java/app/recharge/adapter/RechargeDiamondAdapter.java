/*
 * Presents diamond recharge packages as selectable tiles that show the amount, a price string, a
 * shared recharge icon and an optional badge. The adapter keeps the selected index, which starts
 * on the first tile, and callers may read or overwrite it. Tapping a tile moves the selection and
 * redraws the list. The tap is passed to an ItemClickListener at most once per second for each
 * tile holder.
 */
package app.recharge.adapter;

import app.data.model2.RechargeConfig;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class RechargeDiamondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ArrayList<RechargeConfig.RechargeItem> items;
    public ItemClickListener listener;
    public int selectedPosition = 0;

    public RechargeDiamondAdapter(ArrayList<RechargeConfig.RechargeItem> items) {
        this.items = items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; call a notify method afterwards so tiles already bound update their
     * activated state.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_diamond_pop2, parent, false);
        return new RechargeDiamondViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RechargeDiamondViewHolder iv = (RechargeDiamondViewHolder) holder;

        final RechargeConfig.RechargeItem item = items.get(position);
        // Badge priority: a recommend value of 2 shows the fixed Best Offer text and wins over
        // pay_desc. Otherwise a non-empty pay_desc is shown, and with neither the badge is hidden
        // but keeps its space. Each branch sets visibility, so a recycled tile never keeps an old
        // badge.
        if (item.getRecommend() == 2) {
            iv.bestOffer.setVisibility(View.VISIBLE);
            iv.bestOffer.setText(R.string.Best_Offer);
        } else if (item.getPay_desc() != null && item.getPay_desc().length() > 0) {
            iv.bestOffer.setVisibility(View.VISIBLE);
            iv.bestOffer.setText(item.getPay_desc());
        } else {
            iv.bestOffer.setVisibility(View.INVISIBLE);
        }
        // The same drawable resource is loaded on every bind from the application context, so
        // every tile shows one icon whatever the item.
        Drawable icon = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.recharge_icon);

        iv.productIcon.setImageDrawable(icon);
        // Concatenating with an empty string turns the amount into text, so an amount of 500 shows
        // as "500".
        iv.productName.setText(item.getAmount() + "");
        iv.price.setText(item.getMoney_curr2());
        // Reset on each bind so that only the tile at selectedPosition is activated, including
        // recycled ones.
        iv.itemView.setActivated(selectedPosition == position);
        iv.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                RechargeDiamondAdapter.this.notifyDataSetChanged();
                if (listener != null) {
                    // Checked only when a listener is set: a tap 1000 ms or less after the last
                    // one this holder passed on is ignored, although the selection above has
                    // already moved.
                    if (System.currentTimeMillis() - iv.lastClickTime <= 1000) {
                        return;
                    }
                    iv.lastClickTime = System.currentTimeMillis();
                    listener.onItemClick(position);
                }
            }
        });
    }

    public class RechargeDiamondViewHolder extends RecyclerView.ViewHolder {

        public TextView productName;
        public TextView price;
        public TextView bestOffer;
        public ImageView productIcon;

        /**
         * Stored on the holder, so the throttle follows the recycled view rather than a particular
         * package.
         */
        public long lastClickTime = 0;

        public RechargeDiamondViewHolder(View itemView) {
            super(itemView);
            RelativeLayout rlBg = itemView.findViewById(R.id.rl_bg);
            productName = itemView.findViewById(R.id.tv_product);
            price = itemView.findViewById(R.id.tv_price);
            bestOffer = itemView.findViewById(R.id.tv_best_offer);
            productIcon = itemView.findViewById(R.id.img_product_icon_big);
        }
    }
}

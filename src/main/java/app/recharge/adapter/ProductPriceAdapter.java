/*
 * Lists purchasable products as price cards with one selectable card, filling each card's title,
 * unit, current price, optional original price and optional discount label from a ProductItem. No
 * card is selected at first. The caller can set the selection with setSelectedPosition, and a tap
 * on a card also changes it and redraws all cards. Taps are reported by position to a
 * VipRechargeAdapter.VipSelectionListener, at most one per second for each card holder.
 */
package app.recharge.adapter;

import app.data.model2.ProductItem;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.ArrayList;

public class ProductPriceAdapter extends RecyclerView.Adapter<ProductPriceAdapter.ProductPriceViewHolder> {

    public ArrayList<ProductItem> items;
    public VipRechargeAdapter.VipSelectionListener itemClickListener;
    /**
     * -1 matches no position, so no card is activated until one is tapped or set by the caller.
     */
    public int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ProductPriceAdapter( ArrayList<ProductItem> items) {
        this.items = items;
    }

    public void setItemClickListener(VipRechargeAdapter.VipSelectionListener listener){
        this.itemClickListener=listener;
    }

    /**
     * Only stores the index and redraws nothing; the caller has to refresh the list before the new
     * highlight appears.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ProductPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_diamond_pop5, parent, false);
        return new ProductPriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductPriceViewHolder holder, final int position) {
        final ProductItem item = items.get(position);
        // The discount label is hidden first so a recycled card does not keep the previous
        // product's discount; it is shown again below only when this product has one.
        holder.discount.setVisibility(View.INVISIBLE);

        holder.productName.setText(item.getTitle1());
        holder.unit.setText(item.getTitle2());
        holder.price.setText(item.getTitle4());
        // setFlags replaces all paint flags. A subtitle_type of 2 gives a struck-through original
        // price, and any other value clears every flag, including a strike-through left by an
        // earlier bind of this holder.
        if (item.getSubtitle_type()==2){
            holder.originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            holder.originPrice.getPaint().setFlags(0);
        }
        // INVISIBLE rather than GONE keeps the space of the original-price slot, so the card
        // layout does not shift between products with and without one.
        if (item.getTitle3() != null && item.getTitle3().length() > 0) {
            holder.originPrice.setVisibility(View.VISIBLE);
        } else {
            holder.originPrice.setVisibility(View.INVISIBLE);
        }
        holder.originPrice.setText(item.getTitle3());
        holder.itemView.setActivated(selectedPosition == position);
        if (item.getDiscount() != null&&item.getDiscount().length()>0){
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText(item.getDiscount());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The highlight moves and all cards redraw on every tap. Only the listener call is
                // throttled: a tap within 1000 ms of the last one this holder reported is dropped.
                selectedPosition = position;
                ProductPriceAdapter.this.notifyDataSetChanged();
                if (itemClickListener != null) {
                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000) {
                        return;
                    }
                    holder.lastClickTime = System.currentTimeMillis();
                    itemClickListener.onItemSelected(position);
                }
            }
        });
    }

    public static class ProductPriceViewHolder extends RecyclerView.ViewHolder {
        public TextView productName;
        public TextView unit;
        public TextView discount;
        public TextView originPrice;
        public TextView price;

        /**
         * Time in milliseconds of the last tap passed to the listener; starting at 0 lets the
         * first tap through.
         */
        public long lastClickTime = 0;

        public ProductPriceViewHolder(View itemView) {
            super(itemView);
            RelativeLayout rlBg = itemView.findViewById(R.id.rl_bg);
            productName = itemView.findViewById(R.id.tv_product);
            unit = itemView.findViewById(R.id.tv_danwei);
            discount = itemView.findViewById(R.id.tv_discount);
            originPrice = itemView.findViewById(R.id.tv_origin_price);
            price = itemView.findViewById(R.id.tv_price);
        }
    }
}

/*
 * Binds a list of PayChannel entries into RecyclerView rows that show each channel's name, an icon
 * loaded by Glide and one shared price string. A click stores the row's index as the selection,
 * which callers read through getSelectedPosition, and passes the index to the listener unless the
 * same holder was clicked within the last second. selectedPosition starts at 0, so the first row
 * counts as chosen before any click.
 */
package app.recharge.adapter;

import com.bumptech.glide.Glide;
import app.data.model2.PayChannel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;


public class PaymentWayAdapter2 extends RecyclerView.Adapter {
    public String defaultPrice;
    public ArrayList<PayChannel> items;
    public PaymentSelectionListener listener;
    public int selectedPosition = 0;

    public interface PaymentSelectionListener {
        void onItemSelected(int position);
    }

    /**
     * Keeps the caller's list as given, so getItemCount and binding read that same list.
     */
    public PaymentWayAdapter2(ArrayList<PayChannel> items, String defaultPrice) {
        this.items = items;
        this.defaultPrice = defaultPrice;
    }

    public void setListener(PaymentSelectionListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_way2, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
        PayChannel item = this.items.get(position);
        paymentViewHolder.nameText.setText(item.getName());
        // Loading with the application context keeps the image request from depending on any
        // activity's lifecycle.
        Glide.with(HiyouApplication.getAppContext()).load(item.getIcon()).into(paymentViewHolder.iconImage);
        paymentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is stored even when there is no listener or the click is dropped as a
                // repeat, and no rows are rebound here.
                selectedPosition = position;
                if (listener != null) {
                    // ignore repeated clicks within one second
                    if (System.currentTimeMillis() - paymentViewHolder.lastClickTime <= 1000L) {
                        return;
                    }
                    paymentViewHolder.lastClickTime = System.currentTimeMillis();
                    listener.onItemSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public long lastClickTime;
        public TextView nameText;
        public TextView priceText;

        public PaymentViewHolder(View view) {
            super(view);
            this.lastClickTime = 0L;
            this.iconImage = (ImageView) view.findViewById(R.id.img_icon);
            this.nameText = (TextView) view.findViewById(R.id.tv_name);
            this.priceText = (TextView) view.findViewById(R.id.tv_price);
            // The price is set once when the holder is created rather than in onBindViewHolder, so
            // every row shows the same defaultPrice, and a null price gives an empty text.
            if (PaymentWayAdapter2.this.defaultPrice != null) {
                this.priceText.setText(PaymentWayAdapter2.this.defaultPrice);
            } else {
                this.priceText.setText("");
            }
        }
    }
}

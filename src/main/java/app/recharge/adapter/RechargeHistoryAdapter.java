/*
 * Renders recharge history entries as single lines of styled text. For each PayOrder it fills a
 * localized HTML template with the order's creation time, nickname and amount. It then parses the
 * result with Html.fromHtml and supplies inline images through an ImageGetter. Rows have no click
 * handling or selection.
 */
package app.recharge.adapter;

import app.data.model2.PayOrder;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;
import java.util.Locale;

public class RechargeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<PayOrder> items;

    public RechargeHistoryAdapter( ArrayList<PayOrder> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder iv = (HistoryViewHolder) holder;
        final PayOrder item = items.get(position);
        String tip = HiyouApplication.getInstance().getResources().getString(R.string.__s___span_style___color__f41e1e____s__span__get__span_style___color__f41e1e____s__span___img_src___diamond____after_recharged_);
        // Locale.US makes the values format the same way whatever the device language; only the
        // template text comes from localized resources.
        String content = String.format(Locale.US, tip, item.getCreate_time(), item.getNickname(), item.getAmount());

        // the "diamond" image in the HTML text is resolved to the diamond icon
        iv.message.setText(Html.fromHtml(content, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Stays null for any other image source, or if loading fails, so fromHtml has no
                // drawable for that image.
                Drawable iconId = null;
                if (source.equals("diamond")){
                    try {
                        iconId = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_home_diamond);
                        // Bounds are set to the icon's natural size, because a drawable whose
                        // bounds are all zero draws nothing inside the text.
                        iconId.setBounds(0, 0, iconId.getIntrinsicWidth(), iconId.getIntrinsicHeight());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return iconId;
            }
        }, null));
    }


    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView message;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            // The whole entry, with its inline icon, is shown in this one TextView.
            message = itemView.findViewById(R.id.tv);
        }
    }
}

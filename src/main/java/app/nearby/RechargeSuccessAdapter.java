/*
 * Lists completed recharges as rows with a resized avatar and the text "<masked nickname>
 * Successfully recharge <price>". Taps report the row index to an optional listener.
 */
package app.nearby;

import app.data.model2.PayOrder;
import app.device.DeviceInfo;
import com.bumptech.glide.Glide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class RechargeSuccessAdapter extends RecyclerView.Adapter<RechargeSuccessAdapter.RechargeViewHolder> {

    public ArrayList<PayOrder> recharges;

    public OnRechargeClickListener listener;

    public interface OnRechargeClickListener {
        void onItemClick(int position);
    }

    public RechargeSuccessAdapter(ArrayList<PayOrder> recharges) {
        this.recharges = recharges;
    }

    public void setOnRechargeClickListener(OnRechargeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recharge_success_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder holder, final int position) {

        PayOrder recharge = recharges.get(position);

        // The avatar URL gets DeviceInfo's 100 by 100 resize suffix appended. Loading runs on the
        // application context, not the row's activity.
        Glide.with(HiyouApplication.getAppContext()).load(recharge.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).into(holder.posterView);

        // Mask the nickname, keeping only its last three characters
        String nickname = recharge.getNickname();
        // For a nickname "player7" this gives "****er7". Names of three characters or fewer keep
        // all their characters, because the start index is clamped at 0.
        nickname = "****" + nickname.substring(Math.max(0, nickname.length() - 3));
        // Unlike the winners list, the price here is plain text with no colour span.
        String s = nickname + " Successfully recharge " + recharge.getPrice();
        holder.textView.setText(s);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the index captured at bind time, not read again at click.
                    listener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return recharges.size();
    }

    /**
     * Finds the poster image and the text view once per holder, so each bind only loads the image
     * and sets the text.
     */
    public class RechargeViewHolder extends RecyclerView.ViewHolder {

        public final ImageView posterView;
        public final TextView textView;

        public RechargeViewHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.img_poster);
            textView = itemView.findViewById(R.id.tv);
        }
    }

}

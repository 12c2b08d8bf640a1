/*
 * Binds a row of check-in day cells, marking each one by comparing its position with a stored
 * count of completed check-ins. onCreateViewHolder inflates each cell and keeps its title, box and
 * check views in CheckInViewHolder. onBindViewHolder reads the count from the app's private
 * preferences on every bind, so a changed count shows once the list is rebound. The recharge items
 * are used only for their number, never for their contents.
 */
package app.popup2;

import app.data.model2.RechargeConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;
import java.util.Locale;

public class CheckInAdapter extends RecyclerView.Adapter {

    /**
     * Only its size is read, as the item count; the list is kept by reference, so the count
     * follows whatever list the caller passed in.
     */
    public ArrayList<RechargeConfig.RechargeItem> items;

    public CheckInAdapter(ArrayList<RechargeConfig.RechargeItem> mItems) {
        this.items = mItems;
    }

    // The listener is currently ignored.
    public void setItemListener(CheckInCallback mItemListener) {
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Drawable d;
        SharedPreferences sp = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE);
        // A missing key reads as 0, so with no check-ins position 0 is the current day and no cell
        // shows a check.
        int userCheckInCount = sp.getInt("sp_hiyou_user_check_in", 0);
        CheckInViewHolder itemHolder = (CheckInViewHolder) holder;
        // Positions are zero-based while labels count from 1, so position 6 shows "7".
        itemHolder.getTitleView().setText(String.format(Locale.getDefault(), "%d", position + 1));
        // The seventh day shows a different box
        if (position == 6) {
            d = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_checkin_box2);
        } else {
            d = HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_checkin_box1);
        }
        itemHolder.getCheckinBoxView().setImageDrawable(d);

        // Example with a count of 3: positions 0 to 2 show the check and are activated, position 3
        // is activated without a check as the next day, and positions 4 onward are neither.
        if (position < userCheckInCount) {
            itemHolder.getCheckView().setVisibility(View.VISIBLE);
            itemHolder.itemView.setActivated(true);
        } else {
            itemHolder.getCheckView().setVisibility(View.INVISIBLE);
            if (position == userCheckInCount) {
                itemHolder.itemView.setActivated(true);
            } else {
                itemHolder.itemView.setActivated(false);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_bonus_diamond, parent, false);

        return new CheckInViewHolder(view);
    }


    /**
     * Looks up the child views once per inflated cell, so rebinding a reused cell does not search
     * the layout again.
     */
    public class CheckInViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView checkinBoxView;
        public ImageView checkView;

        public CheckInViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            TextView priceView = itemView.findViewById(R.id.tv_price);
            checkinBoxView = itemView.findViewById(R.id.img_checkin_box);
            checkView = itemView.findViewById(R.id.img_check);

        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getCheckinBoxView() {
            return checkinBoxView;
        }

        public ImageView getCheckView() {
            return checkView;
        }
    }

    public interface CheckInCallback{
    }
}

/*
 * Shows a row of cards in a RecyclerView, each bound from a PotInfo: a title, up to three card
 * images, a card-type label, total and own pot amounts, and an action button. Two adapter-wide
 * values affect every row. selectedPosition marks one row as the winner and overlays the others,
 * and enabled gates the button together with the item's own flag. Bitmaps are loaded from
 * TravelResourceManager's resource folder. Button taps pass through a one-second per-holder
 * debounce before reaching the listener, which receives the bound position.
 */
package app.travel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;
import java.util.Locale;

import app.data.model.PotInfo;

public class TravelCardAdapter extends RecyclerView.Adapter<TravelCardAdapter.CardViewHolder> {

    public ArrayList<PotInfo> items;
    /**
     * -1 means nothing is selected; any value of 0 or more makes every other row show the failure
     * overlay.
     */
    public int selectedPosition = -1;
    public boolean enabled;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TravelCardAdapter(ArrayList<PotInfo> items) {
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag; rows pick it up the next time they are bound, since no notify call is
     * made here.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row is rebound, not only the old and new selections, because the overlay on each
        // row depends on whether any selection exists.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel, parent, false);
        return new CardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, final int position) {
        PotInfo pot = items.get(position);
        holder.itemView.setActivated(selectedPosition == position);

        // Once a card is selected, the other cards show the failure overlay
        if (selectedPosition >= 0) {
            if (position != selectedPosition) {
                holder.failureView.setVisibility(View.VISIBLE);
            } else {
                holder.failureView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.failureView.setVisibility(View.INVISIBLE);
        }

        // Only the first three positions get a fixed title. The winner title set further down
        // overrides this for the selected row, so that step must stay after this switch.
        switch (position) {
            case 0:
                holder.cardTitle.setText(R.string.a);
                break;
            case 1:
                holder.cardTitle.setText(R.string.b);
                break;
            case 2:
                holder.cardTitle.setText(R.string.c);
                break;
        }

        // The button is enabled only when both the adapter flag and the item's own flag are true;
        // its state-list drawable then shows the enabled or disabled bitmap.
        holder.boilImage.setEnabled(enabled && pot.getEnable());
        holder.totalPotView.setText(String.format(
                Locale.getDefault(),
                HiyouApplication.getInstance().getResources().getString(R.string._pot__s_),
                pot.getTotalPot()));
        holder.minePotView.setText(String.format(
                Locale.getDefault(),
                HiyouApplication.getInstance().getResources().getString(R.string._mine__s_),
                pot.getMinePot()));

        // A null or "0" own pot is shown in white, and any other value, such as "20", uses the
        // highlight color. The check compares strings, so "00" would still count as non-zero.
        if (pot.getMinePot() != null && !pot.getMinePot().equals("0")) {
            holder.minePotView.setTextColor(Color.parseColor("#FF5182"));
        } else {
            holder.minePotView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        if (position == selectedPosition) {
            holder.cardTitle.setText(R.string.win);
        }

        // Card type and cards must be non-null strings. An empty card type hides the label with
        // INVISIBLE, so its space in the layout is kept.
        if (pot.getCardType().length() > 0) {
            holder.cardTypeView.setVisibility(View.VISIBLE);
            holder.cardTypeView.setText(pot.getCardType());
        } else {
            holder.cardTypeView.setVisibility(View.INVISIBLE);
        }

        if (pot.getCards().length() > 0) {
            // Ids are comma-separated decimal integers. Only the first three fill image slots and
            // any further ids are ignored, while a non-numeric id makes parseInt throw.
            String[] ids = pot.getCards().split(",");
            for (int i = 0; i < ids.length; i++) {
                // Card images are named by the card id as two-digit hex
                String num = Integer.toHexString(Integer.parseInt(ids[i]));
                // For example, id "10" gives "a", which is padded to "0a"; id "31" gives "1f" and
                // needs no padding. The result fills the file-name pattern from resources.
                if (num.length() == 1) {
                    num = "0" + num;
                }

                switch (i) {
                    case 0:
                        holder.card0Image.setImageBitmap(
                                TravelResourceManager.getInstance().loadBitmap(
                                        String.format(
                                                HiyouApplication.getInstance().getResources().getString(R.string._c__s_png_),
                                                num)));
                        break;
                    case 1:
                        holder.card1Image.setImageBitmap(
                                TravelResourceManager.getInstance().loadBitmap(
                                        String.format(
                                                HiyouApplication.getInstance().getResources().getString(R.string._c__s_png_),
                                                num)));
                        break;
                    case 2:
                        holder.card2Image.setImageBitmap(
                                TravelResourceManager.getInstance().loadBitmap(
                                        String.format(
                                                HiyouApplication.getInstance().getResources().getString(R.string._c__s_png_),
                                                num)));
                        break;
                }
            }
        } else if (TravelResourceManager.getInstance().hasResources()) {
            holder.card0Image.setImageBitmap(TravelResourceManager.getInstance().loadBitmap("c_back.png"));
            holder.card1Image.setImageBitmap(TravelResourceManager.getInstance().loadBitmap("c_back.png"));
            holder.card2Image.setImageBitmap(TravelResourceManager.getInstance().loadBitmap("c_back.png"));
        }

        // A new listener is attached on each bind, so the position it reports is the one captured
        // at bind time. Taps within 1000 ms of the last accepted tap on the same holder are
        // dropped. For example, taps at t=0 and t=800 fire once, and a third tap at t=1200 fires
        // again.
        holder.boilImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    long now = System.currentTimeMillis();
                    if (now - holder.lastClickTime > 1_000L) {
                        holder.lastClickTime = now;
                        listener.onItemClick(position);
                    }
                }
            }
        });
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView cardTitle;
        public ImageView card0Image;
        public ImageView card1Image;
        public ImageView card2Image;
        public TextView cardTypeView;
        public TextView totalPotView;
        public TextView minePotView;
        public View failureView;
        public ImageView boilImage;

        /**
         * Time of the last accepted button tap in epoch milliseconds, kept per holder for the
         * debounce.
         */
        public long lastClickTime = 0;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            cardTitle = itemView.findViewById(R.id.tv_card_title);
            card0Image = itemView.findViewById(R.id.img_c0);
            card1Image = itemView.findViewById(R.id.img_c1);
            card2Image = itemView.findViewById(R.id.img_c2);
            cardTypeView = itemView.findViewById(R.id.tv_c_type);
            totalPotView = itemView.findViewById(R.id.tv_total_boil);
            minePotView = itemView.findViewById(R.id.tv_mine_boil);
            failureView = itemView.findViewById(R.id.v_failure);
            boilImage = itemView.findViewById(R.id.img_boil);
            // Both button bitmaps are read from disk for every new holder, so the resource folder
            // must be populated before holders are created for the button images to appear.
            boilImage.setImageDrawable(createButtonDrawable("btn_enable.png", "btn_disable.png"));
        }
    }

    /**
     * Builds a button image that switches between two bitmaps by the view's enabled state.
     */
    public static Drawable createButtonDrawable(String enabledPath, String disabledPath) {
        StateListDrawable drawable = new StateListDrawable();

        Bitmap enabledBitmap = TravelResourceManager.getInstance().loadBitmap(enabledPath);
        drawable.addState(new int[]{android.R.attr.state_enabled}, new BitmapDrawable(enabledBitmap));

        Bitmap disabledBitmap = TravelResourceManager.getInstance().loadBitmap(disabledPath);
        // States are matched in the order they were added, and the empty state set matches
        // anything. This fallback must therefore be added after the enabled entry, or it would
        // always win.
        drawable.addState(new int[]{}, new BitmapDrawable(disabledBitmap));

        return drawable;
    }
}

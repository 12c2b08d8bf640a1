/*
 * Renders each GiftInfo as a circular image with a count label: gifts whose total is above zero
 * show "X" plus the total, and the others show a lock icon and a blur overlay instead.
 * onCreateViewHolder inflates a row and caches its views in GiftViewHolder, and onBindViewHolder
 * fills them from the list. Taps go by position to the OnGiftClickListener given to setListener,
 * at most one per second per row.
 */
package app.garviza.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.data.model2.GiftInfo;
import app.device.DeviceInfo;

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

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept exactly as passed, not copied; getItemCount and onBindViewHolder read it directly, so
     * changes to the caller's list reach the screen only after a notify call.
     */
    public ArrayList<GiftInfo> gifts;
    public OnGiftClickListener listener;

    public GiftAdapter(ArrayList<GiftInfo> gifts) {
        this.gifts = gifts;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder only ever creates GiftViewHolder instances.
        GiftViewHolder holder = (GiftViewHolder) viewHolder;
        GiftInfo gift = gifts.get(position);

        // The white placeholder fills the recycled ImageView until the new image arrives, so a
        // reused row does not briefly show another gift's picture.
        RequestOptions options = new RequestOptions().placeholder(R.color.white).priority(Priority.HIGH);
        // The request URL is the gift URL followed by the suffix DeviceInfo returns for 150x150,
        // then cropped to a circle.
        Glide.with(HiyouApplication.getAppContext())
                .load(gift.getUrl() + DeviceInfo.getResizedImageUrl(150, 150))
                .apply(options)
                .transform(new CircleCrop())
                .into(holder.giftImage);

        // Both branches set text and both visibilities, because a recycled holder may still carry
        // the other state. A total of 3 shows "X3" with no overlay; a total of 0 or below clears
        // the text and shows the lock and blur.
        if (gift.getTotal() > 0) {
            holder.nameText.setText(String.format(Locale.getDefault(), "X%d", gift.getTotal()));
            holder.lockImage.setVisibility(View.GONE);
            holder.blurView.setVisibility(View.GONE);
        } else {
            holder.nameText.setText("");
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.blurView.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Debounce. With a click accepted at 5000 ms, a second click at 5800 ms gives
                    // 800, which is at most 1000, so it is dropped; one at 6001 ms gives 1001 and
                    // is reported.
                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000) {
                        return;
                    }
                    holder.lastClickTime = System.currentTimeMillis();
                    listener.onGiftClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GiftViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mine_center_gift, viewGroup, false));
    }

    public void setListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    public interface OnGiftClickListener {
        void onGiftClick(int position);
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {

        public ImageView giftImage, lockImage;
        public TextView nameText;
        public View blurView;

        /**
         * Starts at 0, so the first tap always passes the one-second check; it lives on the
         * holder, so it carries over when the holder is rebound to another position.
         */
        public long lastClickTime = 0;

        public GiftViewHolder(View itemView) {
            super(itemView);

            giftImage = itemView.findViewById(R.id.img_gift);
            lockImage = itemView.findViewById(R.id.img_lock);
            blurView = itemView.findViewById(R.id.blur_view);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}

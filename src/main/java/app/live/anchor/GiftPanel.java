/*
 * Shows a fan ranking strip with exactly four rows, whatever the size of the list. Rows with a
 * matching list entry load that entry's avatar, and the other rows show a question-mark drawable.
 * Every row is labelled NO.1 to NO.4, and only the first row shows the crown. Clicks go to the
 * listener with the row position, but a holder ignores any click that comes within one second of
 * its last accepted click.
 */
package app.live.anchor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import app.data.model2.Friend;
import app.device.DeviceInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Locale;

public class GiftPanel extends RecyclerView.Adapter<GiftPanel.FansViewHolder> {
    public OnItemClickListener listener;
    public List<Friend> items;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class FansViewHolder extends RecyclerView.ViewHolder {
        /**
         * Time of the last accepted click for this holder, used to drop repeated taps.
         */
        public long lastClickTime = 0L;
        public final RoundedImageView avatarView;
        public final TextView intimacyView;
        public final ImageView crownView;

        public FansViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.riv_head);
            intimacyView = itemView.findViewById(R.id.tv_intimacy);
            crownView = itemView.findViewById(R.id.img_king);
        }
    }

    public GiftPanel(List<Friend> items) {
        this.items = items;
    }

    @Override
    public FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans, parent, false);
        return new FansViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FansViewHolder holder, final int position) {
        // With a two-entry list, rows 2 and 3 get the question-mark placeholder instead of an
        // avatar.
        if (this.items.size() > position) {
            Friend item = this.items.get(position);

            // Clears the image first so a recycled holder does not keep showing the previous
            // avatar while the new one loads.
            holder.avatarView.setImageDrawable(null);
            RequestOptions imageOptions = new RequestOptions()
                    .placeholder(R.color.c_bg_8)
                    .priority(Priority.HIGH);
            Glide
                    .with(HiyouApplication.getAppContext())
                    .load(item.getAvatar() + DeviceInfo.getResizedImageUrl(50, 50))
                    .apply(imageOptions)
                    .into(holder.avatarView);
        } else {
            holder.avatarView.setImageDrawable(HiyouApplication.getInstance().getDrawable(R.drawable.ic_fans_question));
        }

        // Rank is position plus one, so position 0 is labelled NO.1.
        holder.intimacyView.setText(String.format(Locale.US, "NO.%d", position + 1));
        if (position == 0) {
            holder.crownView.setVisibility(View.VISIBLE);
        } else {
            holder.crownView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    long now = System.currentTimeMillis();
                    // A click within 1000 ms of the last accepted one returns without notifying.
                    // Because the timestamp lives on the holder, this also covers rebinds of the
                    // same holder.
                    if (now - holder.lastClickTime <= 1000) {
                        return;
                    }
                    holder.lastClickTime = System.currentTimeMillis();

                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at four, so the list may be shorter than the row count; onBindViewHolder handles
        // the missing entries.
        return 4;
    }
}

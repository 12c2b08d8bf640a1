/*
 * Binds a list of user records into rows showing a name, a country icon and an avatar that loads
 * in two sizes. The row count is capped at twelve until setShowAll(true) is called, which rebinds
 * every row. Row clicks go to one registered listener after a one-second debounce kept on each row
 * holder.
 */
package app.live.anchor;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

import app.device.DeviceInfo;
import app.data.model2.UserInfo;

public class LiveAnchorAdapter extends RecyclerView.Adapter<LiveAnchorAdapter.AnchorViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Holds the caller's list itself, not a copy, so whoever changes that list must call a notify
     * method afterwards.
     */
    public ArrayList<UserInfo> anchors;
    public OnItemClickListener itemClickListener;
    public boolean showAll;

    public LiveAnchorAdapter(ArrayList<UserInfo> datas) {
        this.anchors = datas;
    }


    @Override
    public void onBindViewHolder(AnchorViewHolder holder, int position) {
        UserInfo data = anchors.get(position);

        // Only the row for the list's last element hides its divider. Rows are recycled, so every
        // other row must set it visible again or a reused holder would keep it hidden.
        if (position == anchors.size() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.nameView.setText(data.getNickname());


        // The 20x20 avatar loads first, at high priority and with a colour placeholder, so the row
        // shows something before the 100x100 copy arrives in its own separate view.
        RequestOptions options = new RequestOptions().placeholder(R.color.c_bg_8).priority(Priority.HIGH);
        RequestBuilder<Drawable> placeholderRequest = Glide.with(HiyouApplication.getAppContext())
                .load(data.getAvatar() + DeviceInfo.getResizedImageUrl(20, 20)).apply(options);
        placeholderRequest.transition(DrawableTransitionOptions.withCrossFade());
        placeholderRequest.into(holder.posterPlaceholder);


        RequestBuilder<Drawable> posterRequest = Glide.with(HiyouApplication.getAppContext())
                .load(data.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100));
        // Both callbacks return false, so Glide still puts the loaded image or the error drawable
        // on the target itself.
        posterRequest.listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        posterRequest.transition(DrawableTransitionOptions.withCrossFade());
        posterRequest.into(holder.posterImage);


        RequestBuilder<Drawable> countryIconRequest = Glide.with(HiyouApplication.getAppContext())
                .load(data.getCountry_icon());
        countryIconRequest.transition(DrawableTransitionOptions.withCrossFade());
        countryIconRequest.into(holder.countryIcon);

        // The listener captures the position this row had when it was bound, not a position looked
        // up at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Ignore repeated clicks within one second.
                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000) {
                        return;
                    }
                    // Only accepted clicks reset the timer. After a click at 5000 ms, one at 5800
                    // ms is dropped (800 ≤ 1000) and one at 6001 ms goes through.
                    holder.lastClickTime = System.currentTimeMillis();
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public AnchorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anchor, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Rebinds all rows, because the count switches between the cap and the full size.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 30 anchors this returns 12 until showAll is set, then 30. With 5 anchors it returns
        // 5 either way.
        return showAll ? anchors.size() : Math.min(anchors.size(), 12);
    }


    public static class AnchorViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView posterPlaceholder;
        public final RoundedImageView posterImage;
        public final ImageView countryIcon;
        public final TextView nameView;
        public final View divider;

        /**
         * Stored on the holder, so the debounce applies per row view and carries over when a
         * recycled holder is bound to another item.
         */
        public long lastClickTime = 0;

        /**
         * Looks up each child view once per inflated row, so binding never searches the view tree.
         */
        public AnchorViewHolder(View itemView) {
            super(itemView);
            posterPlaceholder = itemView.findViewById(R.id.poster_image_placeHolder);
            posterImage = itemView.findViewById(R.id.poster_image);
            countryIcon = itemView.findViewById(R.id.icon_country);
            nameView = itemView.findViewById(R.id.tv_name);
            divider = itemView.findViewById(R.id.line);
        }
    }
}

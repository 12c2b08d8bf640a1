/*
 * Binds a list of StoreItem photos into a RecyclerView, with one inflated item layout per entry.
 * For each row it starts two Glide loads from the item URL: a 20x20 resized request into a
 * placeholder ImageView and a 200x200 resized request into the poster ImageView, both cross-fading
 * in. Taps go to an optional OnItemClickListener with the bound position. Each view holder limits
 * taps to at most one per second.
 */
package app.ranking.ui;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.data.model2.StoreItem;
import app.device.DeviceInfo;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class MomentPhotoAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, and read on every count and bind, so it must be non-null.
     */
    private ArrayList<StoreItem> photos;

    public MomentPhotoAdapter(ArrayList<StoreItem> photos) {
        this.photos = photos;

    }

    /**
     * Read inside the click handler at click time, so a listener set after rows are bound still
     * receives taps. While it is null, taps are ignored and do not update the holder's last click
     * time.
     */
    private OnItemClickListener listener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {

        return photos.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        StoreItem item = photos.get(position);
        // Applies only to the small request: it shows the placeholder drawable while loading and
        // is queued with high priority.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_place_holder)
                .priority(Priority.HIGH);

        // The resize suffix from DeviceInfo.getResizedImageUrl is concatenated straight onto
        // getUrl(), with no separator added here.
        Glide.with(HiyouApplication.getAppContext())
                .load(item.getUrl()+ DeviceInfo.getResizedImageUrl(20,20))
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(photoHolder.placeholderImage);

        Glide
                .with(HiyouApplication.getAppContext())
                .load(item.getUrl()+ DeviceInfo.getResizedImageUrl(200,200))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(photoHolder.posterImage);
        photoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Example: with lastClickTime at 5000 ms, a tap at 5800 is dropped (800 <=
                    // 1000), and a tap at 6001 is accepted and stored. The timestamp lives on the
                    // holder, so it carries over when the holder is recycled for another position.
                    if(System.currentTimeMillis()-photoHolder.lastClickTime<=1000)return;
                    photoHolder.lastClickTime = System.currentTimeMillis();
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment_photo,parent,false));
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView placeholderImage,posterImage;
        /**
         * Zero lets the first tap through, because the current time minus zero is far more than
         * one second.
         */
        private long lastClickTime = 0;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            placeholderImage = itemView.findViewById(R.id.poster_image_placeHolder);
            posterImage = itemView.findViewById(R.id.poster_image);
        }
    }
}

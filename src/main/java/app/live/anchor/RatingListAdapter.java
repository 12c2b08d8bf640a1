/*
 * Shows a list of user profiles as rating rows, each with a name, a round avatar, a country icon
 * and a star rating. Rows are created and bound through the hooks of the HeaderAdapter base class.
 * Each avatar is drawn twice: a tiny 20×20 version goes into a placeholder view and a 500×500
 * version into the poster view above it. All image requests use the application context, so Glide
 * ties them to the application's lifecycle rather than to the screen's. Taps reach a listener that
 * is set from outside, and each row ignores repeat taps that come within one second.
 */
package app.live.anchor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.device.DeviceInfo;
import app.data.model2.UserProfile;
import app.ui.base.HeaderAdapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class RatingListAdapter extends HeaderAdapter<UserProfile> {

    /**
     * A null listener means row taps do nothing; it can be set directly or through
     * setItemClickListener.
     */
    public RatingItemClickListener itemClickListener;

    /**
     * The list goes to the base class through setItems, and the base class decides how it is
     * stored.
     */
    public RatingListAdapter(ArrayList<UserProfile> items) {
        setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params of item_meizi5 resolve.
        return new RatingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meizi5, parent, false));
    }
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, UserProfile itemData) {
        // Only RatingViewHolder rows are filled here; any other holder type the base class
        // produces is left untouched.
        if(holder instanceof RatingViewHolder) {
            RatingViewHolder ratingViewHolder = (RatingViewHolder) holder;
            ratingViewHolder.nameText.setText(itemData.getNickname());
            // The c_bg_8 color shows until the small image arrives, and HIGH priority queues this
            // cheap request ahead of others.
            final RequestOptions placeholder = new RequestOptions()
                    .placeholder(R.color.c_bg_8)
                    .priority(Priority.HIGH);
            // The same avatar URL gets a suffix built for a 20×20 size, giving a fast blurry layer
            // in posterPlaceholder beneath the full poster.
            final RequestBuilder placeholderLoader = Glide.with(HiyouApplication.getAppContext())
                            .load(itemData.getAvatar_origin() + DeviceInfo.getResizedImageUrl(20, 20))
                            .apply(placeholder);
                    placeholderLoader.transform(
                            new CircleCrop());
                    placeholderLoader.into(ratingViewHolder.posterPlaceholder);



            // Load the real poster image
            final RequestBuilder<Drawable> posterLoader = Glide.with(HiyouApplication.getAppContext())
                    .load(itemData.getAvatar_origin() + DeviceInfo.getResizedImageUrl(500, 500));
            // Both callbacks return false, so Glide still runs its default handling on the target
            // for success and for failure.
            posterLoader.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            return false;
                        }
                    });
                    posterLoader.transform(
                            new CircleCrop());
                    posterLoader.into(ratingViewHolder.posterImage);
            // The country icon URL is used as is, with no size suffix.
            final RequestBuilder<Drawable> mDrawableRequest =
                    Glide.with(HiyouApplication.getAppContext())
                            .load(itemData.getCountry_icon());
            mDrawableRequest.transform(
                    new CircleCrop());
            mDrawableRequest.into(ratingViewHolder.countryIcon);

            ratingViewHolder.ratingBar.setRating(itemData.getScore_score());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The last accepted tap time is kept on the holder and is updated only when a
                    // tap passes. For example, a tap at 5000 ms is accepted, a tap at 5800 ms is
                    // dropped (800 ≤ 1000), and a tap at 6001 ms is accepted.
                    if(itemClickListener != null) {
                        // 为了避免重复点击, 设置点击最小间隔为1s
                        if(System.currentTimeMillis() - ((RatingViewHolder) holder).lastClickTime <= 1*1000) {
                            return;
                        }
                        ((RatingViewHolder) holder).lastClickTime = System.currentTimeMillis();

                        // Reports the position passed to this bind call, not a position looked up
                        // at the moment of the tap.
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }
    /**
     * Replaces any earlier listener; passing null turns taps off.
     */
    public void setItemClickListener(RatingItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    /**
     * Inner, non-static class, so it is created from an adapter instance; its views are looked up
     * once per inflated row.
     */
    public class RatingViewHolder extends HeaderAdapter.HeaderViewHolder {
        public final RoundedImageView posterPlaceholder;
        public final RoundedImageView posterImage;
        public final ImageView countryIcon;
        public final TextView nameText;
        public final RatingBar ratingBar;
        /**
         * Starts at 0, so the first tap always passes, because the current time is far more than
         * 1000 ms after the epoch.
         */
        public long lastClickTime = 0;
        public RatingViewHolder(View itemView) {
            super(itemView);
            ImageView phone = itemView.findViewById(R.id.icon_phone);
            posterPlaceholder = itemView.findViewById(R.id.poster_image_placeHolder);
            posterImage = itemView.findViewById(R.id.poster_image);
            countryIcon = itemView.findViewById(R.id.icon_country);
            nameText = itemView.findViewById(R.id.tv_name);
            ratingBar= itemView.findViewById(R.id.rb);

        }
    }
    /**
     * Receives the adapter position of the tapped rating row.
     */
    public interface RatingItemClickListener{
        void onItemClick(int position);
    }
}

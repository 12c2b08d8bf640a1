/*
 * Binds a list of UserInfo entries to user cards, building on HeaderAdapter, whose setItems
 * receives the list and whose item hooks are overridden here. Each card shows the nickname, the
 * follow count, a country icon, a VIP icon and the avatar, which Glide loads twice: a 20 by 20
 * copy into a placeholder view and a 1000 by 500 copy into the main poster view. Clicks are
 * throttled per holder to one per second and reported to an optional listener with the bound
 * position.
 */
package app.live.anchor;

import app.device.DeviceInfo;
import app.ui.base.HeaderAdapter;
import app.data.model2.UserInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;
import java.util.Locale;

public class UserListAdapter extends HeaderAdapter<UserInfo> {
    /**
     * Optional; while it is null, clicks on cards do nothing.
     */
    public OnItemClickListener itemClickListener;

    public class UserViewHolder extends HeaderAdapter.HeaderViewHolder {
        public final TextView nameText;
        public final RoundedImageView posterImage;
        public final TextView memberText;
        public final RoundedImageView posterPlaceholderImage;
        public final ImageView countryIcon;
        public final ImageView vipIcon;
        /**
         * Time of the last click this holder acted on; the initial 0 lets the first click through.
         */
        public long lastClickTime = 0;

        public UserViewHolder(View view) {
            super(view);
            this.posterPlaceholderImage = (RoundedImageView) view.findViewById(com.velrodor.lulupro.R.id.poster_image_placeHolder);
            this.posterImage = (RoundedImageView) view.findViewById(com.velrodor.lulupro.R.id.poster_image);
            this.memberText = (TextView) view.findViewById(com.velrodor.lulupro.R.id.tv_member);
            this.countryIcon = (ImageView) view.findViewById(com.velrodor.lulupro.R.id.icon_country);
            this.vipIcon = (ImageView) view.findViewById(com.velrodor.lulupro.R.id.icon_vip);
            this.nameText = (TextView) view.findViewById(com.velrodor.lulupro.R.id.tv_name);
        }
    }

    public UserListAdapter(ArrayList<UserInfo> arrayList) {
        setItems(arrayList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.velrodor.lulupro.R.layout.item_meizi7, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder rVHolder, int position, UserInfo userInfo) {
        // Only UserViewHolder rows are filled in; any other holder passed here is left untouched.
        if (rVHolder instanceof UserViewHolder) {
            final UserViewHolder wHolder = (UserViewHolder) rVHolder;
            wHolder.nameText.setText(userInfo.getNickname());
            // The colour fills the placeholder view until the small avatar arrives, and high
            // priority lets this small load start ahead of normal-priority requests.
            RequestOptions signOptions = new RequestOptions()
                    .placeholder(com.velrodor.lulupro.R.color.c_bg_8)
                    .priority(Priority.HIGH);
            // The same avatar URL gets a size suffix from DeviceInfo, 20 by 20 here and 1000 by
            // 500 for the main image, so the small copy can show before the large one finishes.
            RequestBuilder placeholderRequest = Glide.with(HiyouApplication.getAppContext()).load(userInfo.getAvatar() + DeviceInfo.getResizedImageUrl(20, 20)).apply(signOptions);
            placeholderRequest.transform(new CircleCrop());
            placeholderRequest.into(wHolder.posterPlaceholderImage);
            RequestBuilder<Drawable> imageRequest = Glide.with(HiyouApplication.getAppContext()).load(userInfo.getAvatar() + DeviceInfo.getResizedImageUrl(1000, 500));
            // Both callbacks return false, which tells Glide to carry on with its normal handling
            // of putting the image or the error on the target.
            imageRequest.addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException exception, Object obj, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            imageRequest.transform(new CircleCrop());
            imageRequest.into(wHolder.posterImage);
            // The variable is reused for the country icon request; the VIP icon below is loaded
            // with no transform.
            imageRequest = Glide.with(HiyouApplication.getAppContext()).load(userInfo.getCountry_icon());
            imageRequest.transform(new CircleCrop());
            imageRequest.into(wHolder.countryIcon);
            Glide.with(HiyouApplication.getAppContext()).load(userInfo.getVip_icon()).into(wHolder.vipIcon);
            // Locale.US keeps the follow count in ASCII digits whatever the device locale is.
            wHolder.memberText.setText(String.format(Locale.US, "%d", userInfo.getFollow_count()));
            rVHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // ignore clicks within one second of the last handled one
                        if (System.currentTimeMillis() - wHolder.lastClickTime > 1000) {
                            // The stamp is taken before the callback, so a listener that is slow
                            // or throws still blocks repeat taps for a second.
                            wHolder.lastClickTime = System.currentTimeMillis();
                            // Passes the position this bind received, captured by the click
                            // listener, not a position looked up at click time.
                            itemClickListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int pos);
    }
}

package app.live.anchor;

import app.device.DeviceInfo;
import app.ui.base.HeaderAdapter;
import app.data.model2.UserInfo;
import app.image.loader.ImageLoader;
import app.image.loader.ImagePriority;
import app.image.loader.ImageRequest;
import app.image.loader.request.ImageOptions;
import app.image.loader.request.ImageRequestListener;
import app.image.loader.request.target.ImageTarget;
import app.image.loader.load.ImageDataSource;
import app.image.loader.load.engine.LoadException;
import app.image.loader.load.resource.drawable.CircleCropTransform;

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

/**
 * Header-aware list of users. Each row shows the avatar, name, country and VIP icons and the
 * follower count, and reports taps by item position.
 */
public class UserListAdapter extends HeaderAdapter<UserInfo> {
    public OnItemClickListener itemClickListener;

    public class UserViewHolder extends HeaderAdapter.HeaderViewHolder {
        public final TextView nameText;
        public final RoundedImageView posterImage;
        public final TextView memberText;
        public final RoundedImageView posterPlaceholderImage;
        public final ImageView countryIcon;
        public final ImageView vipIcon;
        /**
         * Kept per holder, not per user, so it carries over when the holder is rebound to another
         * user. It starts at 0, so the first tap always passes.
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
    public void onBindItemViewHolder(RecyclerView.ViewHolder rVHolder, int position, UserInfo aele) {
        if (rVHolder instanceof UserViewHolder) {
            final UserViewHolder wHolder = (UserViewHolder) rVHolder;
            wHolder.nameText.setText(aele.getNickname());
            // Low-resolution avatar request for the placeholder view, at high priority, showing a
            // plain colour until it arrives.
            ImageOptions signOptions = new ImageOptions()
                    .placeholder(com.velrodor.lulupro.R.color.c_bg_8)
                    .priority(ImagePriority.HIGH);
            ImageRequest oR2 = ((ImageLoader) null).with(HiyouApplication.getAppContext()).load(aele.getAvatar() + ((DeviceInfo) null).getResizedImageUrl(20, 20)).apply(signOptions);
            oR2.transform(((CircleCropTransform) null).getTransform());
            oR2.into(wHolder.posterPlaceholderImage);
            // Full-size avatar request for the main view, made separately from the small one above
            // so each view loads its own image.
            ImageRequest<Drawable> oR = ((ImageLoader) null).with(HiyouApplication.getAppContext()).load(aele.getAvatar() + ((DeviceInfo) null).getResizedImageUrl(1000, 500));
            oR.addListener(new ImageRequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(LoadException exception, Object obj, ImageTarget<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object obj, ImageTarget<Drawable> target, ImageDataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            oR.transform(((CircleCropTransform) null).getTransform());
            oR.into(wHolder.posterImage);
            oR = ((ImageLoader) null).with(HiyouApplication.getAppContext()).load(aele.getCountry_icon());
            oR.transform(((CircleCropTransform) null).getTransform());
            oR.into(wHolder.countryIcon);
            ((ImageLoader) null).with(HiyouApplication.getAppContext()).load(aele.getVip_icon()).into(wHolder.vipIcon);
            // Locale.US keeps the count in ASCII digits whatever the device locale.
            wHolder.memberText.setText(String.format(Locale.US, "%d", aele.getFollow_count()));
            // A new listener replaces the previous item's listener on every bind. The position it
            // reports is the one passed to this bind.
            rVHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // ignore clicks within one second of the last handled one
                        if (System.currentTimeMillis() - wHolder.lastClickTime > 1000) {
                            wHolder.lastClickTime = System.currentTimeMillis();
                            itemClickListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Null is allowed, and taps are then ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int pos);
    }
}

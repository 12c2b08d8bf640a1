/*
 * Binds each UserProfile into a grid cell inflated from item_meizi and forwards cell and
 * phone-icon taps to an OnItemActionListener. Region text falls back to the country text, and the
 * VIP badge and introduction are shown only when the profile calls for them. A player container
 * appears only in the first four positions. Each bind starts four Glide loads: a 20x20 avatar into
 * the placeholder image, a 500x500 avatar into the poster, plus the VIP and country icons. Taps on
 * a cell and on its phone icon share one per-holder timestamp, so a second tap on either within
 * 1000 ms is dropped.
 */
package app.nearby.people.list;

import app.ui.base.HeaderAdapter;
import app.data.model2.UserProfile;
import app.device.DeviceInfo;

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
import com.velrodor.lulupro.widget.ScaleFrameLayout;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Grid adapter for nearby users. Each item is bound into a PeopleViewHolder, and clicks are
 * forwarded to listener.
 */
public class PeopleGridAdapter extends HeaderAdapter<UserProfile> {
    /**
     * May be null; while it is, taps on cells and phone icons do nothing.
     */
    public OnItemActionListener listener;

    public PeopleGridAdapter(ArrayList<UserProfile> items) {
        // The caller's list is handed to setItems, which is how the fragment's list and this
        // adapter stay linked.
        setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meizi, parent, false);
        return new PeopleViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, final UserProfile item) {
        if (holder instanceof PeopleViewHolder) {
            final PeopleViewHolder viewHolder = (PeopleViewHolder) holder;
            // Holders are recycled and later branches hide some of these views, so every bind
            // first makes all of them visible again; without this a cell would keep the hidden
            // state from the profile it showed before.
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.ageView.setVisibility(View.VISIBLE);
            viewHolder.countryView.setVisibility(View.VISIBLE);
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
            viewHolder.countryIcon.setVisibility(View.VISIBLE);
            viewHolder.langView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setText(item.getNickname());
            viewHolder.ageView.setText(item.getAge() + "");
            // Non-empty region wins; otherwise a non-empty country is used; with both null or
            // empty the text is made INVISIBLE, so it still takes up its space.
            if (item.getRegion() != null && item.getRegion().length() > 0) {
                viewHolder.countryView.setText(item.getRegion());
                viewHolder.countryView.setVisibility(View.VISIBLE);
            } else if (item.getCountry() != null && item.getCountry().length() > 0) {
                viewHolder.countryView.setText(item.getCountry());
                viewHolder.countryView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.countryView.setVisibility(View.INVISIBLE);
            }
            if (item.getIs_vip() == 1) {
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vipIcon.setVisibility(View.INVISIBLE);
            }
            // The age view is activated only when sex equals 2, and is deactivated for every other
            // value.
            viewHolder.ageView.setActivated(item.getSex() == 2);
            if (item.getIntroduction() != null && item.getIntroduction().length() > 0) {
                viewHolder.langView.setText(item.getIntroduction());
            } else {
                // GONE removes the line from the layout; the reset at the top of this method
                // brings it back on the next bind.
                viewHolder.langView.setVisibility(View.GONE);
            }
            // Positions 0 to 3 show the player container and all later positions hide it.
            if (position < 4) {
                viewHolder.playerContainer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playerContainer.setVisibility(View.GONE);
            }

            // The tiny 20x20 version is requested at high priority with a color placeholder, and
            // the 500x500 version is loaded into the separate poster view below.
            RequestOptions opt = new RequestOptions().placeholder(R.color.c_bg_8).priority(Priority.HIGH);
            // Requests are tied to the application context rather than a view lifecycle; into() on
            // the same view clears that view's earlier request, so a recycled cell does not
            // receive the previous profile's image.
            RequestBuilder<Drawable> request = Glide.with(HiyouApplication.getAppContext())
                    .load(item.getAvatar_origin() + DeviceInfo.getResizedImageUrl(20, 20))
                    .apply(opt);
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(viewHolder.posterPlaceholder);


            RequestBuilder<Drawable> bgRequest = Glide.with(HiyouApplication.getAppContext())
                    .load(item.getAvatar_origin() + DeviceInfo.getResizedImageUrl(500, 500));

            // Both callbacks return false, so Glide still sets the image or the error state
            // itself.
            bgRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            bgRequest.transition(DrawableTransitionOptions.withCrossFade());
            bgRequest.into(viewHolder.poster);

            RequestBuilder<Drawable> vipRequest = Glide.with(HiyouApplication.getAppContext())
                    .load(item.getVip_icon());
            vipRequest.transition(DrawableTransitionOptions.withCrossFade());
            vipRequest.into(viewHolder.vipIcon);

            RequestBuilder<Drawable> countryRequest = Glide.with(HiyouApplication.getAppContext())
                    .load(item.getCountry_icon());
            countryRequest.transition(DrawableTransitionOptions.withCrossFade());
            countryRequest.into(viewHolder.countryIcon);

            // A new listener is set on every bind and captures the position of that bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        long currentTime = System.currentTimeMillis();
                        // ignore clicks within one second of the previous one
                        if (currentTime - viewHolder.lastClickTime <= 1000) {
                            return;
                        }
                        viewHolder.lastClickTime = currentTime;
                        listener.onItemClick(position);
                    }
                }
            });

            viewHolder.iconPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        long currentTime = System.currentTimeMillis();
                        // This check reads the same lastClickTime as the cell click, so a phone
                        // tap right after a cell tap is dropped too.
                        if (currentTime - viewHolder.lastClickTime <= 1000) {
                            return;
                        }
                        viewHolder.lastClickTime = currentTime;
                        listener.onCallClick(position);
                    }
                }
            });
        }
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position that was passed to onBindItemViewHolder when the cell was bound.
     */
    public interface OnItemActionListener {
        void onItemClick(int position);

        void onCallClick(int position);
    }

    /**
     * Looks up the cell's child views once per holder; lastClickTime holds the per-cell
     * tap-throttling state.
     */
    public class PeopleViewHolder extends HeaderViewHolder {
        public final ImageView countryIcon;
        public final RoundedImageView poster;
        public final RoundedImageView posterPlaceholder;
        public final ImageView vipIcon;
        public final TextView nameView;
        public final TextView ageView;
        public final TextView countryView;
        public final TextView langView;
        public long lastClickTime = 0;
        public FrameLayout playerContainer;
        public final ImageView iconPhone;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            iconPhone = itemView.findViewById(R.id.icon_phone);
            ScaleFrameLayout scaleLayout = itemView.findViewById(R.id.root);
            posterPlaceholder = itemView.findViewById(R.id.poster_image_placeHolder);
            poster = itemView.findViewById(R.id.poster_image);
            countryIcon = itemView.findViewById(R.id.icon_country);
            vipIcon = itemView.findViewById(R.id.icon_vip);
            TextView stateView = itemView.findViewById(R.id.tv_state);
            TextView distanceView = itemView.findViewById(R.id.tv_distance);
            nameView = itemView.findViewById(R.id.tv_name);
            ageView = itemView.findViewById(R.id.tv_age);
            countryView = itemView.findViewById(R.id.tv_country);
            langView = itemView.findViewById(R.id.tv_lang);
            playerContainer = itemView.findViewById(R.id.player_container);
            FrameLayout playerHolder = itemView.findViewById(R.id.player_holder);
            // Tagging the item view with the holder lets code that only has the view get back to
            // it through getTag().
            itemView.setTag(this);
        }
    }
}

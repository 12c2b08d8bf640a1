/*
 * Builds the recommended-user rows on top of HeaderAdapter, which receives the list through
 * setItems and calls onCreateItemViewHolder and onBindItemViewHolder for item rows. Binding fills
 * the nickname and optional introduction, starts three Glide loads, and then wires row taps and
 * phone-icon taps to the OnPeopleClickListener. Both taps check and update the same per-holder
 * timestamp. Within any one-second window, only one of them is reported.
 */
package app.garviza.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.ui.base.HeaderAdapter;
import app.data.model2.UserProfile;
import app.device.DeviceInfo;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.widget.ScaleFrameLayout;

import java.util.ArrayList;

/**
 * Binds UserProfile rows. Each row loads the avatar twice, as a 20x20 image into posterPlaceholder
 * and a 500x500 image into poster, plus a country flag. Row and phone taps are reported by
 * position to the listener.
 */
public class RecommendPeopleAdapter extends HeaderAdapter<UserProfile> {

    /**
     * Callers receive positions as passed to onBindItemViewHolder, not the list items themselves.
     */
    public interface OnPeopleClickListener {
        void onItemClick(int position);

        void onPhoneClick(int position);
    }

    public OnPeopleClickListener listener;
    public RecommendPeopleAdapter(ArrayList<UserProfile> peopleList) {
        this.setItems(peopleList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new PeopleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_garviza_recommend_people, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, UserProfile people) {
        // Holders of any other type are left untouched here.
        if (holder instanceof PeopleViewHolder) {
            PeopleViewHolder peopleViewHolder = (PeopleViewHolder) holder;

            // Visibility is reset first because descText may have been set to GONE when this
            // recycled holder last showed a user with no introduction.
            peopleViewHolder.nameText.setVisibility(View.VISIBLE);
            peopleViewHolder.countryIcon.setVisibility(View.VISIBLE);
            peopleViewHolder.descText.setVisibility(View.VISIBLE);

            peopleViewHolder.nameText.setText(people.getNickname());
            // A null or empty introduction hides the description view instead of leaving old text
            // in it.
            if (people.getIntroduction()!=null && people.getIntroduction().length() > 0){
                peopleViewHolder.descText.setText(people.getIntroduction());
            }else {
                peopleViewHolder.descText.setVisibility(View.GONE);
            }

            //头像占位图
            RequestOptions options = new RequestOptions().placeholder(R.color.c_bg_8).priority(Priority.HIGH);
            // The small 20x20 version loads into the placeholder view, which has its own
            // background colour while loading. The 500x500 load below fills the separate poster
            // view.
            Glide.with(HiyouApplication.getAppContext())
                    .load(people.getAvatar_origin() + DeviceInfo.getResizedImageUrl(20, 20))
                    .apply(options).transform(new CircleCrop())
                    .into(peopleViewHolder.posterPlaceholder);

            //头像图
            Glide.with(HiyouApplication.getAppContext())
                    .load(people.getAvatar_origin() + DeviceInfo.getResizedImageUrl(500, 500))
                    .addListener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks leaves Glide's normal handling in
                        // place, so the target still receives the image or the failure.
                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .transform(new CircleCrop())
                    .into(peopleViewHolder.poster);

            //国家旗
            Glide.with(HiyouApplication.getAppContext())
                    .load(people.getCountry_icon())
                    .transform(new CircleCrop())
                    .into(peopleViewHolder.countryIcon);

            // Row taps and phone taps share lastClickTime. For example, a row tap at 2000 ms
            // followed by a phone tap at 2600 ms gives 600, which is at most 1000, so the phone
            // tap is dropped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        if (System.currentTimeMillis() - peopleViewHolder.lastClickTime <= 1000) {
                            return;
                        }
                        peopleViewHolder.lastClickTime = System.currentTimeMillis();
                        listener.onItemClick(position);
                    }
                }
            });

            // Reports onPhoneClick for the same position, under the same one-second rule as the
            // row tap.
            peopleViewHolder.phoneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        if (System.currentTimeMillis() - peopleViewHolder.lastClickTime <= 1000) {
                            return;
                        }
                        peopleViewHolder.lastClickTime = System.currentTimeMillis();
                        listener.onPhoneClick(position);
                    }
                }
            });

        }
    }

    public void setListener(OnPeopleClickListener listener) {
        this.listener = listener;
    }

    public class PeopleViewHolder extends HeaderAdapter.BaseViewHolder {

        public final RoundedImageView posterPlaceholder, poster;
        public final ImageView countryIcon, phoneIcon;
        public final TextView nameText;
        public final TextView descText;

        /**
         * Starts at 0, so the first tap on a fresh holder always passes; it is shared by both
         * click listeners bound below.
         */
        public long lastClickTime = 0;

        public PeopleViewHolder(View itemView) {
            super(itemView);

            phoneIcon = itemView.findViewById(R.id.icon_phone);
            ScaleFrameLayout scaleFrameLayout = itemView.findViewById(R.id.root);
            posterPlaceholder = itemView.findViewById(R.id.poster_image_placeHolder);
            poster = itemView.findViewById(R.id.poster_image);
            countryIcon = itemView.findViewById(R.id.icon_country);
            nameText = itemView.findViewById(R.id.tv_name);
            descText = itemView.findViewById(R.id.tv_des);
            // The holder is stored as the row view's tag, so code holding only the view can get
            // back to this holder.
            itemView.setTag(this);
        }
    }

}

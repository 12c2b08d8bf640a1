/*
 * Renders a ranking list of Friend entries, one row per position, with avatar, VIP and country
 * icons, nickname, country code and total. The rank type passed at construction picks the currency
 * icon once per created holder, while binding picks a crown or number badge by position and hides
 * the divider on the last row. Taps reach the listener with the bound position, filtered by a
 * per-holder one-second debounce.
 */
package app.chat.message.adapter;

import app.device.DeviceInfo;
import app.data.model2.Friend;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class RankAdapter extends RecyclerView.Adapter {
    public OnItemClickListener itemClickListener;
    public List<Friend> friends;
    /**
     * Only the value 3 is distinguished, selecting the bean icon; every other value gets the
     * diamond icon.
     */
    public int rankType = 0;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public RankAdapter(List<Friend> friends, int rankType) {
        this.friends = friends;
        this.rankType = rankType;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RankViewHolder rankViewHolder = new RankViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rank, viewGroup, false));
        // Done at creation rather than at binding because rankType does not change after
        // construction; for rankType 3 every holder shows icon_little_bean, for 0 or 2
        // icon_mine_center_diamond.
        if (this.rankType == 3) {
            rankViewHolder.typeIcon.setImageResource(R.drawable.icon_little_bean);
        } else {
            rankViewHolder.typeIcon.setImageResource(R.drawable.icon_mine_center_diamond);
        }
        return rankViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final RankViewHolder rankViewHolder = (RankViewHolder) viewHolder;
        final Friend friend = this.friends.get(i);
        if (friend != null) {
            // Clears the image left by the holder's earlier row so a recycled holder does not keep
            // showing it.
            rankViewHolder.avatar.setImageDrawable(null);
            rankViewHolder.countryName.setText(friend.getCountry_code());
            RequestOptions requestOptions = new RequestOptions().placeholder(R.color.c_bg_8);
            // Loads go through the application context, so Glide ties them to the application's
            // lifetime rather than to a screen; the avatar URL gets the suffix
            // DeviceInfo.getSizeSuffix returns for 100 by 100.
            Glide.with(HiyouApplication.getInstance())
                    .load(friend.getAvatar() + DeviceInfo.getSizeSuffix(100, 100)).apply(requestOptions)
                    .into(rankViewHolder.avatar);
            RequestBuilder<Drawable> vipRequest = Glide.with(HiyouApplication.getInstance()).load(friend.getVip_icon());
            vipRequest.transition(DrawableTransitionOptions.withCrossFade());
            vipRequest.into(rankViewHolder.vipIcon);
            RequestBuilder<Drawable> countryRequest = Glide.with(HiyouApplication.getInstance()).load(friend.getCountry_icon());
            countryRequest.transition(DrawableTransitionOptions.withCrossFade());
            countryRequest.into(rankViewHolder.countryIcon);
            rankViewHolder.name.setText(friend.getNickname());
        }
        // Both badges are hidden first because a recycled holder may still show the badge of its
        // earlier position; the branches below then turn on exactly one.
        rankViewHolder.crownLayout.setVisibility(View.GONE);
        rankViewHolder.numberText.setVisibility(View.GONE);
        // the first three places show a crown, the rest a two-digit rank number
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    rankViewHolder.numberText.setVisibility(View.VISIBLE);
                    // Positions are zero-based, so position 3 shows "04" and position 11 shows
                    // "12"; numbers above 99 print all digits, as in "100".
                    rankViewHolder.numberText.setText(String.format(Locale.getDefault(), "%02d", Integer.valueOf(i + 1)));
                } else {
                    rankViewHolder.crownLayout.setVisibility(View.VISIBLE);
                    rankViewHolder.crown1.setVisibility(View.INVISIBLE);
                    rankViewHolder.crown2.setVisibility(View.INVISIBLE);
                    rankViewHolder.crown3.setVisibility(View.VISIBLE);
                }
            } else {
                rankViewHolder.crownLayout.setVisibility(View.VISIBLE);
                rankViewHolder.crown1.setVisibility(View.INVISIBLE);
                rankViewHolder.crown2.setVisibility(View.VISIBLE);
                rankViewHolder.crown3.setVisibility(View.INVISIBLE);
            }
        } else {
            rankViewHolder.crownLayout.setVisibility(View.VISIBLE);
            rankViewHolder.crown1.setVisibility(View.VISIBLE);
            rankViewHolder.crown2.setVisibility(View.INVISIBLE);
            rankViewHolder.crown3.setVisibility(View.INVISIBLE);
        }
        // The divider is dropped only on the row at size minus one, so it separates rows but never
        // trails the list; it is set both ways because holders are recycled.
        int lastPosition = this.friends.size() - 1;
        View line = rankViewHolder.line;
        if (i == lastPosition) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        rankViewHolder.numText.setText(friend.getTotal());
        rankViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RankAdapter.this.itemClickListener != null) {
                    // ignore repeated clicks within one second
                    if (System.currentTimeMillis() - rankViewHolder.lastClickTime <= 1000L) {
                        return;
                    }
                    rankViewHolder.lastClickTime = System.currentTimeMillis();
                    // Passes the position captured at bind time, not the holder's current adapter
                    // position.
                    RankAdapter.this.itemClickListener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.friends.size();
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView avatar;
        public final ImageView countryIcon;
        public final TextView countryName;
        public final FrameLayout crownLayout;
        public final ImageView crown1;
        public final ImageView crown2;
        public final ImageView crown3;
        public final View line;
        public final TextView name;
        public final TextView numText;
        public final TextView numberText;
        public final ImageView typeIcon;
        public final ImageView vipIcon;
        /**
         * Time in milliseconds of the last tap passed to the listener; it belongs to the holder,
         * so it carries over when the holder is rebound to another position.
         */
        public long lastClickTime = 0;

        public RankViewHolder(View view) {
            super(view);
            this.avatar = (CircleImageView) view.findViewById(R.id.poster_image);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.crownLayout = (FrameLayout) view.findViewById(R.id.fl_crown);
            this.crown1 = (ImageView) view.findViewById(R.id.img_crown_1);
            this.crown2 = (ImageView) view.findViewById(R.id.img_crown_2);
            this.crown3 = (ImageView) view.findViewById(R.id.img_crown_3);
            this.countryIcon = (ImageView) view.findViewById(R.id.icon_country);
            this.countryName = (TextView) view.findViewById(R.id.tv_country);
            this.typeIcon = (ImageView) view.findViewById(R.id.img_type);
            this.vipIcon = (ImageView) view.findViewById(R.id.icon_vip);
            this.numberText = (TextView) view.findViewById(R.id.tv_number);
            this.numText = (TextView) view.findViewById(R.id.tv_num);
            this.line = view.findViewById(R.id.line);
        }
    }
}

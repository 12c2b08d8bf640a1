/*
 * Adapts a list of user ids into selectable rows. Each bind loads the user's profile from
 * UserCache and fills the avatar, VIP icon, country icon and nickname with Glide. One selection is
 * kept as the selected id string and defaults to the first id. A tap moves the selection, rebinds
 * every row so the activated state follows, and reports the tapped position to the listener. The
 * holder remembers the id it was last bound to, so a late profile answer for a recycled row is
 * dropped.
 */
package app.popup2;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import app.data.cache.UserCache;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import java.util.ArrayList;

public class Gift extends RecyclerView.Adapter<Gift.UserViewHolder> {
    public ArrayList<String> items;

    public interface OnItemSelectListener{
        void onItemSelected(int index);
    }

    /**
     * Optional; taps still change the selection when it is null.
     */
    public OnItemSelectListener listener;

    /**
     * Compared by value, so repeated ids in items would all show as selected.
     */
    public String selectedItem = "";

    public Gift(ArrayList<String> items) {
        this.items = items;
        if (items != null && items.size() > 0) {
            selectedItem = items.get(0);
        }
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_user2, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        String uid = items.get(position);
        // Worked case: a holder bound to "a" is recycled for "b" before a's profile arrives. a's
        // callback then sees boundUid "b" and returns, so b's row never shows a's data.
        holder.boundUid = uid;
        UserCache.getInstance().getPersonCenterItemAsync(uid, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 object) {
                if (!uid.equals(holder.boundUid)) {
                    return;
                }
                RequestBuilder<Drawable> requestBuilder = Glide
                        .with(HiyouApplication.getAppContext())
                        .load(object.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100,100));

                requestBuilder.into(holder.posterImage);

                RequestBuilder<Drawable> requestBuilder1 = Glide
                        .with(HiyouApplication.getAppContext()).load(object.getUser_info().getVip_icon());
                // The VIP and country icons fade in; the avatar is set without a transition.
                requestBuilder1.transition(DrawableTransitionOptions.withCrossFade());
                requestBuilder1.into(holder.vipIcon);

                RequestBuilder<Drawable> requestBuilder2 = Glide
                        .with(HiyouApplication.getAppContext()).load(object.getUser_info().getCountry_icon());
                requestBuilder2.transition(DrawableTransitionOptions.withCrossFade());
                requestBuilder2.into(holder.countryIcon);

                holder.nameText.setText(object.getUser_info().getNickname());
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });

        boolean isSelected = selectedItem.equals(items.get(position));
        // The activated state lets the row's state-based drawables mark the chosen user.
        holder.itemView.setActivated(isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = items.get(position);
                // A full refresh is needed so the previously selected row loses its activated
                // state. It also starts a new profile lookup for every visible row.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });

    }

    public String getSelectedItem() {
        return selectedItem;
    }

    @Override
    public int getItemCount() {
        // items must be non-null here, even though the constructor accepts null.
        return items.size();
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public final ImageView posterImage;
        public final TextView nameText;

        public final ImageView vipIcon;
        public final ImageView countryIcon;

        String boundUid;

        public UserViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.poster_image);
            nameText = itemView.findViewById(R.id.tv_name);
            vipIcon = itemView.findViewById(R.id.icon_vip);
            countryIcon = itemView.findViewById(R.id.icon_country);
        }
    }
}

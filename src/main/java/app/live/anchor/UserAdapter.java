/*
 * Shows a list of user ids as rows with avatar, VIP icon, country icon and nickname, loading each
 * profile from UserCache at bind time. Each bind tags the row with its id, starts the lookup and
 * installs a click handler. The callback writes the images through Glide with the application
 * context, and the nickname, only while the tag still matches. getItemCount reads the list passed
 * to the constructor, which the adapter keeps without copying, so the caller's changes to it show
 * after a notify call.
 */
package app.live.anchor;

import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {
    /**
     * Row order and count come straight from this list; position n shows users.get(n).
     */
    public ArrayList<String> users;

    public interface OnUserClickListener {
        void onUserClicked(int position);
    }

    /**
     * Optional; with none set, row taps do nothing.
     */
    public OnUserClickListener clickListener;

    public UserAdapter(ArrayList<String> list) {
        this.users = list;
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        String user_id = this.users.get(position);
        // The callback fills the row only if the holder still shows this user when it returns.
        holder.itemView.setTag(user_id);
        UserCache.getInstance().getPersonCenterItemAsync(user_id, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 userProfile2) {
                if (holder.itemView.getTag() != user_id) {
                    return;
                }
                // The avatar URL gets the result of DeviceInfo.getResizedImageUrl(100, 100)
                // appended, so that result must work as the tail of a URL; the avatar is loaded
                // without cropping.
                Glide.with(HiyouApplication.getAppContext()).load(userProfile2.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).into(holder.posterImage);

                // The VIP and country icons are each loaded with a circle crop into their own
                // image views.
                RequestBuilder<Drawable> drawableRequestvip =
                        Glide.with(HiyouApplication.getAppContext()).load(userProfile2.getUser_info().getVip_icon());
                drawableRequestvip.apply(RequestOptions.circleCropTransform());
                drawableRequestvip.into(holder.vipIcon);

                RequestBuilder<Drawable> drawableRequestcountry =
                        Glide.with(HiyouApplication.getAppContext()).load(userProfile2.getUser_info().getCountry_icon());
                drawableRequestcountry.apply(RequestOptions.circleCropTransform());
                drawableRequestcountry.into(holder.countryIcon);

                // getUser_info() must not be null here, since each line above reads it without a
                // check.
                holder.nameView.setText(userProfile2.getUser_info().getNickname());
            }

            // On failure the views are cleared if the holder still shows this user.
            @Override
            public void onFailure(RtmError rtmError) {
                if (holder.itemView.getTag() != user_id) {
                    return;
                }
                // Clearing cancels pending Glide loads for these views and empties them, so a
                // failed row does not keep images from the user the holder showed before.
                Glide.with(HiyouApplication.getAppContext()).clear(holder.posterImage);
                Glide.with(HiyouApplication.getAppContext()).clear(holder.vipIcon);
                Glide.with(HiyouApplication.getAppContext()).clear(holder.countryIcon);
                holder.nameView.setText("");
            }
        });

        // The click captures the position from this bind, so the listener gets the index the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onUserClicked(position);
                }
            }
        });
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_user; UserViewHolder looks up its four views once here, so binds
        // avoid repeated findViewById calls.
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user,
                parent, false));
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public final ImageView posterImage;
        public final TextView nameView;
        public final ImageView vipIcon;
        public final ImageView countryIcon;

        public UserViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.poster_image);
            nameView = itemView.findViewById(R.id.tv_name);
            vipIcon = itemView.findViewById(R.id.icon_vip);
            countryIcon = itemView.findViewById(R.id.icon_country);
        }
    }
}

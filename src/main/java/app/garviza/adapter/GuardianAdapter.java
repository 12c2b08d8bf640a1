/*
 * Shows a ranked list of friends in a RecyclerView, with an avatar loaded through Glide, a
 * nickname and an intimacy line for each row. Rows at positions 0 to 2 show one of three crowns,
 * and later rows show their 1-based rank number. The divider is hidden on the last row. viewStyle
 * picks one of two row layouts when holders are created. Each row debounces clicks to one per
 * second before passing the bound position to the listener.
 */
package app.garviza.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.data.model2.Friend;
import app.device.DeviceInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class GuardianAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so a change to the list shows only after the caller notifies
     * the adapter; a null list fails in getItemCount.
     */
    public List<Friend> friends;
    public OnItemClickListener listener;

    /**
     * 0 inflates item_guardian and any other value inflates item_guardian_2. getItemViewType is
     * not overridden, so every holder has the same type, and changing this field later does not
     * re-inflate holders that already exist.
     */
    public int viewStyle = 0;

    public GuardianAdapter(List<Friend> friends, int viewStyle) {
        this.friends = friends;
        this.viewStyle = viewStyle;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates GuardianViewHolder.
        GuardianViewHolder guardianHolder = (GuardianViewHolder)holder;

        Friend friend = friends.get(position);

        // Head Portrait
        guardianHolder.getPosterImage().setImageDrawable(null);
        // The drawable is cleared first so a recycled row does not show the previous avatar; the
        // placeholder colour stays until the new image loads.
        RequestOptions imageOptions = new RequestOptions()
                .placeholder(R.color.c_bg_8);
        // The application context ties the load to the app's lifetime rather than to one screen.
        // The URL is the avatar followed by the resize suffix that DeviceInfo builds for 100 by
        // 100.
        Glide.with(HiyouApplication.getAppContext())
                .load(friend.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                .apply(imageOptions)
                .into(guardianHolder.getPosterImage());

        // Nickname
        guardianHolder.getNameView().setText(friend.getNickname());

        // Intimate
        String intimateGoal = HiyouApplication.getInstance().getResources().getString(R.string._honey_grade___2f_c_);
        // The string resource is a format pattern that takes the intimacy value; digits follow the
        // default locale.
        String desc = String.format(Locale.getDefault(), intimateGoal, friend.getIntimate());
        guardianHolder.getDesView().setText(desc);

        // Rank
        guardianHolder.getCrownLayout().setVisibility(View.GONE);
        // Both views are reset to GONE because holders are recycled, and each case below turns
        // back on only what it needs. For example, a holder that showed "5" and is rebound at
        // position 0 shows the crown instead.
        guardianHolder.getNumberView().setVisibility(View.GONE);
        // Crowns that are not used become INVISIBLE rather than GONE, so they still take up their
        // space in the crown frame. Position 3 and later show position + 1, so position 3 shows
        // "4".
        switch (position) {
            case 0:
                guardianHolder.getCrownLayout().setVisibility(View.VISIBLE);
                guardianHolder.getCrown1().setVisibility(View.VISIBLE);
                guardianHolder.getCrown2().setVisibility(View.INVISIBLE);
                guardianHolder.getCrown3().setVisibility(View.INVISIBLE);
                break;

            case 1:
                guardianHolder.getCrownLayout().setVisibility(View.VISIBLE);
                guardianHolder.getCrown1().setVisibility(View.INVISIBLE);
                guardianHolder.getCrown2().setVisibility(View.VISIBLE);
                guardianHolder.getCrown3().setVisibility(View.INVISIBLE);
                break;

            case 2:
                guardianHolder.getCrownLayout().setVisibility(View.VISIBLE);
                guardianHolder.getCrown1().setVisibility(View.INVISIBLE);
                guardianHolder.getCrown2().setVisibility(View.INVISIBLE);
                guardianHolder.getCrown3().setVisibility(View.VISIBLE);
                break;

            default:
                guardianHolder.getNumberView().setVisibility(View.VISIBLE);
                guardianHolder.getNumberView().setText("" + (position + 1));
                break;
        }

        // Set line visibility
        int size = friends.size();
        // Only the last row drops its divider; with one friend, position 0 hides it.
        if (position == size - 1)
            guardianHolder.getLine().setVisibility(View.GONE);
        else
            guardianHolder.getLine().setVisibility(View.VISIBLE);

        // Add click listener
        guardianHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, so a listener set after binding
                // still receives clicks.
                if (listener != null) {
                    // The time is stored per holder and starts at 0, so the first click always
                    // passes. An ignored click does not update the time: with clicks at 10000,
                    // 10800 and 11100 ms, the second is dropped (800 ms) and the third passes
                    // (1100 ms after 10000).
                    long lastClickTime = guardianHolder.getLastClickTime();
                    long currentTime = System.currentTimeMillis();

                    // Ignore clicks within one second of the previous one
                    if (currentTime - lastClickTime <= 1000)
                        return;
                    guardianHolder.setLastClickTime(System.currentTimeMillis());

                    // Reports the position captured when the row was bound, not the holder's
                    // current adapter position.
                    listener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewStyle == 0)
            return new GuardianViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guardian, parent, false));
        else
            return new GuardianViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guardian_2, parent, false));
    }

    public interface OnItemClickListener {
        /**
         * Position is the 0-based index into the friends list.
         */
        void onItemClick(int Position);
    }

    /**
     * An inner class that looks up the row's views once, when the holder is created, and keeps the
     * time of the last click it accepted.
     */
    public class GuardianViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView posterImage;
        public final TextView nameView;
        public final TextView desView;
        public final FrameLayout crownLayout;
        public final ImageView crown1;
        public final ImageView crown2;
        public final ImageView crown3;
        public final TextView numberView;
        public final View line;
        /**
         * Milliseconds of the last accepted click; 0 means none yet.
         */
        public long lastClickTime = 0;


        public GuardianViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.poster_image);
            nameView = itemView.findViewById(R.id.tv_name);
            desView = itemView.findViewById(R.id.tv_des);
            crownLayout = itemView.findViewById(R.id.fl_crown);
            crown1 = itemView.findViewById(R.id.img_crown_1);
            crown2 = itemView.findViewById(R.id.img_crown_2);
            crown3 = itemView.findViewById(R.id.img_crown_3);
            numberView = itemView.findViewById(R.id.tv_number);
            line = itemView.findViewById(R.id.line);
        }

        public View getLine() {
            return line;
        }

        public CircleImageView getPosterImage() {
            return posterImage;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getDesView() {
            return desView;
        }

        public FrameLayout getCrownLayout() {
            return crownLayout;
        }

        public ImageView getCrown1() {
            return crown1;
        }

        public TextView getNumberView() {
            return numberView;
        }

        public ImageView getCrown2() {
            return crown2;
        }

        public ImageView getCrown3() {
            return crown3;
        }

        public long getLastClickTime() {
            return lastClickTime;
        }

        /**
         * Returns the value it stored; the adapter ignores it.
         */
        public long setLastClickTime(long lastClickTime) {
            this.lastClickTime = lastClickTime;
            return lastClickTime;
        }
    }
}

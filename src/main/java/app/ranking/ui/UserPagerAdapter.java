/*
 * Shows a list of UserProfile entries two per page in a ViewPager. Each page inflates a layout
 * with a left and a right slot. Page p fills the left slot from index 2p and the right slot from
 * index 2p + 1 when those indices exist. Each filled slot loads the avatar into a rounded
 * background and a circular header and sets the nickname and "@id" text. Tapping a filled slot
 * reports that user's index in the full list to an optional OnChildClickListener.
 */
package app.ranking.ui;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.data.model2.UserProfile;
import app.device.DeviceInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class UserPagerAdapter extends PagerAdapter {
    /**
     * The constructor replaces this empty list with its argument, kept by reference. The argument
     * must be non-null because getCount reads its size.
     */
    private ArrayList<UserProfile> users = new ArrayList<>();

    public UserPagerAdapter(ArrayList<UserProfile> users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        // Rounded up, so 6 users give 3 pages and 5 users give 3. An odd last user gets a
        // half-filled page.
        return (users.size() + 1) / 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast matches instantiateItem, which always returns the inflated LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent, so it is not attached yet; container.addView below attaches
        // it.
        LinearLayout view = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);

        // Example: position 2 gives index 4 for the left slot and 5 for the right; with 5 users,
        // only the left slot is filled.
        final int index = position * 2;

        if (users.size() > index) {//左
            UserProfile left = users.get(index);
            // Placeholder and error use the same color, so pending and failed loads show the same
            // background.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.c_bg_8)
                    .error(R.color.c_bg_8);

            RoundedImageView mRivBg = view.findViewById(R.id.riv_bg);
            // The same resized avatar URL is loaded twice, once into the rounded background and
            // once into the circular header.
            Glide
                    .with(HiyouApplication.getAppContext())
                    .load(left.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                    .apply(options)
                    .into( mRivBg);

            ((TextView) view.findViewById(R.id.tv_name)).setText(left.getNickname());
            ((TextView) view.findViewById(R.id.tv_id)).setText(String.format(Locale.getDefault(), "@%s", left.getUser_id()));

            CircleImageView mCivHeader = view.findViewById(R.id.civ_header);

            Glide
                    .with(HiyouApplication.getAppContext())
                    .load(left.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                    .apply(options)
                    .into(mCivHeader);

            view.findViewById(R.id.fl_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // index is captured when the page is built, so the click reports the shown
                        // user's position in the full list, not the page position.
                        listener.onChildClick(index);
                    }
                }
            });
        }
        // An unfilled slot keeps what the layout defines and gets no click handler.
        if (users.size() > index + 1) {//右
            UserProfile right = users.get(index + 1);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.c_bg_8)
                    .error(R.color.c_bg_8);

            RoundedImageView mRivBg2 = view.findViewById(R.id.riv_bg2);
            Glide
                    .with(HiyouApplication.getAppContext())
                    .load(right.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                    .apply(options)
                    .into( mRivBg2);


            ((TextView) view.findViewById(R.id.tv_name2)).setText(right.getNickname());
            ((TextView) view.findViewById(R.id.tv_id2)).setText(String.format(Locale.getDefault(), "@%s", right.getUser_id()));

            CircleImageView mCivHeader2 = view.findViewById(R.id.civ_header2);
            Glide
                    .with(HiyouApplication.getAppContext())
                    .load(right.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))
                    .apply(options)
                    .into( mCivHeader2);

            view.findViewById(R.id.fl_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChildClick(index + 1);
                    }
                }
            });
        }
        container.addView(view);
        return view;
    }

    /**
     * Read at click time, so a listener set after pages exist still gets clicks; while it is null,
     * taps do nothing.
     */
    private OnChildClickListener listener;

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        void onChildClick(int position);
    }
}

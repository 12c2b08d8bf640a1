/*
 * Binds a reward popup layout's views to typed fields. inflate creates the layout view without
 * attaching it, adds it to the parent when asked, then passes it to bind. bind looks up the close
 * icon, the picture image and the reward text by id and casts the root to RelativeLayout. If any
 * lookup returns null, bind throws, naming the resource of the first id that was not found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.lulupro.R;

public final class RewardPopupBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    public final ImageView closeIcon;

    public final ImageView pictureImage;

    public final TextView rewardText;

    public RewardPopupBinding(
            RelativeLayout root,
            ImageView closeIcon,
            ImageView pictureImage,
            TextView rewardText) {
        this.rootLayout = root;
        this.closeIcon = closeIcon;
        this.pictureImage = pictureImage;
        this.rewardText = rewardText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static RewardPopupBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which bind needs. Attaching is then done by hand below.
        View view = inflater.inflate(R.layout.fragment_pop_message_channel_reward, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; parent must then be non-null.
            parent.addView(view);
        }
        return bind(view);
    }

    public static RewardPopupBinding bind(View rootView) {
        // missingId always holds the id currently being looked up. When a lookup fails, the nested
        // ifs fall through and it still names that view. For example, if img_close is found but
        // img_pg is not, the exception names img_pg and tv_reward is never searched.
        int missingId = R.id.img_close;
        ImageView closeIcon = (ImageView) rootView.findViewById(missingId);
        if (closeIcon != null) {
            missingId = R.id.img_pg;
            ImageView pictureImage = (ImageView) rootView.findViewById(missingId);
            if (pictureImage != null) {
                missingId = R.id.tv_reward;
                TextView rewardText = (TextView) rootView.findViewById(missingId);
                if (rewardText != null) {
                    // Reached only after all three lookups succeed. The root view must itself be a
                    // RelativeLayout, or the cast throws ClassCastException.
                    return new RewardPopupBinding(
                            (RelativeLayout) rootView,
                            closeIcon,
                            pictureImage,
                            rewardText);
                }
            }
        }
        // getResourceName turns the numeric id into its resource name so the message is readable.
        String missingId2 = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}

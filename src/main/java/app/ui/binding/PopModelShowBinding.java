/*
 * Binds the fragment_pop_model_show2 layout, whose FrameLayout root carries a close icon, a
 * ProgressBar, texts numbered 0 and 1, price texts numbered 0 and 1, and a wish text. inflate
 * creates the tree and passes it to bind; bind resolves each required child and returns a binding
 * whose fields are all non-null, or throws naming the first absent id. The root is stored twice,
 * as rootView and as pop.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.lulupro.R;

/**
 * Holds the views of fragment_pop_model_show2. bind looks each one up once, and ViewBinding returns
 * the root FrameLayout.
 */
public final class PopModelShowBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView imgClose;

    public final ProgressBar pbFansProgress;

    /**
     * Same object as rootView; bind takes it from the root instead of a child lookup.
     */
    public final FrameLayout pop;

    public final TextView tv0;

    public final TextView tv1;

    public final TextView tvPrice0;

    public final TextView tvPrice1;

    public final TextView tvWish;

    /**
     * tv0, tv1, tvPrice0 and tvPrice1 are all TextViews passed by position, so swapping any two in
     * bind would compile and cross those fields.
     */
    public PopModelShowBinding(FrameLayout rootView, ImageView imgClose,
                               ProgressBar pbFansProgress, FrameLayout pop, TextView tv0,
                               TextView tv1, TextView tvPrice0, TextView tvPrice1,
                               TextView tvWish) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.pbFansProgress = pbFansProgress;
        this.pop = pop;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tvPrice0 = tvPrice0;
        this.tvPrice1 = tvPrice1;
        this.tvWish = tvWish;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PopModelShowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated with attachToRoot false so parent only supplies layout params; attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_pop_model_show2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopModelShowBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.pb_fans_progress;
            ProgressBar pbFansProgress = rootView.findViewById(id);
            if (pbFansProgress == null) {
                break missingId;
            }

            // Assigned between lookups, and the cast throws ClassCastException for a
            // non-FrameLayout root before tv_0 is checked.
            FrameLayout pop = (FrameLayout) rootView;

            id = R.id.tv_0;
            TextView tv0 = rootView.findViewById(id);
            if (tv0 == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_price_0;
            TextView tvPrice0 = rootView.findViewById(id);
            if (tvPrice0 == null) {
                break missingId;
            }

            id = R.id.tv_price_1;
            TextView tvPrice1 = rootView.findViewById(id);
            if (tvPrice1 == null) {
                break missingId;
            }

            id = R.id.tv_wish;
            TextView tvWish = rootView.findViewById(id);
            if (tvWish == null) {
                break missingId;
            }

            return new PopModelShowBinding((FrameLayout) rootView, imgClose, pbFansProgress, pop, tv0, tv1,
                    tvPrice0, tvPrice1, tvWish);
        }
        // With img_close present but pb_fans_progress absent, the break leaves id as
        // R.id.pb_fans_progress, so that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

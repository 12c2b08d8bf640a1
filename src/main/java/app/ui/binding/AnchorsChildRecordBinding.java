/*
 * Gives typed access to the views of the fragment_anchors_child_record layout: inflate builds the
 * view tree and passes its root to bind, which resolves each required child by id and stores it in
 * a final field. If any required id is absent, bind throws instead of returning a partly filled
 * binding, so a caller holding an instance returned by bind can use every field without null
 * checks.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

/**
 * Holds the views of fragment_anchors_child_record. ViewBinding returns the root LinearLayout.
 */
public final class AnchorsChildRecordBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView imgMore;

    public final RecyclerView rcView;

    /**
     * Filled with the root LinearLayout itself rather than a looked-up child, so tvMore and
     * rootView refer to the same view.
     */
    public final LinearLayout tvMore;

    public final TextView tvTitle;

    public AnchorsChildRecordBinding(LinearLayout rootView, ImageView imgMore,
                                     RecyclerView rcView, LinearLayout tvMore,
                                     TextView tvTitle) {
        this.rootView = rootView;
        this.imgMore = imgMore;
        this.rcView = rcView;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AnchorsChildRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params; the view is
        // added afterwards only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_anchors_child_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AnchorsChildRecordBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.img_more;
            ImageView imgMore = rootView.findViewById(id);
            if (imgMore == null) {
                break missingId;
            }

            id = R.id.rc_view;
            RecyclerView rcView = rootView.findViewById(id);
            if (rcView == null) {
                break missingId;
            }

            // The cast throws ClassCastException for a root of another type before tv_title is
            // checked.
            LinearLayout tvMore = (LinearLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new AnchorsChildRecordBinding((LinearLayout) rootView, imgMore, rcView, tvMore, tvTitle);
        }
        // id still holds the value set just before the failed lookup; if rc_view is absent, the
        // message names rc_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

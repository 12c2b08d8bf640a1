/*
 * Collects the views of the fragment_join_group_video_card layout: a close icon, a ProgressBar, a
 * RecyclerView and an online text, plus the FrameLayout root. inflate and bind share one path,
 * since inflate only creates and optionally attaches the tree before delegating to bind. bind
 * yields a binding with every field filled or throws; it never returns one with a null view.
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

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

/**
 * Holds the views of fragment_join_group_video_card. ViewBinding returns the root FrameLayout.
 */
public final class JoinGroupVideoCardBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView imgClose;

    public final ProgressBar pb;

    public final RecyclerView rcView;

    public final TextView tvOnline;

    public JoinGroupVideoCardBinding(FrameLayout rootView, ImageView imgClose,
                                     ProgressBar pb, RecyclerView rcView,
                                     TextView tvOnline) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.pb = pb;
        this.rcView = rcView;
        this.tvOnline = tvOnline;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static JoinGroupVideoCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater gets parent only for layout params; attachToRoot stays false so that the
        // addView below is the single place the root joins parent.
        View root = inflater.inflate(R.layout.fragment_join_group_video_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants, so each lookup takes the first view in
     * the tree carrying that id.
     */
    public static JoinGroupVideoCardBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar pb = rootView.findViewById(id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.rc_view;
            RecyclerView rcView = rootView.findViewById(id);
            if (rcView == null) {
                break missingId;
            }

            id = R.id.tv_online;
            TextView tvOnline = rootView.findViewById(id);
            if (tvOnline == null) {
                break missingId;
            }

            // The FrameLayout cast comes after all four lookups, so a wrong root type surfaces as
            // ClassCastException, not as a missing id.
            return new JoinGroupVideoCardBinding((FrameLayout) rootView, imgClose, pb, rcView, tvOnline);
        }
        // If both pb and tv_online are absent, only pb is named, since the lookups stop at the
        // first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the meeting-region pop-up layout, exposing its close image and RecyclerView under a
 * FrameLayout root; inflate builds the tree and bind resolves both children by id or throws.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

public final class MeetingRegionBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView imgClose;

    public final RecyclerView rcView;

    public MeetingRegionBinding(FrameLayout frameLayout, ImageView imgClose, RecyclerView rcView) {
        this.rootView = frameLayout;
        this.imgClose = imgClose;
        this.rcView = rcView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static MeetingRegionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pop_meeting_region, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MeetingRegionBinding bind(View rootView) {
        // img_close is checked before rc_view, so when both are missing the message names
        // img_close.
        int id = R.id.img_close;
        ImageView imgClose = (ImageView) rootView.findViewById(R.id.img_close);
        if (imgClose != null) {
            id = R.id.rc_view;
            RecyclerView rcView = (RecyclerView) rootView.findViewById(R.id.rc_view);
            if (rcView != null) {
                // The cast requires the layout root to be a FrameLayout; a root of another type
                // fails with ClassCastException after both lookups succeed.
                return new MeetingRegionBinding((FrameLayout) rootView, imgClose, rcView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

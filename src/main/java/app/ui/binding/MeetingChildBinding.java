/*
 * Wraps the fragment_meeting_child layout, a FrameLayout root holding a no-data LinearLayout and a
 * SwipeToLoadLayout with a RecyclerView plus custom refresh header and load-more footer views.
 * bind requires all of these to be present before it builds the binding, and inflate simply
 * creates the tree and forwards it to bind. The root is exposed twice, as rootView and as pop.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.widget.SwipRefresh.CustomRefreshHeaderView;
import com.velrodor.lulupro.app.base.widget.SwipRefresh.LoadMoreFooterView;

/**
 * Holds the views of fragment_meeting_child. ViewBinding returns the root FrameLayout.
 */
public final class MeetingChildBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayout llNoData;

    /**
     * Same object as rootView: bind assigns the root here instead of searching for a child.
     */
    public final FrameLayout pop;

    /**
     * Looked up under swipe_target rather than an rc_view id.
     */
    public final RecyclerView rcView;

    public final SwipeToLoadLayout swipeToLoadLayout;

    public MeetingChildBinding(FrameLayout rootView, LinearLayout llNoData,
                               FrameLayout pop, LoadMoreFooterView swipeLoadMoreFooter,
                               CustomRefreshHeaderView swipeRefreshHeader, RecyclerView rcView,
                               SwipeToLoadLayout swipeToLoadLayout) {
        this.rootView = rootView;
        this.llNoData = llNoData;
        this.pop = pop;
        this.rcView = rcView;
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MeetingChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // The root is inflated unattached and joined to parent only when attachToParent is true;
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_meeting_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MeetingChildBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.ll_no_data;
            LinearLayout llNoData = rootView.findViewById(id);
            if (llNoData == null) {
                break missingId;
            }

            // The cast runs before the remaining lookups, so a root that is not a FrameLayout
            // throws ClassCastException even when later ids are also missing.
            FrameLayout pop = (FrameLayout) rootView;

            // The footer and header must both exist for bind to succeed; a layout without either
            // fails here with that id in the message.
            id = R.id.swipe_load_more_footer;
            LoadMoreFooterView swipeLoadMoreFooter = rootView.findViewById(id);
            if (swipeLoadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            CustomRefreshHeaderView swipeRefreshHeader = rootView.findViewById(id);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            RecyclerView rcView = rootView.findViewById(id);
            if (rcView == null) {
                break missingId;
            }

            id = R.id.swipeToLoadLayout;
            SwipeToLoadLayout swipeToLoadLayout = rootView.findViewById(id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            return new MeetingChildBinding((FrameLayout) rootView, llNoData, pop, swipeLoadMoreFooter,
                    swipeRefreshHeader, rcView, swipeToLoadLayout);
        }
        // If only swipeToLoadLayout is absent, every earlier lookup passed and id holds
        // R.id.swipeToLoadLayout, so that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

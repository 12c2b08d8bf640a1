/*
 * Binds the layout fragment_stories_child: a title row with an image and text, a no-data area and
 * a pull-to-refresh list built on SwipeToLoadLayout, all under a FrameLayout root. inflate builds
 * the tree and bind resolves eight child ids in order, returning the holder only when each one is
 * found. The first missing view ends the chain with NullPointerException naming it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.widget.SwipRefresh.CustomRefreshHeaderView;
import com.velrodor.lulupro.app.base.widget.SwipRefresh.LoadMoreFooterView;

public final class StoriesChildBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView imgTitle;

    public final LinearLayout llNoData;

    public final RecyclerView swipeTarget;

    public final SwipeToLoadLayout swipeToLoadLayout;

    public final TextView tvTitle;

    /**
     * llTitle, reound, swipeLoadMoreFooter and swipeRefreshHeader are accepted but not stored; the
     * other parameters become the public fields.
     */
    public StoriesChildBinding(FrameLayout frameLayout, ImageView imgTitle, LinearLayout llNoData, LinearLayout llTitle, FrameLayout reound, LoadMoreFooterView swipeLoadMoreFooter, CustomRefreshHeaderView swipeRefreshHeader, RecyclerView swipeTarget, SwipeToLoadLayout swipeToLoadLayout, TextView tvTitle) {
        this.rootView = frameLayout;
        this.imgTitle = imgTitle;
        this.llNoData = llNoData;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static StoriesChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_stories_child, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static StoriesChildBinding bind(View rootView) {
        // id is reassigned before each lookup so the exception always names the view that was not
        // found; e.g. with img_title and ll_no_data present but ll_title absent, the message names
        // ll_title.
        int id = R.id.img_title;
        ImageView imgTitle = (ImageView) rootView.findViewById(R.id.img_title);
        if (imgTitle != null) {
            id = R.id.ll_no_data;
            LinearLayout llNoData = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
            if (llNoData != null) {
                id = R.id.ll_title;
                LinearLayout llTitle = (LinearLayout) rootView.findViewById(R.id.ll_title);
                if (llTitle != null) {
                    // reound is the root itself, not a child, cast to FrameLayout here without an
                    // id lookup; a root of another type throws ClassCastException at this point,
                    // after three lookups have already succeeded.
                    FrameLayout reound = (FrameLayout) rootView;
                    id = R.id.swipe_load_more_footer;
                    // The footer and header are required by bind but the holder keeps neither.
                    LoadMoreFooterView swipeLoadMoreFooter = (LoadMoreFooterView) rootView.findViewById(R.id.swipe_load_more_footer);
                    if (swipeLoadMoreFooter != null) {
                        id = R.id.swipe_refresh_header;
                        CustomRefreshHeaderView swipeRefreshHeader = (CustomRefreshHeaderView) rootView.findViewById(R.id.swipe_refresh_header);
                        if (swipeRefreshHeader != null) {
                            id = R.id.swipe_target;
                            RecyclerView swipeTarget = (RecyclerView) rootView.findViewById(R.id.swipe_target);
                            if (swipeTarget != null) {
                                id = R.id.swipeToLoadLayout;
                                SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
                                if (swipeToLoadLayout != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                                    if (tvTitle != null) {
                                        // rootView is cast again here and also passed as reound,
                                        // so the constructor receives the same FrameLayout twice.
                                        return new StoriesChildBinding((FrameLayout) rootView, imgTitle, llNoData, llTitle, reound, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

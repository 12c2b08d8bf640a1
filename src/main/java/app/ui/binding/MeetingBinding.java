/*
 * Binds the fragment_meeting screen, whose ConstraintLayout root holds FrameLayout, ImageView,
 * LinearLayout and TextView children, a custom Navigationbar header, a TabLayout and a ViewPager.
 * inflate creates the tree and hands it to bind; bind resolves each id in turn and builds the
 * binding only when every lookup succeeded, otherwise it throws with the first missing id. The
 * TabLayout and ViewPager are exposed as separate fields, and nothing in this class connects them.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

/**
 * Holds the views of fragment_meeting. The root is a ConstraintLayout, and ViewBinding returns it.
 */
public final class MeetingBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout flDiamond;

    public final FrameLayout flGoldBean;

    public final ImageView imgCamera;

    public final LinearLayout llInfo;

    /**
     * Typed as the app's Navigationbar widget, so the view under navigation_header_container must
     * be that class or a subclass, or the generic findViewById assignment in bind throws
     * ClassCastException.
     */
    public final Navigationbar navigationHeaderContainer;

    public final TextView tvDiamond;

    public final TextView tvGoldBean;

    public final TextView tvLine;

    /**
     * Held apart from vp; pairing the tabs with the pager is up to the code holding the binding.
     */
    public final TabLayout viewTabs;

    public final ViewPager vp;

    public MeetingBinding(ConstraintLayout rootView, FrameLayout flDiamond,
                          FrameLayout flGoldBean, ImageView imgCamera,
                          LinearLayout llInfo, Navigationbar navigationHeaderContainer,
                          TextView tvDiamond, TextView tvGoldBean, TextView tvLine,
                          TabLayout viewTabs, ViewPager vp) {
        this.rootView = rootView;
        this.flDiamond = flDiamond;
        this.flGoldBean = flGoldBean;
        this.imgCamera = imgCamera;
        this.llInfo = llInfo;
        this.navigationHeaderContainer = navigationHeaderContainer;
        this.tvDiamond = tvDiamond;
        this.tvGoldBean = tvGoldBean;
        this.tvLine = tvLine;
        this.viewTabs = viewTabs;
        this.vp = vp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MeetingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        // parent is used only to generate layout params here; the root joins parent solely through
        // the addView call below.
        View root = inflater.inflate(R.layout.fragment_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below, ten required children in all; a layout lacking both tv_line
     * and vp reports only tv_line, because the break fires at the first miss.
     */
    public static MeetingBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.fl_diamond;
            FrameLayout flDiamond = rootView.findViewById(id);
            if (flDiamond == null) {
                break missingId;
            }

            id = R.id.fl_gold_bean;
            FrameLayout flGoldBean = rootView.findViewById(id);
            if (flGoldBean == null) {
                break missingId;
            }

            id = R.id.img_camera;
            ImageView imgCamera = rootView.findViewById(id);
            if (imgCamera == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = rootView.findViewById(id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.navigation_header_container;
            Navigationbar navigationHeaderContainer = rootView.findViewById(id);
            if (navigationHeaderContainer == null) {
                break missingId;
            }

            id = R.id.tv_diamond;
            TextView tvDiamond = rootView.findViewById(id);
            if (tvDiamond == null) {
                break missingId;
            }

            id = R.id.tv_gold_bean;
            TextView tvGoldBean = rootView.findViewById(id);
            if (tvGoldBean == null) {
                break missingId;
            }

            id = R.id.tv_line;
            TextView tvLine = rootView.findViewById(id);
            if (tvLine == null) {
                break missingId;
            }

            id = R.id.view_tabs;
            TabLayout viewTabs = rootView.findViewById(id);
            if (viewTabs == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager vp = rootView.findViewById(id);
            if (vp == null) {
                break missingId;
            }

            // Arguments are positional and several share a type, so swapping tvDiamond and
            // tvGoldBean here would compile and silently cross the two fields.
            return new MeetingBinding((ConstraintLayout) rootView, flDiamond, flGoldBean, imgCamera, llInfo,
                    navigationHeaderContainer, tvDiamond, tvGoldBean, tvLine, viewTabs, vp);
        }
        // Reached only through a break, so id is always the id of the lookup that just failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

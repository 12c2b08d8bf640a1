/*
 * Wraps the pop-up layout fragment_pop_g2 with a FrameLayout root, exposing a no-data area, a
 * progress bar and two lists, one of them a NoFingerRecyclerView. bind resolves six child ids in
 * order and builds the holder only if every lookup succeeds, otherwise it throws
 * NullPointerException naming the missing id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.NoFingerRecyclerView;

public final class PopG2Binding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * container is not a child view: bind passes the root here too, so container and rootView
     * refer to the same FrameLayout.
     */
    public final FrameLayout container;

    public final LinearLayout llNoData;

    public final ProgressBar progressbar;

    public final RecyclerView rcView;

    public final NoFingerRecyclerView rcWin;

    /**
     * imgClose and ll are required by bind but not stored; container is the last parameter, after
     * rcWin, unlike the field order.
     */
    public PopG2Binding(FrameLayout frameLayout, ImageView imgClose, LinearLayout ll, LinearLayout llNoData, ProgressBar progressbar, RecyclerView rcView, NoFingerRecyclerView rcWin, FrameLayout container) {
        this.rootView = frameLayout;
        this.llNoData = llNoData;
        this.progressbar = progressbar;
        this.rcView = rcView;
        this.rcWin = rcWin;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static PopG2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pop_g2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopG2Binding bind(View rootView) {
        // Lookups run img_close, ll, ll_no_data, progressbar, rc_view, rc_win; e.g. if only rc_win
        // is absent, five lookups succeed and the message names rc_win.
        int id = R.id.img_close;
        ImageView imgClose = (ImageView) rootView.findViewById(R.id.img_close);
        if (imgClose != null) {
            id = R.id.ll;
            LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll);
            if (ll != null) {
                id = R.id.ll_no_data;
                LinearLayout llNoData = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
                if (llNoData != null) {
                    id = R.id.progressbar;
                    ProgressBar progressbar = (ProgressBar) rootView.findViewById(R.id.progressbar);
                    if (progressbar != null) {
                        id = R.id.rc_view;
                        RecyclerView rcView = (RecyclerView) rootView.findViewById(R.id.rc_view);
                        if (rcView != null) {
                            id = R.id.rc_win;
                            NoFingerRecyclerView rcWin = (NoFingerRecyclerView) rootView.findViewById(R.id.rc_win);
                            if (rcWin != null) {
                                // The root is cast twice, once as rootView and once as container;
                                // a non-FrameLayout root fails at the first cast.
                                return new PopG2Binding((FrameLayout) rootView, imgClose, ll, llNoData, progressbar, rcView, rcWin, (FrameLayout) rootView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

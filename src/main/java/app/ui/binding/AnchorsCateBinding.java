/*
 * Gives typed access to the views of the fragment_anchors_cate layout. inflate builds the view
 * tree without attaching it, adds it to the given parent only when asked, and passes it to bind.
 * bind looks up each required child ID in a fixed order and either returns a binding holding the
 * found views or throws naming the first ID that was absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

public final class AnchorsCateBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final LinearLayout llAnchors;

    public final RecyclerView rcView;

    public final TextView tvName;

    public AnchorsCateBinding(FrameLayout frameLayout, LinearLayout linearLayout,
                              LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView) {
        this.rootView = frameLayout;
        this.llAnchors = linearLayout;
        this.rcView = recyclerView;
        this.tvName = textView;
    }

    /**
     * Lookups run ll_anchors, ll_content, rc_view, tv_name, and i is set to each ID just before
     * its lookup, so a null result drops straight to the throw with i naming that view. For
     * example, if rc_view is absent, i holds R.id.rc_view and the message ends with its resource
     * name. The passed view must itself be a FrameLayout, or the cast fails.
     */
    public static AnchorsCateBinding bind(View view) {
        int i = R.id.ll_anchors;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_anchors);
        if (linearLayout != null) {
            i = R.id.ll_content;
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_content);
            if (linearLayout2 != null) {
                i = R.id.rc_view;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rc_view);
                if (recyclerView != null) {
                    i = R.id.tv_name;
                    TextView textView = (TextView) view.findViewById(R.id.tv_name);
                    if (textView != null) {
                        return new AnchorsCateBinding((FrameLayout) view, linearLayout, linearLayout2,
                                recyclerView, textView);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static AnchorsCateBinding inflate(LayoutInflater layoutInflater,
                                             ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only lends layout parameters; the z check below
        // does the attaching and needs a non-null viewGroup when z is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_anchors_cate, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Wraps the call-comment pop-up layout, holding its two text views tvBad and tvNice. inflate
 * creates the tree and bind resolves both views by id, throwing if either is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrodor.lulupro.R;

public final class CallCommentBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView tvBad;

    public final TextView tvNice;

    public CallCommentBinding(FrameLayout frameLayout, TextView tvBad, TextView tvNice) {
        this.rootView = frameLayout;
        this.tvBad = tvBad;
        this.tvNice = tvNice;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static CallCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pop_call_comment3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallCommentBinding bind(View rootView) {
        // Looks up tv_bad then tv_nice; if tv_bad is missing the search stops there and the
        // message names tv_bad even when tv_nice is also absent.
        int id = R.id.tv_bad;
        TextView tvBad = (TextView) rootView.findViewById(R.id.tv_bad);
        if (tvBad != null) {
            id = R.id.tv_nice;
            TextView tvNice = (TextView) rootView.findViewById(R.id.tv_nice);
            if (tvNice != null) {
                // The root must be a FrameLayout; any other root type throws ClassCastException
                // here.
                return new CallCommentBinding((FrameLayout) rootView, tvBad, tvNice);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

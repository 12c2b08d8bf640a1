/*
 * Gives typed access to the activity_invite_other layout with a LinearLayout root. inflate builds
 * the tree detached, attaches it only when the flag is set, and calls bind. bind resolves seven
 * child IDs in order and throws naming the first absent one. The binding stores the root, the
 * EditText, the Navigationbar, the progress bar, the share RelativeLayout and the tv_link
 * TextView.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

public final class InviteOtherBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final EditText etView;

    public final Navigationbar navigationHeader;

    public final ProgressBar progressBar;

    public final RelativeLayout rlShare;

    public final TextView tvLink;

    /**
     * tvLink is assigned from the first TextView, which bind finds under tv_link. The RecyclerView
     * and the second TextView, found under tv_share, are also passed in as arguments.
     */
    public InviteOtherBinding(LinearLayout linearLayout, EditText editText,
                              Navigationbar navigationbar, ProgressBar progressBar,
                              RecyclerView recyclerView, RelativeLayout relativeLayout,
                              TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.etView = editText;
        this.navigationHeader = navigationbar;
        this.progressBar = progressBar;
        this.rlShare = relativeLayout;
        this.tvLink = textView;
    }

    /**
     * i is set to each ID before its lookup, in the order et_view, navigation_header_container,
     * pb, rc_view, rl_share, tv_link, tv_share. For example, if rl_share is absent, the first four
     * lookups succeed, i holds R.id.rl_share, and the thrown message carries that resource name;
     * tv_link and tv_share are never looked up. The root must be a LinearLayout for the cast in
     * the return.
     */
    public static InviteOtherBinding bind(View view) {
        int i = R.id.et_view;
        EditText editText = (EditText) view.findViewById(R.id.et_view);
        if (editText != null) {
            i = R.id.navigation_header_container;
            Navigationbar navigationbar = (Navigationbar) view.findViewById(R.id.navigation_header_container);
            if (navigationbar != null) {
                i = R.id.pb;
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb);
                if (progressBar != null) {
                    i = R.id.rc_view;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rc_view);
                    if (recyclerView != null) {
                        i = R.id.rl_share;
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_share);
                        if (relativeLayout != null) {
                            i = R.id.tv_link;
                            TextView textView = (TextView) view.findViewById(R.id.tv_link);
                            if (textView != null) {
                                i = R.id.tv_share;
                                TextView textView2 = (TextView) view.findViewById(R.id.tv_share);
                                if (textView2 != null) {
                                    return new InviteOtherBinding((LinearLayout) view, editText, navigationbar,
                                            progressBar, recyclerView, relativeLayout, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static InviteOtherBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static InviteOtherBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                             boolean z) {
        // Inflated with attachToRoot false so the parent only lends layout parameters. The z check
        // attaches the view and requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_invite_other, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

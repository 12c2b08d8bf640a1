/*
 * Gives typed access to the activity_invite_code layout. bind requires seven child IDs to resolve
 * before it builds a binding. The binding keeps the root, the code EditText, the head image, the
 * ll_next layout and the tv_tip TextView. inflate produces the tree detached, optionally attaches
 * it, and delegates to bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class InviteCodeBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final EditText etCode;

    public final CircleImageView imgHead;

    public final LinearLayout llNext;

    public final TextView tvTip;

    /**
     * tvTip is set from the second TextView, the one bind finds under tv_tip, not the tv_cancel
     * view passed just before it.
     */
    public InviteCodeBinding(LinearLayout linearLayout, EditText editText,
                             FrameLayout frameLayout, CircleImageView circleImageView,
                             LinearLayout linearLayout2, Navigationbar navigationbar,
                             TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.etCode = editText;
        this.imgHead = circleImageView;
        this.llNext = linearLayout2;
        this.tvTip = textView2;
    }

    /**
     * Lookups run et_code, fl_add, img_head, ll_next, navigation_header_container, tv_cancel,
     * tv_tip, with i updated before each. A layout missing fl_add therefore fails with fl_add's
     * name even though no field holds that view. The first null result ends the chain, so later
     * IDs are not checked.
     */
    public static InviteCodeBinding bind(View view) {
        int i = R.id.et_code;
        EditText editText = (EditText) view.findViewById(R.id.et_code);
        if (editText != null) {
            i = R.id.fl_add;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_add);
            if (frameLayout != null) {
                i = R.id.img_head;
                CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.img_head);
                if (circleImageView != null) {
                    i = R.id.ll_next;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_next);
                    if (linearLayout != null) {
                        i = R.id.navigation_header_container;
                        Navigationbar navigationbar = (Navigationbar) view.findViewById(R.id.navigation_header_container);
                        if (navigationbar != null) {
                            i = R.id.tv_cancel;
                            TextView textView = (TextView) view.findViewById(R.id.tv_cancel);
                            if (textView != null) {
                                i = R.id.tv_tip;
                                TextView textView2 = (TextView) view.findViewById(R.id.tv_tip);
                                if (textView2 != null) {
                                    // Reached only when all seven lookups succeed; the root must
                                    // be a LinearLayout or the cast throws.
                                    return new InviteCodeBinding((LinearLayout) view, editText, frameLayout, circleImageView,
                                            linearLayout, navigationbar, textView, textView2);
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

    public static InviteCodeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static InviteCodeBinding inflate(LayoutInflater layoutInflater,
                                            ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so only addView below attaches the view, and it needs a non-null
        // viewGroup when z is true.
        View inflate = layoutInflater.inflate(R.layout.activity_invite_code, viewGroup, false);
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

/*
 * Gives typed access to the activity_input_room_name layout: the LinearLayout root, a room-name
 * EditText, a Navigationbar, a progress bar and two TextViews. inflate builds the tree detached,
 * attaches it only when asked, and hands it to bind. bind resolves the five children in a fixed
 * order and throws naming the first one that is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

public final class InputRoomNameBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final EditText etRoomName;

    public final Navigationbar navigationHeader;

    public final ProgressBar progressBar;

    public final TextView tvConfirm;

    public final TextView tvTip;

    /**
     * navigationHeader holds the view whose ID is navigation_header_container, and progressBar
     * holds the one with ID pb, so field names do not match IDs one to one here.
     */
    public InputRoomNameBinding(LinearLayout linearLayout, EditText editText,
                                Navigationbar navigationbar, ProgressBar progressBar,
                                TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.etRoomName = editText;
        this.navigationHeader = navigationbar;
        this.progressBar = progressBar;
        this.tvConfirm = textView;
        this.tvTip = textView2;
    }

    /**
     * Each ID is written to i just before its lookup, and a null result exits the nested checks to
     * the throw with i still set. For example, with et_room_name and navigation_header_container
     * present but pb absent, the message names pb and the two TextViews are never looked up. The
     * root must be a LinearLayout.
     */
    public static InputRoomNameBinding bind(View view) {
        int i = R.id.et_room_name;
        EditText editText = (EditText) view.findViewById(R.id.et_room_name);
        if (editText != null) {
            i = R.id.navigation_header_container;
            Navigationbar navigationbar = (Navigationbar) view.findViewById(R.id.navigation_header_container);
            if (navigationbar != null) {
                i = R.id.pb;
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb);
                if (progressBar != null) {
                    i = R.id.tv_confirm;
                    TextView textView = (TextView) view.findViewById(R.id.tv_confirm);
                    if (textView != null) {
                        i = R.id.tv_tip;
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_tip);
                        if (textView2 != null) {
                            return new InputRoomNameBinding((LinearLayout) view, editText, navigationbar,
                                    progressBar, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static InputRoomNameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static InputRoomNameBinding inflate(LayoutInflater layoutInflater,
                                               ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false. The z check below performs the attach and needs
        // viewGroup to be non-null when z is true.
        View inflate = layoutInflater.inflate(R.layout.activity_input_room_name, viewGroup, false);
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

/*
 * Gives typed access to the activity_enter_room layout: a LinearLayout root holding a topic
 * EditText, a rounded header image, a progress bar and three TextViews. inflate produces a
 * detached tree, attaches it to the parent only when the flag is set, and binds it. bind succeeds
 * only if all six child IDs are found.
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

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;

public final class EnterRoomBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final EditText etTopic;

    public final RoundedImageView imgHeader;

    public final ProgressBar progressBar;

    public final TextView tvEnterRoom;

    public final TextView tvRoomName;

    public final TextView tvSkip;

    /**
     * progressBar is bound to the view with ID pb. In bind order, the three TextViews map to
     * tv_enter_room, tv_room_name and tv_skip.
     */
    public EnterRoomBinding(LinearLayout linearLayout, EditText editText,
                            RoundedImageView roundedImageView, ProgressBar progressBar,
                            TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.etTopic = editText;
        this.imgHeader = roundedImageView;
        this.progressBar = progressBar;
        this.tvEnterRoom = textView;
        this.tvRoomName = textView2;
        this.tvSkip = textView3;
    }

    /**
     * Lookups run et_topic, img_header, pb, tv_enter_room, tv_room_name, tv_skip. i is reassigned
     * before each one, so the first null result leaves i at that ID for the exception message. For
     * instance, a layout lacking tv_skip fails with tv_skip's resource name after the other five
     * were found. The root must be a LinearLayout for the final cast.
     */
    public static EnterRoomBinding bind(View view) {
        int i = R.id.et_topic;
        EditText editText = (EditText) view.findViewById(R.id.et_topic);
        if (editText != null) {
            i = R.id.img_header;
            RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.img_header);
            if (roundedImageView != null) {
                i = R.id.pb;
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb);
                if (progressBar != null) {
                    i = R.id.tv_enter_room;
                    TextView textView = (TextView) view.findViewById(R.id.tv_enter_room);
                    if (textView != null) {
                        i = R.id.tv_room_name;
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_room_name);
                        if (textView2 != null) {
                            i = R.id.tv_skip;
                            TextView textView3 = (TextView) view.findViewById(R.id.tv_skip);
                            if (textView3 != null) {
                                return new EnterRoomBinding((LinearLayout) view, editText, roundedImageView,
                                        progressBar, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static EnterRoomBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so the parent only lends layout parameters.
     * addView then attaches it when z is true, which requires a non-null viewGroup.
     */
    public static EnterRoomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                           boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_enter_room, viewGroup, false);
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

/*
 * Gives typed access to the activity_invite_room layout: a LinearLayout root with a link EditText,
 * a close ImageView and four TextViews. inflate creates the tree detached, attaches it only when
 * asked, and hands it to bind. bind returns a binding only when all six child IDs resolve.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.lulupro.R;

public final class InviteRoomBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final EditText etLink;

    public final ImageView imgClose;

    public final TextView tvCreateRoom;

    public final TextView tvJoinRoom;

    public final TextView tvRefuseRoom;

    public final TextView tvTip;

    /**
     * In bind order, the four TextViews map to tv_create_room, tv_join_room, tv_refuse_room and
     * tv_tip. Because they share a type, reordering the arguments would compile and silently swap
     * views.
     */
    public InviteRoomBinding(LinearLayout linearLayout, EditText editText,
                             ImageView imageView, TextView textView, TextView textView2,
                             TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.etLink = editText;
        this.imgClose = imageView;
        this.tvCreateRoom = textView;
        this.tvJoinRoom = textView2;
        this.tvRefuseRoom = textView3;
        this.tvTip = textView4;
    }

    /**
     * Each ID is stored in i just before its lookup, so the first null result reaches the throw
     * with i naming that view. For example, if tv_refuse_room is missing, the message names it and
     * tv_tip is never looked up. The cast requires the root to be a LinearLayout.
     */
    public static InviteRoomBinding bind(View view) {
        int i = R.id.et_link;
        EditText editText = (EditText) view.findViewById(R.id.et_link);
        if (editText != null) {
            i = R.id.img_close;
            ImageView imageView = (ImageView) view.findViewById(R.id.img_close);
            if (imageView != null) {
                i = R.id.tv_create_room;
                TextView textView = (TextView) view.findViewById(R.id.tv_create_room);
                if (textView != null) {
                    i = R.id.tv_join_room;
                    TextView textView2 = (TextView) view.findViewById(R.id.tv_join_room);
                    if (textView2 != null) {
                        i = R.id.tv_refuse_room;
                        TextView textView3 = (TextView) view.findViewById(R.id.tv_refuse_room);
                        if (textView3 != null) {
                            i = R.id.tv_tip;
                            TextView textView4 = (TextView) view.findViewById(R.id.tv_tip);
                            if (textView4 != null) {
                                return new InviteRoomBinding((LinearLayout) view, editText, imageView, textView,
                                        textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so nothing is attached and no parent supplies layout parameters for
     * the root.
     */
    public static InviteRoomBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static InviteRoomBinding inflate(LayoutInflater layoutInflater,
                                            ViewGroup viewGroup, boolean z) {
        // attachToRoot is false whatever z is. Attaching happens only through addView below, which
        // needs a non-null viewGroup when z is true.
        View inflate = layoutInflater.inflate(R.layout.activity_invite_room, viewGroup, false);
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

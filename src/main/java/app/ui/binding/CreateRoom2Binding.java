/*
 * Gives typed access to the activity_create_room_2 layout: a LinearLayout root and twelve child
 * views. The one-argument inflate delegates to the three-argument form with no parent. That form
 * inflates the layout detached, optionally attaches it, and hands the tree to bind. bind resolves
 * every child by ID in a fixed order and returns a binding only when all twelve are present;
 * otherwise it throws with the name of the first missing ID. The fields are final, so a binding
 * keeps pointing at the views found when bind ran.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.lulupro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CreateRoom2Binding implements ViewBinding {

    /**
     * The same object that bind received and getRoot returns; the other fields hold views found by
     * searching from it.
     */
    public final LinearLayout rootView;

    public final EditText etRoomName;

    public final FrameLayout flAdd;

    public final FrameLayout flRoomName;

    public final ImageView imgAdd;

    public final ImageView imgClose;

    public final CircleImageView imgHead;

    public final ImageView imgRoomNameClean;

    public final LinearLayout llNext;

    public final ProgressBar progressBar;

    public final TextView tvCancel;

    public final TextView tvJoinRoom;

    public final TextView tvTip;

    /**
     * Parameters follow the order in which bind resolves them, with the root first and the ll_next
     * layout as the second LinearLayout argument. Same-typed arguments such as the three TextViews
     * could be swapped without a compile error but would wire the wrong views.
     */
    public CreateRoom2Binding(LinearLayout linearLayout, EditText editText,
                              FrameLayout frameLayout, FrameLayout frameLayout2,
                              ImageView imageView, ImageView imageView2,
                              CircleImageView circleImageView, ImageView imageView3,
                              LinearLayout linearLayout2, ProgressBar progressBar, TextView textView,
                              TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.etRoomName = editText;
        this.flAdd = frameLayout;
        this.flRoomName = frameLayout2;
        this.imgAdd = imageView;
        this.imgClose = imageView2;
        this.imgHead = circleImageView;
        this.imgRoomNameClean = imageView3;
        this.llNext = linearLayout2;
        this.progressBar = progressBar;
        this.tvCancel = textView;
        this.tvJoinRoom = textView2;
        this.tvTip = textView3;
    }

    /**
     * Each lookup stores its ID in i first, so when any findViewById returns null the nested ifs
     * unwind to the throw with i still naming that view. For example, if the first seven IDs
     * resolve but ll_next does not, i equals R.id.ll_next and the exception message carries its
     * resource name. Later IDs such as pb and tv_tip are then never looked up.
     */
    public static CreateRoom2Binding bind(View view) {
        int i = R.id.et_room_name;
        EditText editText = (EditText) view.findViewById(R.id.et_room_name);
        if (editText != null) {
            i = R.id.fl_add;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_add);
            if (frameLayout != null) {
                i = R.id.fl_room_name;
                FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.fl_room_name);
                if (frameLayout2 != null) {
                    i = R.id.img_add;
                    ImageView imageView = (ImageView) view.findViewById(R.id.img_add);
                    if (imageView != null) {
                        i = R.id.img_close;
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.img_close);
                        if (imageView2 != null) {
                            i = R.id.img_head;
                            CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.img_head);
                            if (circleImageView != null) {
                                i = R.id.img_room_name_clean;
                                ImageView imageView3 = (ImageView) view.findViewById(R.id.img_room_name_clean);
                                if (imageView3 != null) {
                                    i = R.id.ll_next;
                                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_next);
                                    if (linearLayout != null) {
                                        i = R.id.pb;
                                        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb);
                                        if (progressBar != null) {
                                            i = R.id.tv_cancel;
                                            TextView textView = (TextView) view.findViewById(R.id.tv_cancel);
                                            if (textView != null) {
                                                i = R.id.tv_join_room;
                                                TextView textView2 = (TextView) view.findViewById(R.id.tv_join_room);
                                                if (textView2 != null) {
                                                    i = R.id.tv_tip;
                                                    TextView textView3 = (TextView) view.findViewById(R.id.tv_tip);
                                                    if (textView3 != null) {
                                                        // Reached only when all twelve lookups succeeded.
                                                        // The cast requires the passed root to be a
                                                        // LinearLayout; otherwise a ClassCastException is
                                                        // thrown instead of the missing-view error.
                                                        return new CreateRoom2Binding((LinearLayout) view, editText,
                                                                frameLayout, frameLayout2, imageView, imageView2, circleImageView,
                                                                imageView3, linearLayout, progressBar, textView, textView2, textView3);
                                                    }
                                                }
                                            }
                                        }
                                    }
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

    /**
     * Inflates with no parent and without attaching, so no parent supplies layout parameters for
     * the root.
     */
    public static CreateRoom2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CreateRoom2Binding inflate(LayoutInflater layoutInflater,
                                             ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here whatever z is, so the parent only supplies layout parameters.
        // Attaching is done by addView below, which needs a non-null viewGroup whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.activity_create_room_2, viewGroup, false);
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

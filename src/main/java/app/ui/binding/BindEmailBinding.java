/*
 * Wraps the email-binding pop-up layout with typed references to its text field and two image
 * views. inflate builds the view tree and passes its root to bind, which looks up each child by id
 * and builds the holder only when all three exist.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velrodor.lulupro.R;

public final class BindEmailBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final EditText etView;

    public final ImageView imgBack;

    public final ImageView imgConfirm;

    public BindEmailBinding(FrameLayout frameLayout, EditText etView, ImageView imgBack, ImageView imgConfirm) {
        this.rootView = frameLayout;
        this.etView = etView;
        this.imgBack = imgBack;
        this.imgConfirm = imgConfirm;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static BindEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pop_bind_email, parent, false);
        // Attaching happens here rather than in the inflate call, so bind always receives the
        // layout's own root and not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BindEmailBinding bind(View rootView) {
        // id tracks the lookup in progress, so the exception names the first missing view, e.g.
        // img_back when only et_view was found.
        int id = R.id.et_view;
        EditText etView = (EditText) rootView.findViewById(R.id.et_view);
        if (etView != null) {
            id = R.id.img_back;
            ImageView imgBack = (ImageView) rootView.findViewById(R.id.img_back);
            if (imgBack != null) {
                id = R.id.img_confirm;
                ImageView imgConfirm = (ImageView) rootView.findViewById(R.id.img_confirm);
                if (imgConfirm != null) {
                    return new BindEmailBinding((FrameLayout) rootView, etView, imgBack, imgConfirm);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

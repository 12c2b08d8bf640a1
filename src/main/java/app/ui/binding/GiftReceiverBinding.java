/*
 * Binds the fragment_gift_receiver layout into one object whose final fields hold its text input,
 * back icon, list and confirm text. Callers either call inflate, which creates the tree and
 * forwards it to bind, or call bind on a tree they already have. bind checks ids in a fixed order
 * and stops at the first that cannot be found, reporting that one in the exception.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

/**
 * Holds the views of fragment_gift_receiver. ViewBinding returns the root FrameLayout.
 */
public final class GiftReceiverBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final EditText etView;

    public final ImageView imgBack;

    public final RecyclerView rcView;

    public final TextView tvConfirm;

    public GiftReceiverBinding(FrameLayout rootView, EditText etView,
                               ImageView imgBack, RecyclerView rcView, TextView tvConfirm) {
        this.rootView = rootView;
        this.etView = etView;
        this.imgBack = imgBack;
        this.rcView = rcView;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true the root is added to parent here; when false the caller owns
     * attaching the returned root.
     */
    public static GiftReceiverBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_gift_receiver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftReceiverBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.et_view;
            EditText etView = rootView.findViewById(id);
            if (etView == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.rc_view;
            RecyclerView rcView = rootView.findViewById(id);
            if (rcView == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after every lookup succeeds, so a layout with a
            // different root type fails with ClassCastException rather than the missing-view
            // message.
            return new GiftReceiverBinding((FrameLayout) rootView, etView, imgBack, rcView, tvConfirm);
        }
        // Resolving the name needs the id to exist in the view's resources; the result is the full
        // package-qualified entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

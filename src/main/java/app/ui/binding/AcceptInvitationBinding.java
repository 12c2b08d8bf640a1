/*
 * Binds the views of the activity_accept_invitation layout to typed final fields, so callers can
 * reach them without doing their own lookups. Both inflate overloads inflate that layout and end
 * in bind, and bind can also be given a tree that is already inflated. bind looks up each required
 * child in a fixed order. It builds the instance only when every child is present; otherwise it
 * throws, naming the first absent id. getRoot returns the LinearLayout that the whole tree hangs
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;

public final class AcceptInvitationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final RoundedImageView headImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView acceptText;

    @NonNull
    public final TextView invitorText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView onlineNumberText;

    @NonNull
    public final TextView totalNumberText;

    /**
     * Stores the given views as they are and does no lookup or null check itself, so the non-null
     * contract rests on bind or on whoever calls this directly.
     */
    public AcceptInvitationBinding(@NonNull LinearLayout rootLayout,
             @NonNull ImageView imgClose,
             @NonNull RoundedImageView imgHead,
             @NonNull ProgressBar pb,
             @NonNull TextView tvAccept,
             @NonNull TextView tvInvitor,
             @NonNull TextView tvName,
             @NonNull TextView tvOnlineNumber,
             @NonNull TextView tvTotalNumber) {
        this.rootLayout = rootLayout;
        this.closeImage = imgClose;
        this.headImage = imgHead;
        this.progressBar = pb;
        this.acceptText = tvAccept;
        this.invitorText = tvInvitor;
        this.nameText = tvName;
        this.onlineNumberText = tvOnlineNumber;
        this.totalNumberText = tvTotalNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AcceptInvitationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout's root layout params are resolved without a parent and
        // the returned view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcceptInvitationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach always false and adds the view by hand below, so bind always
        // receives the inflated root itself rather than the parent that LayoutInflater returns
        // when it attaches.
        View root = inflater.inflate(R.layout.activity_accept_invitation, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcceptInvitationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor call with id still
        // holding the failing id. For example, if img_head is absent, id equals R.id.img_head at
        // the break and the message names it.
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = (ImageView) rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_head;
            RoundedImageView imgHead = (RoundedImageView) rootView.findViewById(id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar pb = (ProgressBar) rootView.findViewById(id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.tv_accept;
            TextView tvAccept = (TextView) rootView.findViewById(id);
            if (tvAccept == null) {
                break missingId;
            }

            id = R.id.tv_invitor;
            TextView tvInvitor = (TextView) rootView.findViewById(id);
            if (tvInvitor == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_online_number;
            TextView tvOnlineNumber = (TextView) rootView.findViewById(id);
            if (tvOnlineNumber == null) {
                break missingId;
            }

            id = R.id.tv_total_number;
            TextView tvTotalNumber = (TextView) rootView.findViewById(id);
            if (tvTotalNumber == null) {
                break missingId;
            }

            // The root is cast only after all eight child lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException here rather than earlier.
            return new AcceptInvitationBinding((LinearLayout) rootView, imgClose, imgHead, pb,
                    tvAccept, tvInvitor, tvName, tvOnlineNumber, tvTotalNumber);
        }
        // Turns the numeric id into its resource name for the message. The local may share the
        // label's name because Java keeps labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

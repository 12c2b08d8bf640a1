/*
 * Binds the views of the activity_create_channel layout, whose root is a LinearLayout, to typed
 * final fields. Both inflate overloads inflate that layout and pass it to bind. bind looks up
 * eleven required children in a fixed order and constructs the instance only when all of them are
 * present. On the first absent child it throws with that child's resource name. getRoot returns
 * the root LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrodor.lulupro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CreateChannelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final EditText roomNameEdit;

    @NonNull
    public final FrameLayout addFrame;

    @NonNull
    public final FrameLayout roomNameFrame;

    @NonNull
    public final ImageView addImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final CircleImageView headImage;

    @NonNull
    public final ImageView roomNameCleanImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView createRoomText;

    @NonNull
    public final TextView joinRoomText;

    @NonNull
    public final TextView tipText;

    /**
     * Stores each given view under its field and checks nothing, so the NonNull contract rests on
     * bind or on a direct caller. Several parameters share a type, so argument order at the call
     * site must match this list exactly.
     */
    public CreateChannelBinding(@NonNull LinearLayout rootLayout,
             @NonNull EditText etRoomName,
             @NonNull FrameLayout flAdd,
             @NonNull FrameLayout flRoomName,
             @NonNull ImageView imgAdd,
             @NonNull ImageView imgClose,
             @NonNull CircleImageView imgHead,
             @NonNull ImageView imgRoomNameClean,
             @NonNull ProgressBar pb,
             @NonNull TextView tvCreateRoom,
             @NonNull TextView tvJoinRoom,
             @NonNull TextView tvTip) {
        this.rootLayout = rootLayout;
        this.roomNameEdit = etRoomName;
        this.addFrame = flAdd;
        this.roomNameFrame = flRoomName;
        this.addImage = imgAdd;
        this.closeImage = imgClose;
        this.headImage = imgHead;
        this.roomNameCleanImage = imgRoomNameClean;
        this.progressBar = pb;
        this.createRoomText = tvCreateRoom;
        this.joinRoomText = tvJoinRoom;
        this.tipText = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CreateChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the tree comes back detached with its root params resolved without
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false and the view is added by hand below, so bind gets the inflated
        // root rather than the parent that LayoutInflater returns when attaching.
        View root = inflater.inflate(R.layout.activity_create_channel, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateChannelBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still naming the view that was not
        // found, and the code after the block reports it.
        missingId: {
            // Lookups run in a fixed order, and only the first absent id is reported. For example,
            // if both fl_add and tv_tip are absent, the message names fl_add.
            id = R.id.et_room_name;
            EditText etRoomName = (EditText) rootView.findViewById(id);
            if (etRoomName == null) {
                break missingId;
            }

            id = R.id.fl_add;
            FrameLayout flAdd = (FrameLayout) rootView.findViewById(id);
            if (flAdd == null) {
                break missingId;
            }

            id = R.id.fl_room_name;
            FrameLayout flRoomName = (FrameLayout) rootView.findViewById(id);
            if (flRoomName == null) {
                break missingId;
            }

            id = R.id.img_add;
            ImageView imgAdd = (ImageView) rootView.findViewById(id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = (ImageView) rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_head;
            CircleImageView imgHead = (CircleImageView) rootView.findViewById(id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.img_room_name_clean;
            ImageView imgRoomNameClean = (ImageView) rootView.findViewById(id);
            if (imgRoomNameClean == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar pb = (ProgressBar) rootView.findViewById(id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.tv_create_room;
            TextView tvCreateRoom = (TextView) rootView.findViewById(id);
            if (tvCreateRoom == null) {
                break missingId;
            }

            id = R.id.tv_join_room;
            TextView tvJoinRoom = (TextView) rootView.findViewById(id);
            if (tvJoinRoom == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast only after every child lookup succeeds. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new CreateChannelBinding((LinearLayout) rootView, etRoomName, flAdd, flRoomName,
                    imgAdd, imgClose, imgHead, imgRoomNameClean, pb, tvCreateRoom, tvJoinRoom,
                    tvTip);
        }
        // Converts the failing numeric id to its resource name so the NullPointerException message
        // shows which view the tree lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the six child views of the activity_invite_link layout and to its
 * LinearLayout root. Both inflate overloads end in bind, and callers that already have an inflated
 * view can call bind directly. bind resolves every child by ID in a fixed order and builds the
 * instance only when all of them are found. Otherwise it throws, naming the first absent ID, so a
 * constructed binding never holds a null view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.lulupro.R;

public final class ActivityInviteLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public final TextView tvJoinRoom;

  @NonNull
  public final TextView tvRefuseRoom;

  @NonNull
  public final TextView tvTip;

  public ActivityInviteLinkBinding(@NonNull LinearLayout rootView, @NonNull EditText etLink,
      @NonNull ImageView imgClose, @NonNull TextView tvCreateRoom, @NonNull TextView tvJoinRoom,
      @NonNull TextView tvRefuseRoom, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etLink = etLink;
    this.imgClose = imgClose;
    this.tvCreateRoom = tvCreateRoom;
    this.tvJoinRoom = tvJoinRoom;
    this.tvRefuseRoom = tvRefuseRoom;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params, and attaching is
    // done below instead. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_invite_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteLinkBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, which skips the constructor call.
    missingId: {
      id = R.id.et_link;
      EditText etLink = rootView.findViewById(id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_create_room;
      TextView tvCreateRoom = rootView.findViewById(id);
      if (tvCreateRoom == null) {
        break missingId;
      }

      id = R.id.tv_join_room;
      TextView tvJoinRoom = rootView.findViewById(id);
      if (tvJoinRoom == null) {
        break missingId;
      }

      id = R.id.tv_refuse_room;
      TextView tvRefuseRoom = rootView.findViewById(id);
      if (tvRefuseRoom == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInviteLinkBinding((LinearLayout) rootView, etLink, imgClose, tvCreateRoom,
          tvJoinRoom, tvRefuseRoom, tvTip);
    }
    // Example: if et_link, img_close and tv_create_room resolve but tv_join_room does not, id
    // holds R.id.tv_join_room and the message ends with ":id/tv_join_room".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the user profile info dialog: a FrameLayout root holding a scrolling body,
 * channel name and description, user name, verified badge, website text, a social container and an
 * animated avatar. inflate builds the layout without attaching it, adds it to parent if asked,
 * then passes the root to bind. bind checks ten required ids in order and returns the binding or
 * throws for the first one missing.
 */
package media.binding;

import androidx.viewbinding.ViewBinding;

import com.velrodor.lulupro.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.giphy.sdk.ui.views.GifView;

public final class UserProfileInfoDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView body;

  @NonNull
  public final TextView channelDescription;

  @NonNull
  public final TextView channelName;

  /**
   * Looked up under R.id.dialog_container, the same id name the media preview dialog uses, but
   * here the view must be a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout dialogContainer;

  @NonNull
  public final LinearLayout socialContainer;

  @NonNull
  public final GifView userChannelGifAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView verifiedBadge;

  @NonNull
  public final TextView websiteUrl;

  /**
   * channelAvatarContainer is checked by bind and passed here but gets no field, so callers can
   * reach it only through the root.
   */
  public UserProfileInfoDialogBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView body, @NonNull FrameLayout channelAvatarContainer,
      @NonNull TextView channelDescription, @NonNull TextView channelName,
      @NonNull CoordinatorLayout dialogContainer, @NonNull LinearLayout socialContainer,
      @NonNull GifView userChannelGifAvatar, @NonNull TextView userName,
      @NonNull ImageView verifiedBadge, @NonNull TextView websiteUrl) {
    this.rootView = rootView;
    this.body = body;
    this.channelDescription = channelDescription;
    this.channelName = channelName;
    this.dialogContainer = dialogContainer;
    this.socialContainer = socialContainer;
    this.userChannelGifAvatar = userChannelGifAvatar;
    this.userName = userName;
    this.verifiedBadge = verifiedBadge;
    this.websiteUrl = websiteUrl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.gph_user_profile_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view and a view of the wrong type fail differently. Absence gives the
   * NullPointerException below, while a view of another class under a checked id throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public static UserProfileInfoDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.body;
      NestedScrollView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.channelAvatarContainer;
      FrameLayout channelAvatarContainer = rootView.findViewById(id);
      if (channelAvatarContainer == null) {
        break missingId;
      }

      id = R.id.channelDescription;
      TextView channelDescription = rootView.findViewById(id);
      if (channelDescription == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      CoordinatorLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.socialContainer;
      LinearLayout socialContainer = rootView.findViewById(id);
      if (socialContainer == null) {
        break missingId;
      }

      id = R.id.userChannelGifAvatar;
      GifView userChannelGifAvatar = rootView.findViewById(id);
      if (userChannelGifAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.verifiedBadge;
      ImageView verifiedBadge = rootView.findViewById(id);
      if (verifiedBadge == null) {
        break missingId;
      }

      id = R.id.websiteUrl;
      TextView websiteUrl = rootView.findViewById(id);
      if (websiteUrl == null) {
        break missingId;
      }

      // The root is cast last, after all ten lookups have passed, so a non-FrameLayout root is
      // only detected once every child is present.
      return new UserProfileInfoDialogBinding((FrameLayout) rootView, body, channelAvatarContainer,
          channelDescription, channelName, dialogContainer, socialContainer, userChannelGifAvatar,
          userName, verifiedBadge, websiteUrl);
    }
    // If the layout lacks only websiteUrl, all nine earlier checks pass, id is R.id.websiteUrl,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

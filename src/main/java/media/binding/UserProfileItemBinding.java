/*
 * Gives typed access to a user profile list item: a FrameLayout root with a banner, a dark
 * overlay, an info button, an animated avatar, user and channel names and a verified badge, plus
 * header containers and a guideline. inflate creates the layout and passes it to bind, which
 * requires eleven ids. It returns a binding only when all eleven are found, keeping eight views as
 * fields including the root.
 */
package media.binding;

import androidx.viewbinding.ViewBinding;

import com.velrodor.lulupro.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.giphy.sdk.ui.views.GifView;

public final class UserProfileItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GifView bannerImage;

  @NonNull
  public final TextView channelName;

  /**
   * darkOverlay is declared as a plain View, so any view class under that id passes bind.
   */
  @NonNull
  public final View darkOverlay;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final GifView userChannelGifAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView verifiedBadge;

  /**
   * Takes twelve views but stores eight. avatarTopGuideline, channelAvatarContainer,
   * headerBackground and headerLayout are required by bind, yet afterwards they are reachable only
   * through the root.
   */
  public UserProfileItemBinding(@NonNull FrameLayout rootView, @NonNull Guideline avatarTopGuideline,
      @NonNull GifView bannerImage, @NonNull FrameLayout channelAvatarContainer,
      @NonNull TextView channelName, @NonNull View darkOverlay,
      @NonNull FrameLayout headerBackground, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageButton infoButton, @NonNull GifView userChannelGifAvatar,
      @NonNull TextView userName, @NonNull ImageView verifiedBadge) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.channelName = channelName;
    this.darkOverlay = darkOverlay;
    this.infoButton = infoButton;
    this.userChannelGifAvatar = userChannelGifAvatar;
    this.userName = userName;
    this.verifiedBadge = verifiedBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and parent only shapes its layout params; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.gph_user_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The guideline is checked first, so a layout missing it fails before any visible view is
      // looked up.
      id = R.id.avatarTopGuideline;
      Guideline avatarTopGuideline = rootView.findViewById(id);
      if (avatarTopGuideline == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      GifView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.channelAvatarContainer;
      FrameLayout channelAvatarContainer = rootView.findViewById(id);
      if (channelAvatarContainer == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.darkOverlay;
      View darkOverlay = rootView.findViewById(id);
      if (darkOverlay == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      FrameLayout headerBackground = rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = rootView.findViewById(id);
      if (infoButton == null) {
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

      // Argument order must match the constructor, since several parameters share a type: three
      // FrameLayouts including the root, two GifViews and two TextViews. Swapping two of the same
      // type would still compile.
      return new UserProfileItemBinding((FrameLayout) rootView, avatarTopGuideline, bannerImage,
          channelAvatarContainer, channelName, darkOverlay, headerBackground, headerLayout,
          infoButton, userChannelGifAvatar, userName, verifiedBadge);
    }
    // For a missing infoButton, the seven earlier checks pass, id stays R.id.infoButton, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the media preview dialog layout, so callers do not have to
 * look the views up themselves. inflate builds the layout and passes its root to bind. bind looks
 * up each required child by id in a fixed order and either returns a binding that holds them or
 * throws at the first one that is absent. Every field is final and set once by the constructor, so
 * a binding stays tied to the one view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.giphy.sdk.ui.views.GPHMediaView;
import com.giphy.sdk.ui.views.GPHVideoPlayerView;

/**
 * Instances come from bind or inflate, or from the constructor when a caller already holds every
 * view.
 */
public final class MediaPreviewDialogBinding implements ViewBinding {
  /**
   * This is the view bind was given, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout actionsContainer;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ConstraintLayout dialogBody;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final LinearLayout gphActionRemove;

  @NonNull
  public final TextView gphActionRemoveText;

  @NonNull
  public final LinearLayout gphActionSelect;

  @NonNull
  public final TextView gphActionSelectText;

  @NonNull
  public final LinearLayout gphActionViewGiphy;

  @NonNull
  public final TextView gphActionViewGiphyText;

  /**
   * mainGif and userChannelGifAvatar share the GPHMediaView type, so only their ids tell them
   * apart.
   */
  @NonNull
  public final GPHMediaView mainGif;

  @NonNull
  public final ConstraintLayout userAttrContainer;

  @NonNull
  public final GPHMediaView userChannelGifAvatar;

  @NonNull
  public final ImageView verifiedBadge;

  @NonNull
  public final GPHVideoPlayerView videoPlayerView;

  /**
   * The constructor only assigns, so the caller must pass non-null views. Parameters follow bind's
   * lookup order, and many share a type: four ConstraintLayouts, four LinearLayouts, four
   * TextViews and two GPHMediaViews. Two arguments swapped within one of those groups would still
   * compile, so order matters when views are added.
   */
  public MediaPreviewDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout actionsContainer, @NonNull TextView channelName,
      @NonNull ConstraintLayout dialogBody, @NonNull ConstraintLayout dialogContainer,
      @NonNull LinearLayout gphActionMore, @NonNull LinearLayout gphActionRemove,
      @NonNull TextView gphActionRemoveText, @NonNull LinearLayout gphActionSelect,
      @NonNull TextView gphActionSelectText, @NonNull LinearLayout gphActionViewGiphy,
      @NonNull TextView gphActionViewGiphyText, @NonNull GPHMediaView mainGif,
      @NonNull ConstraintLayout userAttrContainer, @NonNull GPHMediaView userChannelGifAvatar,
      @NonNull ImageView verifiedBadge, @NonNull GPHVideoPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.channelName = channelName;
    this.dialogBody = dialogBody;
    this.dialogContainer = dialogContainer;
    this.gphActionRemove = gphActionRemove;
    this.gphActionRemoveText = gphActionRemoveText;
    this.gphActionSelect = gphActionSelect;
    this.gphActionSelectText = gphActionSelectText;
    this.gphActionViewGiphy = gphActionViewGiphy;
    this.gphActionViewGiphyText = gphActionViewGiphyText;
    this.mainGif = mainGif;
    this.userAttrContainer = userAttrContainer;
    this.userChannelGifAvatar = userChannelGifAvatar;
    this.verifiedBadge = verifiedBadge;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view to it.
    View root = inflater.inflate(R.layout.gph_media_preview_dialog, parent, false);
    // The view is added only when asked, so parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout missing any required id fails here
    // too.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. Checks run in a fixed order, so when
   * several views are missing the error names the earliest. For example, with channelName and
   * mainGif both absent, the message names channelName.
   */
  @NonNull
  public static MediaPreviewDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // below; only a full pass reaches the return.
    missingId: {
      id = R.id.actionsContainer;
      ConstraintLayout actionsContainer = rootView.findViewById(id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.dialog_body;
      ConstraintLayout dialogBody = rootView.findViewById(id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.gphActionMore;
      LinearLayout gphActionMore = rootView.findViewById(id);
      if (gphActionMore == null) {
        break missingId;
      }

      id = R.id.gphActionRemove;
      LinearLayout gphActionRemove = rootView.findViewById(id);
      if (gphActionRemove == null) {
        break missingId;
      }

      id = R.id.gphActionRemoveText;
      TextView gphActionRemoveText = rootView.findViewById(id);
      if (gphActionRemoveText == null) {
        break missingId;
      }

      id = R.id.gphActionSelect;
      LinearLayout gphActionSelect = rootView.findViewById(id);
      if (gphActionSelect == null) {
        break missingId;
      }

      id = R.id.gphActionSelectText;
      TextView gphActionSelectText = rootView.findViewById(id);
      if (gphActionSelectText == null) {
        break missingId;
      }

      id = R.id.gphActionViewGiphy;
      LinearLayout gphActionViewGiphy = rootView.findViewById(id);
      if (gphActionViewGiphy == null) {
        break missingId;
      }

      id = R.id.gphActionViewGiphyText;
      TextView gphActionViewGiphyText = rootView.findViewById(id);
      if (gphActionViewGiphyText == null) {
        break missingId;
      }

      id = R.id.mainGif;
      GPHMediaView mainGif = rootView.findViewById(id);
      if (mainGif == null) {
        break missingId;
      }

      id = R.id.userAttrContainer;
      ConstraintLayout userAttrContainer = rootView.findViewById(id);
      if (userAttrContainer == null) {
        break missingId;
      }

      id = R.id.userChannelGifAvatar;
      GPHMediaView userChannelGifAvatar = rootView.findViewById(id);
      if (userChannelGifAvatar == null) {
        break missingId;
      }

      id = R.id.verifiedBadge;
      ImageView verifiedBadge = rootView.findViewById(id);
      if (verifiedBadge == null) {
        break missingId;
      }

      id = R.id.videoPlayerView;
      GPHVideoPlayerView videoPlayerView = rootView.findViewById(id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException here, after every child lookup has passed.
      return new MediaPreviewDialogBinding((FrameLayout) rootView, actionsContainer, channelName,
          dialogBody, dialogContainer, gphActionMore, gphActionRemove, gphActionRemoveText,
          gphActionSelect, gphActionSelectText, gphActionViewGiphy, gphActionViewGiphyText,
          mainGif, userAttrContainer, userChannelGifAvatar, verifiedBadge, videoPlayerView);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ten required child views of the activity_create_room layout into final typed fields of
 * one object, with the root LinearLayout returned by getRoot(). The one-argument inflate delegates
 * with no parent. The three-argument form inflates, adds the root to the parent when asked and
 * calls bind. bind looks the views up in a fixed order and throws on the first one absent, so a
 * layout change that drops or renames any of these ids fails at bind time rather than later.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.FlowLayout;

public final class CreateRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText roomNameEdit;

  @NonNull
  public final FrameLayout roomNameLayout;

  @NonNull
  public final FlowLayout tagLayout;

  @NonNull
  public final ImageView closeImage;

  /**
   * The layout's img_header must be of this rounded image type for the cast in bind to succeed.
   */
  @NonNull
  public final RoundedImageView headerImage;

  @NonNull
  public final ImageView roomNameClearImage;

  @NonNull
  public final LinearLayout nextLayout;

  /**
   * Bound from the id pb and, like every field here, required by bind.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView tipText;

  public CreateRoomBinding(@NonNull LinearLayout rootView, @NonNull EditText roomNameEdit,
      @NonNull FrameLayout roomNameLayout, @NonNull FlowLayout tagLayout,
      @NonNull ImageView closeImage, @NonNull RoundedImageView headerImage,
      @NonNull ImageView roomNameClearImage, @NonNull LinearLayout nextLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView cancelText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.roomNameEdit = roomNameEdit;
    this.roomNameLayout = roomNameLayout;
    this.tagLayout = tagLayout;
    this.closeImage = closeImage;
    this.headerImage = headerImage;
    this.roomNameClearImage = roomNameClearImage;
    this.nextLayout = nextLayout;
    this.progressBar = progressBar;
    this.cancelText = cancelText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params. attachToParent false keeps
    // addView from being called on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_room, parent, false);
    if (attachToParent) {
      // Added only after inflating with attach set to false, so the same bind path serves both
      // attached and detached results.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateRoomBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order. If both fl_tag and img_close were absent, only fl_tag would be
    // reported, because the block exits on the first null.
    missingId: {
      id = R.id.et_room_name;
      EditText roomNameEdit = (EditText) rootView.findViewById(id);
      if (roomNameEdit == null) {
        break missingId;
      }

      id = R.id.fl_room_name;
      FrameLayout roomNameLayout = (FrameLayout) rootView.findViewById(id);
      if (roomNameLayout == null) {
        break missingId;
      }

      id = R.id.fl_tag;
      // A view of another type under fl_tag fails this cast instead of reaching the null check.
      FlowLayout tagLayout = (FlowLayout) rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.img_header;
      RoundedImageView headerImage = (RoundedImageView) rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.img_room_name_clean;
      ImageView roomNameClearImage = (ImageView) rootView.findViewById(id);
      if (roomNameClearImage == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout nextLayout = (LinearLayout) rootView.findViewById(id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = (TextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = (TextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // rootView is cast directly, so bind also requires the root itself to be a LinearLayout.
      return new CreateRoomBinding((LinearLayout) rootView, roomNameEdit, roomNameLayout, tagLayout,
          closeImage, headerImage, roomNameClearImage, nextLayout, progressBar, cancelText, tipText);
    }
    // id still holds the last id looked up, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

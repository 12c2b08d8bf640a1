/*
 * Gives typed access to a player control overlay: captions and sound buttons, a time bar, two
 * Lottie seek icons and a seek overlay. There is no inflate method, so the caller supplies a view
 * that is already inflated. bind checks each of eight required children in turn and either builds
 * the binding or throws, naming the first missing id.
 */
package media.binding;

import androidx.viewbinding.ViewBinding;

import com.velrodor.lulupro.R;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class PlayerControlsBinding implements ViewBinding {
  /**
   * Kept as a plain View, so unlike the other bindings this one accepts any root type and has no
   * root cast that can fail.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageButton captionsButton;

  @NonNull
  public final ConstraintLayout controls;

  @NonNull
  public final LottieAnimationView forwardIcon;

  @NonNull
  public final DefaultTimeBar progressBar;

  @NonNull
  public final LottieAnimationView rewindIcon;

  @NonNull
  public final View seekOverlay;

  @NonNull
  public final ImageButton soundButton;

  @NonNull
  public final ImageButton soundButtonOff;

  public PlayerControlsBinding(@NonNull View rootView, @NonNull ImageButton captionsButton,
      @NonNull ConstraintLayout controls, @NonNull LottieAnimationView forwardIcon,
      @NonNull DefaultTimeBar progressBar, @NonNull LottieAnimationView rewindIcon,
      @NonNull View seekOverlay, @NonNull ImageButton soundButton,
      @NonNull ImageButton soundButtonOff) {
    this.rootView = rootView;
    this.captionsButton = captionsButton;
    this.controls = controls;
    this.forwardIcon = forwardIcon;
    this.progressBar = progressBar;
    this.rewindIcon = rewindIcon;
    this.seekOverlay = seekOverlay;
    this.soundButton = soundButton;
    this.soundButtonOff = soundButtonOff;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView itself needs no particular id or type; only the eight ids below must be found in its
   * tree.
   */
  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.captionsButton;
      ImageButton captionsButton = rootView.findViewById(id);
      if (captionsButton == null) {
        break missingId;
      }

      id = R.id.controls;
      ConstraintLayout controls = rootView.findViewById(id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.forwardIcon;
      LottieAnimationView forwardIcon = rootView.findViewById(id);
      if (forwardIcon == null) {
        break missingId;
      }

      // DefaultTimeBar comes from ExoPlayer's UI library; a view of another class under this id
      // throws ClassCastException at this assignment rather than reaching the null check.
      id = R.id.progressBar;
      DefaultTimeBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rewindIcon;
      LottieAnimationView rewindIcon = rootView.findViewById(id);
      if (rewindIcon == null) {
        break missingId;
      }

      id = R.id.seekOverlay;
      View seekOverlay = rootView.findViewById(id);
      if (seekOverlay == null) {
        break missingId;
      }

      id = R.id.soundButton;
      ImageButton soundButton = rootView.findViewById(id);
      if (soundButton == null) {
        break missingId;
      }

      id = R.id.soundButtonOff;
      ImageButton soundButtonOff = rootView.findViewById(id);
      if (soundButtonOff == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views; the arguments follow the
      // constructor's parameter order.
      return new PlayerControlsBinding(rootView, captionsButton, controls, forwardIcon, progressBar,
          rewindIcon, seekOverlay, soundButton, soundButtonOff);
    }
    // id is the lookup that just failed. For example, a missing soundButtonOff leaves
    // R.id.soundButtonOff here after the seven earlier checks pass, and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_web_share layout, a LinearLayout root, to typed references for four
 * FrameLayouts, one RelativeLayout, a close image, a progress bar and a link text. inflate builds
 * the tree and passes it to bind, which resolves nine ids in a fixed order and throws on the first
 * that is absent. The constructor is called only after all nine resolve, so a binding built by
 * bind has no null field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.lulupro.R;

public final class WebShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBrowser;

  @NonNull
  public final FrameLayout flCopy;

  /**
   * Declared as a RelativeLayout, although its siblings named fl are FrameLayouts. The layout's
   * fl_forward view must be a RelativeLayout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout flForward;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ProgressBar pbForward;

  @NonNull
  public final TextView tvLink;

  public WebShareBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBrowser,
      @NonNull FrameLayout flCopy, @NonNull RelativeLayout flForward,
      @NonNull FrameLayout flRefresh, @NonNull FrameLayout flShare, @NonNull ImageView imgClose,
      @NonNull ProgressBar pbForward, @NonNull TextView tvForward, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.flBrowser = flBrowser;
    this.flCopy = flCopy;
    this.flForward = flForward;
    this.flRefresh = flRefresh;
    this.flShare = flShare;
    this.imgClose = imgClose;
    this.pbForward = pbForward;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized from parent's layout params but not attached. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_web_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebShareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id names exactly the view that
    // was not found. If fl_copy is missing, fl_forward and the later ids are never searched.
    missingId: {
      id = R.id.fl_browser;
      FrameLayout flBrowser = rootView.findViewById(id);
      if (flBrowser == null) {
        break missingId;
      }

      id = R.id.fl_copy;
      FrameLayout flCopy = rootView.findViewById(id);
      if (flCopy == null) {
        break missingId;
      }

      id = R.id.fl_forward;
      RelativeLayout flForward = rootView.findViewById(id);
      if (flForward == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = rootView.findViewById(id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.fl_share;
      FrameLayout flShare = rootView.findViewById(id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.pb_forward;
      ProgressBar pbForward = rootView.findViewById(id);
      if (pbForward == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      TextView tvForward = rootView.findViewById(id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type throws
      // ClassCastException even after all lookups succeeded.
      return new WebShareBinding((LinearLayout) rootView, flBrowser, flCopy, flForward, flRefresh,
          flShare, imgClose, pbForward, tvForward, tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

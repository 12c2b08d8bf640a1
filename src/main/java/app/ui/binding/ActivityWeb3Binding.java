/*
 * Binds the activity_web3 layout, whose root is a FrameLayout, exposing close and more icons, a
 * progress bar and a LollipopFixedWebView. Inflation ends in bind, which checks five child IDs in
 * turn and throws a NullPointerException naming the first one it cannot find. The constructor is
 * called only after all five resolve.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.LollipopFixedWebView;

public final class ActivityWeb3Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LollipopFixedWebView webView;

  public ActivityWeb3Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLayout,
      @NonNull ImageView imgClose, @NonNull ImageView imgMore, @NonNull ProgressBar progressBar,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgMore = imgMore;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeb3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeb3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so a true attachToParent with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_web3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeb3Binding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // fl_layout must exist in the layout; if it is absent, the whole bind fails at this first
      // check.
      id = R.id.fl_layout;
      FrameLayout fl_layout = rootView.findViewById(id);
      if (fl_layout == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      // The progress bar is looked up under the ID pb, not under an ID matching the field name.
      id = R.id.pb;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The view under wv_view must be a LollipopFixedWebView, or the assignment throws
      // ClassCastException.
      id = R.id.wv_view;
      LollipopFixedWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWeb3Binding((FrameLayout) rootView, fl_layout, imgClose, imgMore,
          progressBar, webView);
    }
    // Example: a layout lacking img_more passes the fl_layout and img_close checks, then breaks
    // with id = R.id.img_more, giving a message that ends ":id/img_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

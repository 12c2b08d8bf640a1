/*
 * Binds the fragment_anchors layout under a FrameLayout root and exposes an anchors container, a
 * progress bar and a name text. bind requires five children, including ll_content and the
 * ScrollView sc, and calls the constructor only when all five are found. Otherwise it throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.lulupro.R;

public final class FragmentAnchorsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llAnchors;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvName;

  public FragmentAnchorsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llAnchors,
      @NonNull LinearLayout llContent, @NonNull ProgressBar progressBar, @NonNull ScrollView sc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llAnchors = llAnchors;
    this.progressBar = progressBar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView performs the attach and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_anchors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_anchors;
      LinearLayout llAnchors = rootView.findViewById(id);
      if (llAnchors == null) {
        break missingId;
      }

      // ll_content is required, and its absence stops the bind at this point.
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // The progress bar is looked up under pb.
      id = R.id.pb;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The view under sc must be a ScrollView; a view of another type throws ClassCastException
      // here.
      id = R.id.sc;
      ScrollView sc = rootView.findViewById(id);
      if (sc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type throws here.
      return new FragmentAnchorsBinding((FrameLayout) rootView, llAnchors, llContent, progressBar,
          sc, tvName);
    }
    // A layout missing both ll_content and tv_name reports only ll_content, because the lookups
    // stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

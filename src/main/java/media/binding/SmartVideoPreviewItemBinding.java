/*
 * Wraps a smart video preview item whose ConstraintLayout root holds a GifView and a sound icon.
 * inflate creates the layout and bind checks both children, though only the root and the GifView
 * are kept as fields.
 */
package media.binding;

import androidx.viewbinding.ViewBinding;

import com.velrodor.lulupro.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.giphy.sdk.ui.views.GifView;

public final class SmartVideoPreviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GifView gifView;

  /**
   * Receives the root twice, as rootView and as parent, because bind passes the same cast object
   * for both.
   */
  public SmartVideoPreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifView gifView, @NonNull ConstraintLayout parent, @NonNull ImageView soundIcon) {
    this.rootView = rootView;
    this.gifView = gifView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartVideoPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gph_smart_video_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartVideoPreviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gifView;
      GifView gifView = rootView.findViewById(id);
      if (gifView == null) {
        break missingId;
      }

      // The cast runs between the two lookups, so a root of another type throws ClassCastException
      // after gifView is found but before soundIcon is checked.
      ConstraintLayout view = (ConstraintLayout) rootView;

      id = R.id.soundIcon;
      ImageView soundIcon = rootView.findViewById(id);
      if (soundIcon == null) {
        break missingId;
      }

      return new SmartVideoPreviewItemBinding((ConstraintLayout) rootView, gifView, view,
          soundIcon);
    }
    // id names whichever of gifView or soundIcon was not found, since those are the only two
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a bare LinearLayout with no child lookups; bind only rejects null and casts, so any root
 * that is not a LinearLayout throws ClassCastException.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class RootLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RootLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootLayoutBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView rather than
    // producing a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootLayoutBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the fragment_story_cat layout, a FrameLayout root, exposing its RecyclerView and name
 * TextView. bind also requires ll_anchors and ll_content to exist, so a layout without them fails
 * to bind even though the binding exposes neither.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

public final class StoryCatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TextView tvName;

  public StoryCatBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llAnchors,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rcView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rcView = rcView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached from parent. It is added to parent only when attachToParent is
    // true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_story_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryCatBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break always leaves id pointing at the first child
    // that could not be found. For example, a missing ll_content stops here with rc_view and
    // tv_name unchecked.
    missingId: {
      id = R.id.ll_anchors;
      LinearLayout llAnchors = rootView.findViewById(id);
      if (llAnchors == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rc_view;
      RecyclerView rcView = rootView.findViewById(id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout.
      return new StoryCatBinding((FrameLayout) rootView, llAnchors, llContent, rcView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

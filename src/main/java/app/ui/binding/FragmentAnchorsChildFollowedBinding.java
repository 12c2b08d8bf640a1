/*
 * Binds the fragment_anchors_child_followed layout: a LinearLayout root with a more icon, a
 * RecyclerView and a title text. bind looks up those three children and throws a
 * NullPointerException named after the first one that is absent. It also reuses the root view as
 * llRoot, so rootView and llRoot are the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

public final class FragmentAnchorsChildFollowedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvTitle;

  public FragmentAnchorsChildFollowedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMore, @NonNull RecyclerView rcView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.rcView = rcView;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorsChildFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_anchors_child_followed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorsChildFollowedBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // The first failed lookup breaks out here with id naming that view, and later lookups are
    // skipped.
    missingId: {
      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.rc_view;
      RecyclerView rcView = rootView.findViewById(id);
      if (rcView == null) {
        break missingId;
      }

      // ll_root is the root view itself, taken by cast instead of findViewById, so it cannot
      // trigger the missing-view path.
      LinearLayout ll_root = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here; both casts yield the same view, so rootView and llRoot are
      // identical.
      return new FragmentAnchorsChildFollowedBinding((LinearLayout) rootView, imgMore, rcView,
          ll_root, tvTitle);
    }
    // With img_more and rc_view found but tv_title absent, id is R.id.tv_title and the message
    // ends ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_anchors_child_like layout, so callers avoid
 * repeated lookups. inflate always inflates without attaching, adds the root to the parent itself
 * when asked, then passes the root to bind. bind either returns a filled binding or throws, naming
 * the first missing view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

public final class AnchorsChildBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final ImageView moreImage;

  public final RecyclerView recyclerView;

  public final LinearLayout containerLayout;

  public final TextView titleText;

  public AnchorsChildBinding(LinearLayout rootView, ImageView moreImage,
      RecyclerView recyclerView, LinearLayout containerLayout, TextView titleText) {
    this.rootView = rootView;
    this.moreImage = moreImage;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AnchorsChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets its layout params apply. parent must be
    // non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_anchors_child_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AnchorsChildBinding bind(View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_more;
      ImageView moreImage = (ImageView) rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.rc_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root serves as both rootView and containerLayout, so the root must be a LinearLayout
      // or these casts fail.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new AnchorsChildBinding((LinearLayout) rootView, moreImage, recyclerView,
          containerLayout, titleText);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view; for example, if rc_view returned null, its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_anchors_child3 layout, whose FrameLayout root contains a SwipeToLoadLayout
 * with a custom refresh header, a load-more footer and a RecyclerView target, along with title
 * views and an empty-state container. Both entry points end in bind, which looks up seven children
 * by ID and throws a NullPointerException naming the first one that is missing. The root view
 * itself is passed as both rootView and flData, so it is never looked up or checked as a child.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.widget.SwipRefresh.CustomRefreshHeaderView;
import com.velrodor.lulupro.app.base.widget.SwipRefresh.LoadMoreFooterView;

public final class FragmentAnchorsChild3Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvTitle;

  public FragmentAnchorsChild3Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgTitle, @NonNull LinearLayout llNoData, @NonNull LinearLayout llTitle,
      @NonNull FrameLayout flData, @NonNull LoadMoreFooterView swipeLoadMoreFooter,
      @NonNull CustomRefreshHeaderView swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgTitle = imgTitle;
    this.llNoData = llNoData;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorsChild3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the addView below does, and it throws if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_anchors_child3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorsChild3Binding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break jumps to the error path with id still set to the failed ID, so the constructor is
    // reached only when every lookup succeeded.
    missingId: {
      id = R.id.img_title;
      ImageView imgTitle = rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      // ll_title is required; a missing title row stops the bind here.
      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // The root view is used directly as fl_data, so this step needs no lookup and cannot take
      // the missing-view path. A root that is not a FrameLayout throws ClassCastException here
      // instead.
      FrameLayout fl_data = (FrameLayout) rootView;

      // The footer and header must be this project's LoadMoreFooterView and
      // CustomRefreshHeaderView types. Another view type under these IDs throws
      // ClassCastException.
      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView swipeLoadMoreFooter = rootView.findViewById(id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      CustomRefreshHeaderView swipeRefreshHeader = rootView.findViewById(id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = rootView.findViewById(id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The ID is swipeToLoadLayout exactly as written, and the view found under it must be a
      // SwipeToLoadLayout.
      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = rootView.findViewById(id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // fl_data fills both the root slot and the flData slot, so both arguments refer to the same
      // view.
      return new FragmentAnchorsChild3Binding(fl_data, imgTitle, llNoData, llTitle, fl_data,
          swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvTitle);
    }
    // If swipe_target is absent, the footer and header lookups succeed first and the message ends
    // ":id/swipe_target".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

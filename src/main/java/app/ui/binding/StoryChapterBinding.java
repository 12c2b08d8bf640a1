/*
 * Binds the fragment_story_chapter layout: a FrameLayout root holding a SwipeToLoadLayout with a
 * custom refresh header, a load-more footer and a RecyclerView target, plus a no-data LinearLayout
 * and an order TextView. bind resolves six ids in order and constructs the binding only when all
 * are present; otherwise it throws, naming the first missing one. The header and footer must exist
 * for bind to succeed, while the fields expose the RecyclerView, the SwipeToLoadLayout, the
 * no-data layout and the order text.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.widget.SwipRefresh.CustomRefreshHeaderView;
import com.velrodor.lulupro.app.base.widget.SwipRefresh.LoadMoreFooterView;

public final class StoryChapterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvOrder;

  public StoryChapterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llNoData,
      @NonNull LoadMoreFooterView swipeLoadMoreFooter,
      @NonNull CustomRefreshHeaderView swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when asked.
    View root = inflater.inflate(R.layout.fragment_story_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryChapterBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the error path after it can still read the last id
    // tried.
    int id;
    missingId: {
      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      // The lookup's target type is this app's LoadMoreFooterView. The view with this id must be
      // that class or a subclass, or the assignment throws ClassCastException.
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

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = rootView.findViewById(id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      return new StoryChapterBinding((FrameLayout) rootView, llNoData, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvOrder);
    }
    // getResourceName gives the full name of the id left by the failed step, and a missing view is
    // reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the LinearLayout root and the child views of the activity_post_meeting
 * layout, so callers can reach them without repeated lookups. Both inflate overloads inflate that
 * layout and then call bind. A caller can also pass bind a root that was inflated elsewhere. bind
 * looks up thirteen child IDs in a fixed order and builds the instance only when every one is
 * found; otherwise it throws, naming the first ID it could not find. All fields are final and set
 * once in the constructor, so a binding stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

public final class PostMeetingBinding implements ViewBinding {
  /**
   * Root of the layout; bind obtains it by casting the view it was given, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final FrameLayout diamondLayout;

  @NonNull
  public final FrameLayout goldBeanLayout;

  @NonNull
  public final FrameLayout regionLayout;

  @NonNull
  public final Navigationbar navigationHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView contentCountText;

  @NonNull
  public final TextView diamondText;

  @NonNull
  public final TextView goldBeanText;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final TextView titleCountText;

  /**
   * Stores the views as given, without checking them; bind is the path that first confirms each
   * one was found under the same root.
   */
  public PostMeetingBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEdit,
      @NonNull EditText titleEdit, @NonNull FrameLayout diamondLayout,
      @NonNull FrameLayout goldBeanLayout, @NonNull FrameLayout regionLayout,
      @NonNull Navigationbar navigationHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView contentCountText, @NonNull TextView diamondText,
      @NonNull TextView goldBeanText, @NonNull TextView postText, @NonNull TextView regionText,
      @NonNull TextView titleCountText) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.titleEdit = titleEdit;
    this.diamondLayout = diamondLayout;
    this.goldBeanLayout = goldBeanLayout;
    this.regionLayout = regionLayout;
    this.navigationHeader = navigationHeader;
    this.recyclerView = recyclerView;
    this.contentCountText = contentCountText;
    this.diamondText = diamondText;
    this.goldBeanText = goldBeanText;
    this.postText = postText;
    this.regionText = regionText;
    this.titleCountText = titleCountText;
  }

  /**
   * Narrows the return type of ViewBinding's getRoot to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false, so the root
    // is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params. Attaching is
    // always false here and is done below with addView instead, so a null parent is fine when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_post_meeting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostMeetingBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with break,
    // skipping the constructor call. Falling off the end of the block without a break cannot
    // happen, because the block ends in a return.
    missingId: {
      id = R.id.et_content;
      // findViewById searches rootView and its descendants. If a view with this ID exists but is
      // not an EditText, the cast throws ClassCastException rather than reaching the missing-view
      // error.
      EditText contentEdit = (EditText) rootView.findViewById(id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText titleEdit = (EditText) rootView.findViewById(id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.fl_diamond;
      FrameLayout diamondLayout = (FrameLayout) rootView.findViewById(id);
      if (diamondLayout == null) {
        break missingId;
      }

      id = R.id.fl_gold_bean;
      FrameLayout goldBeanLayout = (FrameLayout) rootView.findViewById(id);
      if (goldBeanLayout == null) {
        break missingId;
      }

      id = R.id.fl_region;
      FrameLayout regionLayout = (FrameLayout) rootView.findViewById(id);
      if (regionLayout == null) {
        break missingId;
      }

      // Each binding looks up this ID within its own root, so the same ID can be reused across
      // layouts without clashing.
      id = R.id.navigation_header_container;
      Navigationbar navigationHeader = (Navigationbar) rootView.findViewById(id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.rc_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView contentCountText = (TextView) rootView.findViewById(id);
      if (contentCountText == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView diamondText = (TextView) rootView.findViewById(id);
      if (diamondText == null) {
        break missingId;
      }

      id = R.id.tv_gold_bean;
      TextView goldBeanText = (TextView) rootView.findViewById(id);
      if (goldBeanText == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView postText = (TextView) rootView.findViewById(id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView regionText = (TextView) rootView.findViewById(id);
      if (regionText == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      TextView titleCountText = (TextView) rootView.findViewById(id);
      if (titleCountText == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a LinearLayout; any other type
      // throws ClassCastException after all lookups have succeeded.
      return new PostMeetingBinding((LinearLayout) rootView, contentEdit, titleEdit, diamondLayout,
          goldBeanLayout, regionLayout, navigationHeader, recyclerView, contentCountText,
          diamondText, goldBeanText, postText, regionText, titleCountText);
    }
    // Example: if tv_region is absent but every earlier ID exists, id still holds R.id.tv_region.
    // getResourceName turns that into a package:type/entry name ending in id/tv_region, which
    // completes the message. Only the first missing ID in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

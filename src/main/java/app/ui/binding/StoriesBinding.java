/*
 * Binds fragment_stories: a LinearLayout root with a filter ImageView, a TabLayout and a ViewPager
 * exposed as fields. inflate builds the layout and calls bind, which resolves the three children
 * by id and throws naming the first one that is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.lulupro.R;

public final class StoriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  public StoriesBinding(@NonNull LinearLayout rootView, @NonNull ImageView filterImage,
      @NonNull TabLayout tabs, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_filter;
      ImageView filterImage = rootView.findViewById(id);
      if (filterImage == null) {
        break missingId;
      }

      // The constructor takes tabs before pager, matching this lookup order rather than the field
      // order; the two differ in type, so a swapped call would not compile.
      id = R.id.view_tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // Reached only once img_filter, view_tabs and vp are all present; the root must also be a
      // LinearLayout for the cast to pass.
      return new StoriesBinding((LinearLayout) rootView, filterImage, tabs, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

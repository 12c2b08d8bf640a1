/*
 * Binds the fragment_anchors3 layout: a LinearLayout root with a filter icon, a Material TabLayout
 * and a ViewPager. Only the three-argument inflate exists, so callers always state the parent and
 * whether to attach. That method hands the root to bind, which resolves the three children in
 * order and throws, naming the first one absent.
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

public final class FragmentAnchors3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final TabLayout viewTabs;

  @NonNull
  public final ViewPager vp;

  public FragmentAnchors3Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgFilter,
      @NonNull TabLayout viewTabs, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.imgFilter = imgFilter;
    this.viewTabs = viewTabs;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchors3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_anchors3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchors3Binding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the failed lookup; reaching the return means all three children were
    // found.
    missingId: {
      id = R.id.img_filter;
      ImageView imgFilter = rootView.findViewById(id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.view_tabs;
      TabLayout viewTabs = rootView.findViewById(id);
      if (viewTabs == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      return new FragmentAnchors3Binding((LinearLayout) rootView, imgFilter, viewTabs, vp);
    }
    // If vp is the only missing view, the first two checks pass and the message ends ":id/vp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

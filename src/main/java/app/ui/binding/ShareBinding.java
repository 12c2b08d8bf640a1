/*
 * Holds typed references to the LinearLayout root and the four children of the activity_share
 * layout. The inflate overloads inflate that layout and pass the root to bind, which can also be
 * called on its own for a root inflated elsewhere. bind checks the IDs in order and throws on the
 * first one that is absent, so an instance exists only when all four views were found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

public final class ShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final Navigationbar navigationHeader;

  @NonNull
  public final RecyclerView recyclerView;

  public ShareBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEdit,
      @NonNull LinearLayout noDataLayout, @NonNull Navigationbar navigationHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.noDataLayout = noDataLayout;
    this.navigationHeader = navigationHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the explicit addView below is the only attach and the root is
    // never added twice.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error below.
    int id;
    missingId: {
      // The search field is found under et_view, an ID that does not match the field name;
      // renaming the ID in the layout means changing it here too.
      id = R.id.et_view;
      EditText searchEdit = (EditText) rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout noDataLayout = (LinearLayout) rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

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

      // Casting rootView requires the layout's top view to be a LinearLayout.
      return new ShareBinding((LinearLayout) rootView, searchEdit, noDataLayout, navigationHeader,
          recyclerView);
    }
    // Only the first missing ID, in the order et_view, ll_no_data, navigation_header_container,
    // rc_view, is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_channel_member layout, a FrameLayout root holding a RecyclerView and four
 * TextViews, into one object with a typed field per view. inflate creates the view tree and defers
 * to bind, which resolves the children by id and fails at once if the layout lacks any of them.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

public final class ChannelMemberBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView invite;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView setup;

  public ChannelMemberBinding(@NonNull FrameLayout root, @NonNull RecyclerView list,
      @NonNull TextView invite, @NonNull TextView name, @NonNull TextView search,
      @NonNull TextView setup) {
    this.root = root;
    this.list = list;
    this.invite = invite;
    this.name = name;
    this.search = search;
    this.setup = setup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChannelMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps bind working on the
    // detached root. A true flag with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_channel_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is rc_view, tv_invite, tv_name, tv_search, tv_setup. If both tv_name and
    // tv_setup are absent, the break at tv_name comes first and only that id is reported.
    missingId: {
      id = R.id.rc_view;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView invite = rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView setup = rootView.findViewById(id);
      if (setup == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new ChannelMemberBinding((FrameLayout) rootView, list, invite, name, search, setup);
    }
    // This runs only after a break, never after the return above, so id always holds the id of a
    // child that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

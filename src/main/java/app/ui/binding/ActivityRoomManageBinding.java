/*
 * Wraps the activity_room_manage layout: a LinearLayout root holding four TableViewCell rows and a
 * Navigationbar, each exposed as a final field. Both inflate overloads lead into bind, which looks
 * up the five children by ID and passes them to the constructor together with the root. If any
 * lookup fails, bind stops at that child and throws a NullPointerException carrying its resource
 * name. Callers therefore receive either a fully populated binding or no binding at all.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.widget.TableViewCell;
import com.velrodor.lulupro.widget.Navigationbar;

public final class ActivityRoomManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TableViewCell cellDoNotDisturb;

  @NonNull
  public final TableViewCell cellRoomMode;

  @NonNull
  public final TableViewCell cellRoomName;

  @NonNull
  public final TableViewCell cellRoomRight;

  @NonNull
  public final Navigationbar navigationBar;

  public ActivityRoomManageBinding(@NonNull LinearLayout rootView,
      @NonNull TableViewCell cellDoNotDisturb, @NonNull TableViewCell cellRoomMode,
      @NonNull TableViewCell cellRoomName, @NonNull TableViewCell cellRoomRight,
      @NonNull Navigationbar navigationBar) {
    this.rootView = rootView;
    this.cellDoNotDisturb = cellDoNotDisturb;
    this.cellRoomMode = cellRoomMode;
    this.cellRoomName = cellRoomName;
    this.cellRoomRight = cellRoomRight;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a standalone view: with no parent there is nothing to attach to and no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step rather than to the inflater. A true attachToParent
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_room_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomManageBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in declaration order; the first null result breaks out of this block and leaves
    // id naming the missing view.
    missingId: {
      id = R.id.cell_do_not_disturb;
      TableViewCell cellDoNotDisturb = rootView.findViewById(id);
      if (cellDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.cell_room_mode;
      TableViewCell cellRoomMode = rootView.findViewById(id);
      if (cellRoomMode == null) {
        break missingId;
      }

      id = R.id.cell_room_name;
      TableViewCell cellRoomName = rootView.findViewById(id);
      if (cellRoomName == null) {
        break missingId;
      }

      id = R.id.cell_room_right;
      TableViewCell cellRoomRight = rootView.findViewById(id);
      if (cellRoomRight == null) {
        break missingId;
      }

      // The navigation bar field is looked up under navigation_header_container, not under an ID
      // matching the field name.
      id = R.id.navigation_header_container;
      Navigationbar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      return new ActivityRoomManageBinding((LinearLayout) rootView, cellDoNotDisturb, cellRoomMode,
          cellRoomName, cellRoomRight, navigationBar);
    }
    // getResourceName turns the integer ID into a readable "package:id/name" string. For example,
    // a missing cell_room_mode row produces a message ending ":id/cell_room_mode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

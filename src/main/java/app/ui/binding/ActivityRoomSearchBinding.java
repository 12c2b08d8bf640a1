/*
 * Binds the activity_room_search layout, exposing its search field, tag flow layout, add icon,
 * empty-state container, navigation bar, result list and cancel text as typed fields on top of the
 * LinearLayout root. Inflation through either overload ends in bind, which resolves the seven
 * children by ID one after another. It constructs the binding only if every one of them exists. A
 * missing child halts the sequence and raises a NullPointerException naming that child's resource,
 * and later children are not looked up at all.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.FlowLayout;
import com.velrodor.lulupro.widget.Navigationbar;

public final class ActivityRoomSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etView;

  @NonNull
  public final FlowLayout flTag;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final Navigationbar navigationBar;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TextView tvCancel;

  public ActivityRoomSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etView,
      @NonNull FlowLayout flTag, @NonNull ImageView imgAdd, @NonNull LinearLayout llNoData,
      @NonNull Navigationbar navigationBar, @NonNull RecyclerView rcView,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etView = etView;
    this.flTag = flTag;
    this.imgAdd = imgAdd;
    this.llNoData = llNoData;
    this.navigationBar = navigationBar;
    this.rcView = rcView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the real attach is the addView call, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.activity_room_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomSearchBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each break sends control past the return to the error path, with id set to the ID that
    // failed.
    missingId: {
      id = R.id.et_view;
      EditText etView = rootView.findViewById(id);
      if (etView == null) {
        break missingId;
      }

      id = R.id.fl_tag;
      FlowLayout flTag = rootView.findViewById(id);
      if (flTag == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      // llNoData is typed as LinearLayout. If a different kind of view sits under ll_no_data, the
      // assignment throws ClassCastException rather than taking the missing-view path.
      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      // The navigation bar is found under navigation_header_container, the same ID used for it in
      // the room-manage binding.
      id = R.id.navigation_header_container;
      Navigationbar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rc_view;
      RecyclerView rcView = rootView.findViewById(id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, which mirrors the lookup
      // order above.
      return new ActivityRoomSearchBinding((LinearLayout) rootView, etView, flTag, imgAdd,
          llNoData, navigationBar, rcView, tvCancel);
    }
    // If only tv_cancel is absent, all six earlier lookups succeed and the message ends
    // ":id/tv_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

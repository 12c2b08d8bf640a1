/*
 * Binds the fragment_pop_pay_room layout, whose root is a FrameLayout, to typed view references.
 * bind confirms that img_close, tv_cancel, tv_diamond and tv_recharge all exist under the root
 * before building the binding, which exposes the root, tvCancel and tvRecharge.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.lulupro.R;

public final class PopPayRoomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRecharge;

  public PopPayRoomBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView tvCancel, @NonNull TextView tvDiamond, @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPayRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; the next lines attach it only when asked.
    View root = inflater.inflate(R.layout.fragment_pop_pay_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPayRoomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed. The first missing id ends the block with id naming it, and
    // none of the later ids are checked.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here, even when every id was found.
      return new PopPayRoomBinding((FrameLayout) rootView, imgClose, tvCancel, tvDiamond, tvRecharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

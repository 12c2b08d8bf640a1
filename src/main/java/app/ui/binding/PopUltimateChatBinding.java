/*
 * Binds the fragment_pop_ultimate_chat layout, a FrameLayout root with two required ImageViews,
 * img_close and img_recharge. Callers get a binding either by inflating the layout or by passing
 * an existing root to bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.lulupro.R;

public final class PopUltimateChatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgRecharge;

  public PopUltimateChatBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgRecharge) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgRecharge = imgRecharge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUltimateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_pop_ultimate_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUltimateChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_recharge;
      ImageView imgRecharge = rootView.findViewById(id);
      if (imgRecharge == null) {
        break missingId;
      }

      return new PopUltimateChatBinding((FrameLayout) rootView, imgClose, imgRecharge);
    }
    // Reached only by break. If img_close is found but img_recharge is not, id holds
    // R.id.img_recharge and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

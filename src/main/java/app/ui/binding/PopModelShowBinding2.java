/*
 * Gives typed access to the views of the fragment_pop_model_show layout: a LinearLayout root
 * holding a RecyclerView and two TextViews. Both inflate and bind end in bind, which looks up each
 * required child once and fails fast if any is absent, so a binding built by bind never holds a
 * null field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

public final class PopModelShowBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvRecharge;

  public PopModelShowBinding2(@NonNull LinearLayout rootView, @NonNull RecyclerView rcView,
      @NonNull TextView tvDiamond, @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.rcView = rcView;
    this.tvDiamond = tvDiamond;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopModelShowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is left to the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pop_model_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopModelShowBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rc_view;
      RecyclerView rcView = rootView.findViewById(id);
      if (rcView == null) {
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

      return new PopModelShowBinding2((LinearLayout) rootView, rcView, tvDiamond, tvRecharge);
    }
    // id still holds the lookup that failed. If tv_diamond is missing, the message ends with its
    // full resource name, of the form package:id/tv_diamond.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

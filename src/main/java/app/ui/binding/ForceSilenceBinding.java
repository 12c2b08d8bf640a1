/*
 * Binds the fragment_force_silence layout: it finds a radio group plus cancel and report text
 * views under a FrameLayout root and exposes them as final fields. inflate creates the layout and
 * calls bind, and bind checks five child ids in order, constructing the binding only when every
 * one is present.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.lulupro.R;

public final class ForceSilenceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView report;

  public ForceSilenceBinding(@NonNull FrameLayout root, @NonNull LinearLayout llBottomContainer,
      @NonNull RadioGroup radioGroup, @NonNull TextView cancel, @NonNull TextView tvId,
      @NonNull TextView report) {
    this.root = root;
    this.radioGroup = radioGroup;
    this.cancel = cancel;
    this.report = report;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ForceSilenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_force_silence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceSilenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first; if ll_bottom_container is absent, the error names it and no later id is
      // looked up.
      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = rootView.findViewById(id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.radio_button_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // tv_id must also exist for binding to succeed; a layout lacking it fails between the cancel
      // and report lookups.
      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView report = rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      // The cast to FrameLayout is checked only at runtime; a layout whose root is another type
      // throws ClassCastException here.
      return new ForceSilenceBinding((FrameLayout) rootView, llBottomContainer, radioGroup, cancel,
          tvId, report);
    }
    // Only a break reaches this point, so the message names the first of the five ids that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_pop_meeting_category, a FrameLayout holding a close ImageView and a RecyclerView.
 * inflate creates the views and passes the root to bind, which looks up img_close and then rc_view
 * and throws naming the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

public final class PopMeetingCategoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recyclerview;

  public PopMeetingCategoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMeetingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws; the parent is passed here
    // only for layout parameters.
    View root = inflater.inflate(R.layout.fragment_pop_meeting_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMeetingCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // rc_view is the same id name used in ChannelGameBinding and ChannelMemberBinding, but the
      // lookup is scoped to this rootView's tree, so the layouts do not interfere.
      id = R.id.rc_view;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // Both children exist here; the root must still be a FrameLayout for the cast to succeed.
      return new PopMeetingCategoryBinding((FrameLayout) rootView, imgClose, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

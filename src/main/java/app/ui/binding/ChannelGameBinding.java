/*
 * Wraps the views of the fragment_message_channel_game layout in typed final fields so callers
 * need no repeated findViewById calls. inflate builds the layout from a LayoutInflater and hands
 * its root to bind, which looks up each required child by id in a fixed order and passes them to
 * the constructor. bind can also be called alone on a view tree inflated elsewhere. A missing
 * child stops binding with an exception, so an instance returned by bind holds a found view in
 * every field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.NoFingerRecyclerView;
import com.velrodor.lulupro.widget.ScaleImageView;

public final class ChannelGameBinding implements ViewBinding {
  @NonNull 
  public final FrameLayout root;

  @NonNull 
  public final LinearLayout noDataLayout;

  @NonNull 
  public final ProgressBar progressBar;

  @NonNull 
  public final RecyclerView list;

  @NonNull 
  public final NoFingerRecyclerView winList;

  @NonNull 
  public final ScaleImageView inviteImage;

  public ChannelGameBinding(@NonNull FrameLayout root, @NonNull ScaleImageView imgInfo,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout noDataLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView list,
      @NonNull NoFingerRecyclerView winList, @NonNull ScaleImageView inviteImage) {
    this.root = root;
    this.noDataLayout = noDataLayout;
    this.progressBar = progressBar;
    this.list = list;
    this.winList = winList;
    this.inviteImage = inviteImage;
  }

  @Override
  @NonNull 
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull 
  public static ChannelGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it. Attaching
    // is left to the next step, so with attachToParent true the parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_message_channel_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull 
  public static ChannelGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so when a break leaves the block, id still names the
    // view that was not found. Later ids are never checked, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.img_info;
      ScaleImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rc_view;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rc_win;
      NoFingerRecyclerView winList = rootView.findViewById(id);
      if (winList == null) {
        break missingId;
      }

      id = R.id.siv_invite_member;
      ScaleImageView inviteImage = rootView.findViewById(id);
      if (inviteImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new ChannelGameBinding((FrameLayout) rootView, imgInfo, llInfo, noDataLayout,
          progressBar, list, winList, inviteImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/rc_win when rc_win is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_message_channel_2, whose root is a LinearLayout, exposing the channel
 * RecyclerView, an ImageView and a plain status View. inflate builds the layout and calls bind,
 * which requires four child ids before constructing the binding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

public final class MessageChannelBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final ImageView triangleImage;

  @NonNull
  public final View status;

  public MessageChannelBinding2(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView triangleImage, @NonNull RecyclerView channelList, @NonNull View status) {
    this.rootView = rootView;
    this.channelList = channelList;
    this.triangleImage = triangleImage;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChannelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_message_channel_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChannelBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is fl_content, img_trangle, rc_channel_list, v_status; the first missing one ends the
    // search and is the one reported.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.img_trangle;
      ImageView triangleImage = rootView.findViewById(id);
      if (triangleImage == null) {
        break missingId;
      }

      id = R.id.rc_channel_list;
      RecyclerView channelList = rootView.findViewById(id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.v_status;
      // v_status is fetched as a plain View, so a view of any type with that id satisfies the
      // check.
      View status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The root must be a LinearLayout, unlike the FrameLayout roots of most other bindings here;
      // a different root type throws ClassCastException.
      return new MessageChannelBinding2((LinearLayout) rootView, flContent, triangleImage,
          channelList, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

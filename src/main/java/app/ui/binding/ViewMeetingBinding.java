/*
 * Holds typed references to views of the activity_view_meeting layout, including two included
 * sub-layouts that are wrapped in their own binding types. inflate inflates the layout and defers
 * to bind, which walks twenty-six child IDs in order and throws, naming the first one it cannot
 * find. For the two included IDs, bind takes the found view as a plain View and hands it to the
 * matching nested binding's bind. That nested call runs in the middle of the walk, before the
 * later IDs are checked.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

public final class ViewMeetingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCall;

  @NonNull
  public final FrameLayout flDiamond;

  @NonNull
  public final FrameLayout flGoldBean;

  @NonNull
  public final FrameLayout flLike;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final FrameLayout flWhatsapp;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final LinearLayout llStream;

  /**
   * Holds the binding that RootLayoutBinding.bind returned for the view under moment_placeholder,
   * not the raw view.
   */
  @NonNull
  public final RootLayoutBinding momentPlaceholder;

  @NonNull
  public final Navigationbar navigationHeader;

  /**
   * Holds the binding that ImageGridBinding.bind returned for the view under pl_photo.
   */
  @NonNull
  public final ImageGridBinding plPhoto;

  /**
   * Typed as the RoundedImageView library class, so the cast in bind succeeds only if the view
   * under riv is that class or a subclass.
   */
  @NonNull
  public final RoundedImageView rivImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView diamondText;

  @NonNull
  public final TextView goldBeanText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final TextView topicText;

  @NonNull
  public final TextView viewText;

  @NonNull
  public final TextView viewInfoText;

  /**
   * The parameter order mirrors the order of lookups in bind. Many parameters share a type, so
   * reordering either side without the other still compiles but assigns the wrong views.
   */
  public ViewMeetingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flCall,
      @NonNull FrameLayout flDiamond, @NonNull FrameLayout flGoldBean, @NonNull FrameLayout flLike,
      @NonNull FrameLayout flMessage, @NonNull FrameLayout flPhoto,
      @NonNull FrameLayout flWhatsapp, @NonNull ImageView imgCamera,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llStream,
      @NonNull RootLayoutBinding momentPlaceholder, @NonNull Navigationbar navigationHeader,
      @NonNull ImageGridBinding plPhoto, @NonNull RoundedImageView rivImage,
      @NonNull TextView tvCall, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvDiamond, @NonNull TextView tvGoldBean, @NonNull TextView tvInfo,
      @NonNull TextView tvLike, @NonNull TextView tvName, @NonNull TextView tvRegion,
      @NonNull TextView tvTopic, @NonNull TextView tvView, @NonNull TextView tvViewInfo) {
    this.rootView = rootView;
    this.flCall = flCall;
    this.flDiamond = flDiamond;
    this.flGoldBean = flGoldBean;
    this.flLike = flLike;
    this.flMessage = flMessage;
    this.flWhatsapp = flWhatsapp;
    this.imgCamera = imgCamera;
    this.llStream = llStream;
    this.momentPlaceholder = momentPlaceholder;
    this.navigationHeader = navigationHeader;
    this.plPhoto = plPhoto;
    this.rivImage = rivImage;
    // The TextView fields drop the tv prefix of their parameters; for example, tvContent is stored
    // as contentText. The constructor call in bind matches them by position, not by name.
    this.contentText = tvContent;
    this.dateText = tvDate;
    this.diamondText = tvDiamond;
    this.goldBeanText = tvGoldBean;
    this.infoText = tvInfo;
    this.likeText = tvLike;
    this.nameText = tvName;
    this.regionText = tvRegion;
    this.topicText = tvTopic;
    this.viewText = tvView;
    this.viewInfoText = tvViewInfo;
  }

  /**
   * Narrows the return type of ViewBinding's getRoot to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, when given, only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_view_meeting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeetingBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error below.
    int id;
    // Each failed lookup breaks out of this block with id holding the failing ID, skipping both
    // the nested binds that come later and the constructor.
    missingId: {
      // Lookups run in a fixed order, starting with fl_call; that order decides which ID the error
      // reports when more than one is missing.
      id = R.id.fl_call;
      FrameLayout flCall = (FrameLayout) rootView.findViewById(id);
      if (flCall == null) {
        break missingId;
      }

      id = R.id.fl_diamond;
      FrameLayout flDiamond = (FrameLayout) rootView.findViewById(id);
      if (flDiamond == null) {
        break missingId;
      }

      id = R.id.fl_gold_bean;
      FrameLayout flGoldBean = (FrameLayout) rootView.findViewById(id);
      if (flGoldBean == null) {
        break missingId;
      }

      id = R.id.fl_like;
      FrameLayout flLike = (FrameLayout) rootView.findViewById(id);
      if (flLike == null) {
        break missingId;
      }

      id = R.id.fl_message;
      FrameLayout flMessage = (FrameLayout) rootView.findViewById(id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.fl_photo;
      FrameLayout flPhoto = (FrameLayout) rootView.findViewById(id);
      if (flPhoto == null) {
        break missingId;
      }

      id = R.id.fl_whatsapp;
      FrameLayout flWhatsapp = (FrameLayout) rootView.findViewById(id);
      if (flWhatsapp == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = (ImageView) rootView.findViewById(id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = (LinearLayout) rootView.findViewById(id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_stream;
      LinearLayout llStream = (LinearLayout) rootView.findViewById(id);
      if (llStream == null) {
        break missingId;
      }

      id = R.id.moment_placeholder;
      // No cast is made for the included layout; the view is kept as a plain View and passed as is
      // to RootLayoutBinding.bind.
      View momentPlaceholder = rootView.findViewById(id);
      if (momentPlaceholder == null) {
        break missingId;
      }
      // The nested bind runs before navigation_header_container is checked. If it throws, that
      // exception surfaces ahead of any missing ID later in this layout.
      RootLayoutBinding binding_momentPlaceholder = RootLayoutBinding.bind(momentPlaceholder);

      id = R.id.navigation_header_container;
      Navigationbar navigationHeader = (Navigationbar) rootView.findViewById(id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.pl_photo;
      // Same two-step pattern as moment_placeholder: find the included root by pl_photo as a plain
      // View, then wrap it with ImageGridBinding.bind.
      View plPhoto = rootView.findViewById(id);
      if (plPhoto == null) {
        break missingId;
      }
      ImageGridBinding binding_plPhoto = ImageGridBinding.bind(plPhoto);

      id = R.id.riv;
      // If the view under riv is not a RoundedImageView, the cast throws ClassCastException rather
      // than reaching the missing-view error.
      RoundedImageView rivImage = (RoundedImageView) rootView.findViewById(id);
      if (rivImage == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = (TextView) rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = (TextView) rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_gold_bean;
      TextView tvGoldBean = (TextView) rootView.findViewById(id);
      if (tvGoldBean == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = (TextView) rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = (TextView) rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = (TextView) rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = (TextView) rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      // tv_view_info is the last lookup. It is a separate resource ID from tv_view, and
      // findViewById compares integer IDs exactly, so the shared name prefix plays no part.
      id = R.id.tv_view_info;
      TextView tvViewInfo = (TextView) rootView.findViewById(id);
      if (tvViewInfo == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs only after every lookup and both nested binds have
      // succeeded.
      return new ViewMeetingBinding((FrameLayout) rootView, flCall, flDiamond, flGoldBean, flLike,
          flMessage, flPhoto, flWhatsapp, imgCamera, llBottomContainer, llStream,
          binding_momentPlaceholder, navigationHeader, binding_plPhoto, rivImage, tvCall, tvContent,
          tvDate, tvDiamond, tvGoldBean, tvInfo, tvLike, tvName, tvRegion, tvTopic, tvView,
          tvViewInfo);
    }
    // Example: if fl_message is missing while fl_call through fl_like exist, the block is left
    // with id equal to R.id.fl_message, and the message ends in id/fl_message. IDs after it,
    // including both included layouts, are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

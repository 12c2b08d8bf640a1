/*
 * Holds typed references to the FrameLayout root and nineteen children of the
 * activity_story_detail layout: nine ImageViews, a LinearLayout, the Navigationbar, a ProgressBar,
 * a RecyclerView and six TextViews. Callers get an instance from inflate, which inflates the
 * layout and can add it to a parent, or from bind on a root they already hold. bind resolves the
 * IDs one after another and constructs the binding only when all nineteen resolve; otherwise it
 * throws, naming the first missing ID. The instance keeps no other state: its final fields point
 * into the single view tree passed to bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

public final class StoryDetailBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so both getRoot and the cast in bind rely on the layout's top view being
   * a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final ImageView fontAddImage;

  @NonNull
  public final ImageView fontMinusImage;

  @NonNull
  public final ImageView indexImage;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ImageView transImage;

  @NonNull
  public final ImageView unlockImage;

  @NonNull
  public final LinearLayout unlockLayout;

  @NonNull
  public final Navigationbar navigationHeader;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found under rc_like; the field name differs from the ID, so searching by ID means searching
   * for rc_like.
   */
  @NonNull
  public final RecyclerView likeList;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView unlockText;

  /**
   * Takes twenty views in the same order that bind passes them. Many parameters share a type, so a
   * swapped pair would still compile but would wire the wrong view to a field.
   */
  public StoryDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView diamondImage,
      @NonNull ImageView filterImage, @NonNull ImageView fontAddImage,
      @NonNull ImageView fontMinusImage, @NonNull ImageView indexImage,
      @NonNull ImageView lightImage, @NonNull ImageView nextImage, @NonNull ImageView transImage,
      @NonNull ImageView unlockImage, @NonNull LinearLayout unlockLayout,
      @NonNull Navigationbar navigationHeader, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView likeList, @NonNull TextView authorText, @NonNull TextView contentText,
      @NonNull TextView likeText, @NonNull TextView nameText, @NonNull TextView priceText,
      @NonNull TextView unlockText) {
    this.rootView = rootView;
    this.diamondImage = diamondImage;
    this.filterImage = filterImage;
    this.fontAddImage = fontAddImage;
    this.fontMinusImage = fontMinusImage;
    this.indexImage = indexImage;
    this.lightImage = lightImage;
    this.nextImage = nextImage;
    this.transImage = transImage;
    this.unlockImage = unlockImage;
    this.unlockLayout = unlockLayout;
    this.navigationHeader = navigationHeader;
    this.progressBar = progressBar;
    this.likeList = likeList;
    this.authorText = authorText;
    this.contentText = contentText;
    this.likeText = likeText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.unlockText = unlockText;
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
  public static StoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here, because the inflater is told
    // not to attach.
    View root = inflater.inflate(R.layout.activity_story_detail, parent, false);
    // addView is called on parent, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryDetailBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error below.
    int id;
    // Each break leaves this block with id set to the ID that failed, skipping the constructor and
    // landing on the error path.
    missingId: {
      // The order of checks decides which ID the error names when several are missing. For
      // example, with both img_next and tv_price absent, only img_next is reported, because it is
      // checked first.
      id = R.id.img_diamond;
      ImageView diamondImage = (ImageView) rootView.findViewById(id);
      if (diamondImage == null) {
        break missingId;
      }

      id = R.id.img_filter;
      ImageView filterImage = (ImageView) rootView.findViewById(id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.img_font_add;
      ImageView fontAddImage = (ImageView) rootView.findViewById(id);
      if (fontAddImage == null) {
        break missingId;
      }

      id = R.id.img_font_minus;
      ImageView fontMinusImage = (ImageView) rootView.findViewById(id);
      if (fontMinusImage == null) {
        break missingId;
      }

      id = R.id.img_index;
      ImageView indexImage = (ImageView) rootView.findViewById(id);
      if (indexImage == null) {
        break missingId;
      }

      id = R.id.img_light;
      ImageView lightImage = (ImageView) rootView.findViewById(id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView nextImage = (ImageView) rootView.findViewById(id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.img_trans;
      ImageView transImage = (ImageView) rootView.findViewById(id);
      if (transImage == null) {
        break missingId;
      }

      id = R.id.img_unlock;
      ImageView unlockImage = (ImageView) rootView.findViewById(id);
      if (unlockImage == null) {
        break missingId;
      }

      id = R.id.ll_unlock;
      LinearLayout unlockLayout = (LinearLayout) rootView.findViewById(id);
      if (unlockLayout == null) {
        break missingId;
      }

      id = R.id.navigation_header_container;
      Navigationbar navigationHeader = (Navigationbar) rootView.findViewById(id);
      if (navigationHeader == null) {
        break missingId;
      }

      // If the view under this ID has a type other than ProgressBar, the cast throws
      // ClassCastException instead of reaching the missing-view error.
      id = R.id.pb;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rc_like;
      RecyclerView likeList = (RecyclerView) rootView.findViewById(id);
      if (likeList == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView authorText = (TextView) rootView.findViewById(id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView likeText = (TextView) rootView.findViewById(id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = (TextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView unlockText = (TextView) rootView.findViewById(id);
      if (unlockText == null) {
        break missingId;
      }

      // After all nineteen lookups pass, the cast of the root to FrameLayout is the last point
      // where bind can fail.
      return new StoryDetailBinding((FrameLayout) rootView, diamondImage, filterImage, fontAddImage,
          fontMinusImage, indexImage, lightImage, nextImage, transImage, unlockImage, unlockLayout,
          navigationHeader, progressBar, likeList, authorText, contentText, likeText, nameText,
          priceText, unlockText);
    }
    // getResourceName yields the package:type/entry name for id, which is appended to the fixed
    // message text. For a missing tv_unlock, the message ends in id/tv_unlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

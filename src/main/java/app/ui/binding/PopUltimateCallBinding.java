/*
 * Binds the fragment_pop_ultimate_call layout, a FrameLayout root, to typed references for its
 * close image, circular poster image, rating bar, content image and four text views. inflate
 * creates the view tree and delegates to bind. bind walks ten ids in a fixed order and calls the
 * constructor only when all of them resolve, so a binding built this way has no null field. The
 * two LinearLayouts, ll_name_info and ll_score, are also required by bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.lulupro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PopUltimateCallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * CircleImageView comes from the de.hdodenhof library. The layout's poster_image view must be of
   * that class, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView posterImage;

  /**
   * Found under the id rb, not under a name matching the field.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView sivContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvScore;

  public PopUltimateCallBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llNameInfo, @NonNull LinearLayout llScore,
      @NonNull CircleImageView posterImage, @NonNull RatingBar ratingBar,
      @NonNull ImageView sivContent, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvReview, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.posterImage = posterImage;
    this.ratingBar = ratingBar;
    this.sivContent = sivContent;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvReview = tvReview;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUltimateCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with false sizes the root from the parent's layout params without
    // attaching it. Attachment, if requested, is done explicitly, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_pop_ultimate_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUltimateCallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id set
    // to the id that failed. The successful path returns from inside the block.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_name_info;
      LinearLayout llNameInfo = rootView.findViewById(id);
      if (llNameInfo == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout llScore = rootView.findViewById(id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.poster_image;
      CircleImageView posterImage = rootView.findViewById(id);
      if (posterImage == null) {
        break missingId;
      }

      // The assignment's type casts the result of findViewById. A view with this id that is not a
      // RatingBar therefore fails with ClassCastException rather than the missing-id error.
      id = R.id.rb;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.siv_content;
      ImageView sivContent = rootView.findViewById(id);
      if (sivContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = rootView.findViewById(id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      return new PopUltimateCallBinding((FrameLayout) rootView, imgClose, llNameInfo, llScore,
          posterImage, ratingBar, sivContent, tvName, tvPrice, tvReview, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

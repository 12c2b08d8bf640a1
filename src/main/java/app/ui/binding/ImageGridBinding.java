/*
 * Holds typed references to a grid of rounded images and their placeholders inside a FrameLayout
 * root. There is no inflate method, so the caller must inflate the layout itself and pass its root
 * to bind, which resolves 28 child views by id. The image views come in pairs, each
 * RoundedImageView followed by a placeholder of the same name, and the LinearLayouts likewise pair
 * ll_1 through ll_4 with placeholders. Binding is all-or-nothing: one missing id aborts with an
 * exception naming it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;

public final class ImageGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Ten image fields follow, each with a matching placeholder field, in the same order that bind
   * looks them up. The constructor parameters use that order too, so adding a view means changing
   * the field list, the constructor signature and the bind call together.
   */
  @NonNull
  public final RoundedImageView img101;

  @NonNull
  public final RoundedImageView img101Placeholder;

  @NonNull
  public final RoundedImageView img201;

  @NonNull
  public final RoundedImageView img201Placeholder;

  @NonNull
  public final RoundedImageView img202;

  @NonNull
  public final RoundedImageView img202Placeholder;

  @NonNull
  public final RoundedImageView img301;

  @NonNull
  public final RoundedImageView img301Placeholder;

  @NonNull
  public final RoundedImageView img302;

  @NonNull
  public final RoundedImageView img302Placeholder;

  @NonNull
  public final RoundedImageView img303;

  @NonNull
  public final RoundedImageView img303Placeholder;

  @NonNull
  public final RoundedImageView img401;

  @NonNull
  public final RoundedImageView img401Placeholder;

  @NonNull
  public final RoundedImageView img402;

  @NonNull
  public final RoundedImageView img402Placeholder;

  @NonNull
  public final RoundedImageView img403;

  @NonNull
  public final RoundedImageView img403Placeholder;

  @NonNull
  public final RoundedImageView img404;

  @NonNull
  public final RoundedImageView img404Placeholder;

  /**
   * Four LinearLayouts, each with a placeholder, close the field list; bind resolves them after
   * all twenty image views.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll1Placeholder;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll2Placeholder;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll3Placeholder;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll4Placeholder;

  /**
   * Takes 29 views by position. Since most parameters share the type RoundedImageView, swapping
   * two arguments compiles without error and binds the wrong view, so the argument order in bind
   * must match this list exactly.
   */
  public ImageGridBinding(@NonNull FrameLayout root, @NonNull RoundedImageView img101,
      @NonNull RoundedImageView img101Placeholder, @NonNull RoundedImageView img201,
      @NonNull RoundedImageView img201Placeholder, @NonNull RoundedImageView img202,
      @NonNull RoundedImageView img202Placeholder, @NonNull RoundedImageView img301,
      @NonNull RoundedImageView img301Placeholder, @NonNull RoundedImageView img302,
      @NonNull RoundedImageView img302Placeholder, @NonNull RoundedImageView img303,
      @NonNull RoundedImageView img303Placeholder, @NonNull RoundedImageView img401,
      @NonNull RoundedImageView img401Placeholder, @NonNull RoundedImageView img402,
      @NonNull RoundedImageView img402Placeholder, @NonNull RoundedImageView img403,
      @NonNull RoundedImageView img403Placeholder, @NonNull RoundedImageView img404,
      @NonNull RoundedImageView img404Placeholder, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll1Placeholder, @NonNull LinearLayout ll2,
      @NonNull LinearLayout ll2Placeholder, @NonNull LinearLayout ll3,
      @NonNull LinearLayout ll3Placeholder, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll4Placeholder) {
    this.root = root;
    this.img101 = img101;
    this.img101Placeholder = img101Placeholder;
    this.img201 = img201;
    this.img201Placeholder = img201Placeholder;
    this.img202 = img202;
    this.img202Placeholder = img202Placeholder;
    this.img301 = img301;
    this.img301Placeholder = img301Placeholder;
    this.img302 = img302;
    this.img302Placeholder = img302Placeholder;
    this.img303 = img303;
    this.img303Placeholder = img303Placeholder;
    this.img401 = img401;
    this.img401Placeholder = img401Placeholder;
    this.img402 = img402;
    this.img402Placeholder = img402Placeholder;
    this.img403 = img403;
    this.img403Placeholder = img403Placeholder;
    this.img404 = img404;
    this.img404Placeholder = img404Placeholder;
    this.ll1 = ll1;
    this.ll1Placeholder = ll1Placeholder;
    this.ll2 = ll2;
    this.ll2Placeholder = ll2Placeholder;
    this.ll3 = ll3;
    this.ll3Placeholder = ll3Placeholder;
    this.ll4 = ll4;
    this.ll4Placeholder = ll4Placeholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * The only way to build this binding from a view tree: the root passed in must already contain
   * every id listed below and must itself be a FrameLayout.
   */
  @NonNull
  public static ImageGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each search, so on a break it identifies the failing view. For
    // example, if img_3_02 were absent, the eight earlier lookups succeed, the ninth breaks, and
    // id holds R.id.img_3_02.
    missingId: {
      id = R.id.img_1_01;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth; if an id appears more than once, only one match is returned.
      RoundedImageView img101 = rootView.findViewById(id);
      if (img101 == null) {
        break missingId;
      }

      // Each placeholder is searched right after its image, so a layout missing both img_1_01 and
      // its placeholder reports only img_1_01.
      id = R.id.img_1_01_placeholder;
      RoundedImageView img101Placeholder = rootView.findViewById(id);
      if (img101Placeholder == null) {
        break missingId;
      }

      id = R.id.img_2_01;
      RoundedImageView img201 = rootView.findViewById(id);
      if (img201 == null) {
        break missingId;
      }

      id = R.id.img_2_01_placeholder;
      RoundedImageView img201Placeholder = rootView.findViewById(id);
      if (img201Placeholder == null) {
        break missingId;
      }

      id = R.id.img_2_02;
      RoundedImageView img202 = rootView.findViewById(id);
      if (img202 == null) {
        break missingId;
      }

      id = R.id.img_2_02_placeholder;
      RoundedImageView img202Placeholder = rootView.findViewById(id);
      if (img202Placeholder == null) {
        break missingId;
      }

      id = R.id.img_3_01;
      RoundedImageView img301 = rootView.findViewById(id);
      if (img301 == null) {
        break missingId;
      }

      id = R.id.img_3_01_placeholder;
      RoundedImageView img301Placeholder = rootView.findViewById(id);
      if (img301Placeholder == null) {
        break missingId;
      }

      id = R.id.img_3_02;
      RoundedImageView img302 = rootView.findViewById(id);
      if (img302 == null) {
        break missingId;
      }

      id = R.id.img_3_02_placeholder;
      RoundedImageView img302Placeholder = rootView.findViewById(id);
      if (img302Placeholder == null) {
        break missingId;
      }

      id = R.id.img_3_03;
      RoundedImageView img303 = rootView.findViewById(id);
      if (img303 == null) {
        break missingId;
      }

      id = R.id.img_3_03_placeholder;
      RoundedImageView img303Placeholder = rootView.findViewById(id);
      if (img303Placeholder == null) {
        break missingId;
      }

      id = R.id.img_4_01;
      RoundedImageView img401 = rootView.findViewById(id);
      if (img401 == null) {
        break missingId;
      }

      id = R.id.img_4_01_placeholder;
      RoundedImageView img401Placeholder = rootView.findViewById(id);
      if (img401Placeholder == null) {
        break missingId;
      }

      id = R.id.img_4_02;
      RoundedImageView img402 = rootView.findViewById(id);
      if (img402 == null) {
        break missingId;
      }

      id = R.id.img_4_02_placeholder;
      RoundedImageView img402Placeholder = rootView.findViewById(id);
      if (img402Placeholder == null) {
        break missingId;
      }

      id = R.id.img_4_03;
      RoundedImageView img403 = rootView.findViewById(id);
      if (img403 == null) {
        break missingId;
      }

      id = R.id.img_4_03_placeholder;
      RoundedImageView img403Placeholder = rootView.findViewById(id);
      if (img403Placeholder == null) {
        break missingId;
      }

      id = R.id.img_4_04;
      RoundedImageView img404 = rootView.findViewById(id);
      if (img404 == null) {
        break missingId;
      }

      id = R.id.img_4_04_placeholder;
      RoundedImageView img404Placeholder = rootView.findViewById(id);
      if (img404Placeholder == null) {
        break missingId;
      }

      // The layouts are checked only after all twenty image views were found, so a missing image
      // is reported ahead of a missing layout.
      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_1_placeholder;
      LinearLayout ll1Placeholder = rootView.findViewById(id);
      if (ll1Placeholder == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_2_placeholder;
      LinearLayout ll2Placeholder = rootView.findViewById(id);
      if (ll2Placeholder == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_3_placeholder;
      LinearLayout ll3Placeholder = rootView.findViewById(id);
      if (ll3Placeholder == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_4_placeholder;
      LinearLayout ll4Placeholder = rootView.findViewById(id);
      if (ll4Placeholder == null) {
        break missingId;
      }

      // All 28 children were found; the argument order here mirrors the constructor parameters one
      // for one.
      return new ImageGridBinding((FrameLayout) rootView, img101, img101Placeholder, img201,
          img201Placeholder, img202, img202Placeholder, img301, img301Placeholder, img302,
          img302Placeholder, img303, img303Placeholder, img401, img401Placeholder, img402,
          img402Placeholder, img403, img403Placeholder, img404, img404Placeholder, ll1, ll1Placeholder,
          ll2, ll2Placeholder, ll3, ll3Placeholder, ll4, ll4Placeholder);
    }
    // getResourceName yields the package:type/entry form of the id, which the message appends
    // after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown on purpose, so callers see which id is missing rather
    // than meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

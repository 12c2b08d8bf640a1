package com.base.common.module.app.image;

import OooO0Oo.OooOO0.OooO0o.OooOo0.OooO0OO_2;
import OooO0Oo.OooOO0.OooO0o.OooOo0.OooO0o_2;

import OooO0o.OooO0Oo.OooO00o.OooOOO_2;
import OooO0o.OooO0Oo.OooO00o.o0OoOo0;
import OooO0o.OooO0Oo.OooO00o.o0ooOOo.OooOOO0_2;
import OooO0o.OooO0Oo.OooO00o.o0ooOOo.OooOo0.OooO_2;
import OooO0o.OooO0Oo.OooO00o.oo000o.Oooo0O0.OooO0oo.o00000OO;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.velrodor.lulupro.R;

/**
 * Implements the com.luck.picture.lib ImageEngine. Every method starts a load from
 * OooOOO_2.OooOo00(context) into the views it is given.
 */
public class PictureImageEngine implements ImageEngine {

    public static PictureImageEngine instance;

    /**
     * Creates the single engine on first use. The class lock is taken only while instance is still
     * null.
     */
    public static PictureImageEngine getInstance() {
        if (instance == null) {
            synchronized (PictureImageEngine.class) {
                if (instance == null) {
                    instance = new PictureImageEngine();
                }
            }
        }

        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // No options are applied here, so unlike the folder and grid loaders there is no
        // placeholder and no fixed size.
        OooOOO_2.OooOo00(context).OooOOo(url).o0OO00O(imageView);
    }

    /**
     * 加载相册目录图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Uses the same placeholder as the grid loader, but with 180, 180 instead of 200, 200. It
        // also adds 0.5f and OooO0o0, which the grid loader does not set.
        OooOOO0_2 options = new OooOOO0_2()
                .OoooOoo(R.drawable.picture_image_placeholder)
                .OoooOoO(180, 180)
                .OooO0Oo()
                .Oooooo(0.5f)
                .OooO0o0();
        o0OoOo0<Bitmap> bitQueue = OooOOO_2.OooOo00(context).OooO0o();
        bitQueue.o000000O(url);
        bitQueue.OooO0O0(options).o0ooOoO(new OooO0o.OooO0Oo.OooO00o.o0ooOOo.OooOo0.OooO0O0(imageView) {

            @Override
            public void OooOOOo(Bitmap resource) {
                // The bitmap is not set directly. It is wrapped through OooO0o_2.OooO00o, given 8
                // via OooO0o0, and then shown as a drawable.
                OooO0OO_2 circularBitmapDrawable = OooO0o_2.OooO00o(context.getResources(), resource);
                circularBitmapDrawable.OooO0o0(8);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 图片承载ImageView
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        OooOOO0_2 options = new OooOOO0_2()
                .OoooOoo(R.drawable.picture_image_placeholder)
                .OoooOoO(200, 200)
                .OooO0Oo();
        OooOOO_2.OooOo00(context)
                .OooOOo(url)
                .OooO0O0(options)
                .o0OO00O(imageView);
    }

    /**
     * 加载长图
     *
     * @param context          上下文
     * @param url              图片路径
     * @param imageView        图片承载ImageView
     * @param longImageView    长图承载ImageView
     * @param callback         图片加载完成回调
     */
    @Override
    public void loadImage(final Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        o0OoOo0<Bitmap> iQueue = OooOOO_2.OooOo00(context).OooO0o();
        iQueue.o000000O(url);
        iQueue.o0ooOoO(new OooO_2<Bitmap>(imageView) {

            @Override
            public void OooO0o0(Drawable errorDrawable) {
                super.OooO0o0(errorDrawable);
                // callback is optional, and every hook checks it for null.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void OooO0oo(Drawable placeholder) {
                super.OooO0oo(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void OooOOOo(Bitmap resource) {
                // Loading is hidden before the null check, so the indicator clears even when no
                // bitmap arrives.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource != null) {
                    // Exactly one of the two views ends up visible, chosen by MediaUtils.isLongImg
                    // from the bitmap's width and height.
                    boolean longImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(longImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(longImg ? View.GONE : View.VISIBLE);
                    if (longImg) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        // The long view starts at scale 0, centred on point 0,0, with no rotation.
                        // Double-tap zoom animates over 100.
                        longImageView.setImage(ImageSource.bitmap(resource),
                                new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    /**
     * 加载图片
     *
     * @param context          上下文
     * @param url              图片路径
     * @param imageView        图片承载ImageView
     * @param longImageView    长图承载ImageView
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        // Works like the five-argument loader but without loading callbacks. A failed or null
        // result leaves the visibility of both views unchanged.
        o0OoOo0<Bitmap> iQueue = OooOOO_2.OooOo00(context).OooO0o();
        iQueue.o000000O(url);
        iQueue.o0ooOoO(new OooO_2<Bitmap>(imageView) {
            @Override
            public void OooOOOo(Bitmap resource) {
                if (resource != null) {
                    boolean longImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(longImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(longImg ? View.GONE : View.VISIBLE);
                    if (longImg) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        longImageView.setImage(ImageSource.bitmap(resource),
                                new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    /**
     * 加载Gif
     *
     * @param context          上下文
     * @param url              图片路径
     * @param imageView        图片承载ImageView
     */
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // OooOO0o is used instead of OooO0o, so the result is an o00000OO rather than a Bitmap and
        // goes straight into imageView.
        o0OoOo0<o00000OO> iQueue = OooOOO_2.OooOo00(context).OooOO0o();
        iQueue.o000000O(url);
        iQueue.o0OO00O(imageView);
    }
}

/*
 * Serves the picture selector's image loading through Glide, with plain, folder-cover,
 * grid-thumbnail, long-image and GIF loads. The folder and grid loads decode small, centre-cropped
 * thumbnails behind a placeholder, and the folder load also rounds the corners. Both four- and
 * five-argument loadImage overloads decode a Bitmap and then use MediaUtils.isLongImg to pick
 * between the normal ImageView and a SubsamplingScaleImageView. They set both views' visibility so
 * that only the chosen view shows. The five-argument overload also tells a callback when loading
 * starts and ends, and callers share one lazily created instance.
 */
package com.base.common.module.app.image;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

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
 * Glide.with(context) into the views it is given.
 */
public class PictureImageEngine implements ImageEngine {

    /**
     * Shared engine, created on the first getInstance() call.
     */
    public static PictureImageEngine instance;

    /**
     * Checks once without the lock, then again inside the class lock, so that two threads calling
     * at the same time on first use build only one engine.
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
        // Loads with Glide's defaults: no placeholder, no size override and no crop.
        Glide.with(context).load(url).into(imageView);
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
        // also adds the 0.5f size multiplier and dontAnimate, which the grid loader does not set.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.picture_image_placeholder)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .dontAnimate();
        // Decodes to a Bitmap so that the target below receives a Bitmap it can wrap in a rounded
        // drawable.
        RequestBuilder<Bitmap> bitQueue = Glide.with(context).asBitmap();
        bitQueue.load(url);
        bitQueue.apply(options).into(new BitmapImageViewTarget(imageView) {

            @Override
            public void setResource(Bitmap resource) {
                // The bitmap is not set directly. It is wrapped in a RoundedBitmapDrawable with
                // corner radius 8, and then shown as a drawable.
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(8);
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
        // Grid cells get 200 by 200 centre-cropped thumbnails behind the placeholder, with no
        // rounding and Glide's default transition.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.picture_image_placeholder)
                .override(200, 200)
                .centerCrop();
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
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
        // Decodes to a Bitmap because the width and height are needed to choose between the two
        // views.
        RequestBuilder<Bitmap> iQueue = Glide.with(context).asBitmap();
        iQueue.load(url);
        iQueue.into(new ImageViewTarget<Bitmap>(imageView) {

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The superclass first applies Glide's error drawable to imageView; the callback
                // is then told to hide its loading indicator.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                // The superclass puts the placeholder on imageView before the callback is told to
                // show loading.
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void setResource(Bitmap resource) {
                // Loading is hidden before the null check, so the indicator goes away even when no
                // bitmap arrives.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource != null) {
                    // MediaUtils decides from the bitmap's width and height alone; the result
                    // picks exactly one visible view.
                    boolean longImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    // Both views get a visibility each time, so a pair reused from an earlier load
                    // does not leave the wrong view showing.
                    longImageView.setVisibility(longImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(longImg ? View.GONE : View.VISIBLE);
                    if (longImg) {
                        // Gestures are turned on only for long images; a normal image goes to the
                        // plain ImageView, which has no zoom.
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        // Double-tap zoom animates over 100 milliseconds and zooms toward the
                        // view's centre.
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        // The initial state gives scale 0, centre point (0, 0) and no rotation for
                        // the long image.
                        longImageView.setImage(ImageSource.bitmap(resource),
                                new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    } else {
                        // A normal image is set straight onto imageView; setResource is
                        // overridden, so this line is where the bitmap gets shown.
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
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        // Works like the five-argument overload but has no callback and no hooks for load start or
        // failure. It carries no @Override, so it is not part of the ImageEngine contract.
        RequestBuilder<Bitmap> iQueue = Glide.with(context).asBitmap();
        iQueue.load(url);
        iQueue.into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                // A null bitmap leaves both views' visibility and content as they were.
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
                        longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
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
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif is used instead of asBitmap, so the result is a GifDrawable rather than a Bitmap and
        // goes straight into imageView.
        RequestBuilder<GifDrawable> iQueue = Glide.with(context).asGif();
        // No placeholder, size override or crop is applied to the GIF load.
        iQueue.load(url);
        iQueue.into(imageView);
    }
}

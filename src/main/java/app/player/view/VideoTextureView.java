/*
 * Render view that gives the player a single Surface built on the first SurfaceTexture it
 * receives. It measures itself through Measurer from the parent's specs and the last video size
 * and rotation. setVideoSize and setVideoRotation feed Measurer, and onMeasure reads it back.
 * attachToPlayer has to run before the first surface-available callback, because that callback is
 * the only place the Surface is passed to the player.
 */
package app.player.view;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.player.AbstractPlayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * TextureView that sizes itself to the video's aspect ratio and rotation and hands one Surface to
 * the player.
 */
@SuppressLint("ViewConstructor")
public class VideoTextureView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {
    /**
     * Holds the last accepted video size and rotation; all measuring goes through it.
     */
    public Measurer measurer = new Measurer();
    public AbstractPlayer player;

    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public VideoTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public void attachToPlayer(AbstractPlayer player) {
        this.player = player;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored, so the previous size stays in effect and no new
        // layout is requested.
        if (videoWidth > 0 && videoHeight > 0) {
            measurer.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] measuredSize = measurer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measuredSize[0], measuredSize[1]);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // After the first time, the saved texture is put back so the Surface already handed out
        // keeps working. The player is told only once, and only if it is set by then.
        if (this.surfaceTexture != null) {
            setSurfaceTexture(this.surfaceTexture);
        } else {
            this.surfaceTexture = surfaceTexture;
            surface = new Surface(surfaceTexture);
            if (player != null) {
                player.setSurface(surface);
            }
        }
    }

    /**
     * Returning false means the TextureView does not release the texture itself, so release() here
     * is where it is freed.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The texture is kept and set again when it becomes available.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public Bitmap doScreenShot() {
        // Copies the current frame as a Bitmap at the view's size.
        return getBitmap();
    }

    /**
     * Scale type requests are ignored; sizing follows Measurer only.
     */
    @Override
    public void setScaleType(int scaleType) {
    }

    @Override
    public void setVideoRotation(int degree) {
        // 设置视频旋转的角度
        measurer.setRotation(degree);
        // The view itself is rotated, while Measurer swaps the specs for 90 and 270 so the rotated
        // content fits the parent's bounds.
        setRotation(degree);
    }

    @Override
    public void release() {
        // Either may still be null if no texture ever became available.
        if (surface != null) {
            surface.release();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
    }

    public static class Measurer {
        /**
         * All start at zero; while the size is zero, measure returns only the default sizes.
         */
        public int videoWidth, videoHeight, rotation;

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        public void setVideoSize(int videoWidth, int videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
        }

        public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
            if (rotation == 90 || rotation == 270) {
                // swap the width and height specs
                int temp = widthMeasureSpec + heightMeasureSpec;
                // With width spec A and height spec B, temp is A+B, height becomes A and width
                // becomes B; if the sum overflows it wraps and cancels, so specs with mode bits
                // set still swap exactly.
                heightMeasureSpec = temp - heightMeasureSpec;
                widthMeasureSpec = temp - heightMeasureSpec;
            }
            // getDefaultSize gives the video size under UNSPECIFIED and the spec size under
            // AT_MOST or EXACTLY.
            int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
            int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0) {
                int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
                int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
                int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
                // A video taller than wide is scaled to cover the box whatever the modes, so one
                // side can exceed the spec. Example: a 720x1280 video in 1080x1080 gives 720*1080
                // not above 1080*1280, so height is 1080*1280/720 = 1920.
                if (videoHeight > videoWidth) {
                    if (videoWidth * height > width * videoHeight) {
                        width = height * videoWidth / videoHeight;
                    } else {
                        height = width * videoHeight / videoWidth;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                    width = widthSpecSize;
                    height = heightSpecSize;
                    if (videoWidth * heightSpecSize < widthSpecSize * videoHeight) {
                        width = heightSpecSize * videoWidth / videoHeight;
                    } else if (videoWidth * heightSpecSize > widthSpecSize * videoHeight) {
                        height = widthSpecSize * videoHeight / videoWidth;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                    // Width is fixed and height follows the aspect ratio, capped by an AT_MOST
                    // height even if that changes the ratio.
                    width = widthSpecSize;
                    height = widthSpecSize * videoHeight / videoWidth;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        height = heightSpecSize;
                    }
                } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                    height = heightSpecSize;
                    width = heightSpecSize * videoWidth / videoHeight;
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                    }
                } else {
                    // Neither side exact: begin at the native video size and shrink to an AT_MOST
                    // height. If the width still exceeds an AT_MOST cap, use that width and derive
                    // the height from the video ratio.
                    int fitWidth = videoWidth;
                    int fitHeight = videoHeight;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && fitHeight > heightSpecSize) {
                        fitWidth = heightSpecSize * videoWidth / videoHeight;
                        fitHeight = heightSpecSize;
                    }
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && fitWidth > widthSpecSize) {
                        width = widthSpecSize;
                        height = videoHeight * widthSpecSize / videoWidth;
                    } else {
                        width = fitWidth;
                        height = fitHeight;
                    }
                }
            }
            return new int[]{width, height};
        }
    }
}

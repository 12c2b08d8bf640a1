package app.player.view;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;

import android.content.Context;

/**
 * Each createRenderView call builds a new VideoTextureView for the given context.
 */
public class VideoTextureViewFactory extends RenderViewFactory {
    public static VideoTextureViewFactory create() {
        return new VideoTextureViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new VideoTextureView(context);
    }
}

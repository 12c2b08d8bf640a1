package app.player.view;

import OooOOo0.OooO00o.OooO00o.OooOoo0.OooOOO_2;
import OooOOo0.OooO00o.OooO00o.OooOoo0.OooOo00;

import android.content.Context;

/**
 * Each OooO00o call builds a new VideoTextureView for the given context.
 */
public class VideoTextureViewFactory extends OooOo00 {
    public static VideoTextureViewFactory create() {
        return new VideoTextureViewFactory();
    }

    @Override
    public OooOOO_2 OooO00o(Context context) {
        return new VideoTextureView(context);
    }
}

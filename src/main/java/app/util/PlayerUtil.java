package app.util;

import android.view.View;
import android.view.ViewGroup;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Helpers for the shared video player view that moves from card to card.
 */
public class PlayerUtil {
    /** Detaches the view from its parent, so it can be added to another container. */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Stops the player and frees it, back to its idle state; a missing player is skipped. */
    public static void reset(VideoView videoView) {
        if (videoView != null) {
            videoView.release();
        }
    }
}

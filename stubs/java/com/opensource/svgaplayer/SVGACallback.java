// Stand-in for the SVGA player library's playback callback (com.opensource.svgaplayer), which is
// not served by Maven Central; the members the app calls only.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}

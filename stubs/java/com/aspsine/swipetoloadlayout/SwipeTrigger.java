// Stand-in for SwipeToLoadLayout's SwipeTrigger (com.aspsine:swipetoloadlayout, not served by Maven
// Central): what a header or footer view is told while it is dragged and released.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}

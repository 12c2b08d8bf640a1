/*
 * Notified when a WheelView starts and finishes scrolling.
 */
package app.ui.wheel;

import com.velrodor.lulupro.widget.wheelview.WheelView;

public interface WheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}

/*
 * Receives the old and new values when a WheelView's selection changes.
 */
package app.ui.wheel;

import com.velrodor.lulupro.widget.wheelview.WheelView;

public interface WheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}

/*
 * Supplies a wheel with its item count, starting index and item text.
 */
package app.ui.wheel;

public interface WheelAdapter {

    int getItemsCount();

    int getCurrentIndex();

    String getItem(int index);
}

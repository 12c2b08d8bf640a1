/*
 * Serves the elements of an array to a wheel as strings, with a starting index that defaults to -1
 * when none is given.
 */
package app.ui.wheel;

public class ArrayWheelAdapter<T> implements WheelAdapter {

    public T[] items;
    public int currentIndex;

    public ArrayWheelAdapter(T[] items) {
        this(items, -1);
    }

    public ArrayWheelAdapter(T[] items, int currentIndex) {
        this.items = items;
        this.currentIndex = currentIndex;
    }

    @Override
    public int getItemsCount() {
        // A null or empty array counts as zero items.
        if (items != null && items.length > 0) {
            return items.length;
        }
        return 0;
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public String getItem(int index) {
        // An index outside the array gives null instead of an exception.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }
}

package app.messages;

public abstract class EventList<E> {
    public abstract EventList<E> add(E e);

    // Grows by half, or to the next power of two reaching i2; saturates on overflow.
    public static int calculateCapacity(int i, int i2) {
        int i3 = i + (i >> 1) + 1;
        if (i3 < i2) {
            int highestOneBit = Integer.highestOneBit(i2 - 1);
            i3 = highestOneBit + highestOneBit;
        }
        return i3 < 0 ? Integer.MAX_VALUE : i3;
    }
}

/*
 * Table filled once when the class loads. It is sized to the number of Priority constants, so
 * every ordinal is a valid index.
 */
package app.messages;

import com.google.android.datatransport.Priority;

// Maps Priority ordinals to the case indexes of a switch on Priority.
public final class PriorityOrdinalMap {
    /**
     * Ordinals not set below keep the array's initial 0; HIGHEST reads 1, VERY_LOW 2 and DEFAULT
     * 3.
     */
    public static final int[] $SwitchMap$com$google$android$datatransport$Priority = new int[Priority.values().length];

    static {
        // Each assignment is guarded on its own. A Priority constant missing at run time throws
        // NoSuchFieldError, which is swallowed and leaves only that slot at 0.
        try {
            $SwitchMap$com$google$android$datatransport$Priority[Priority.HIGHEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$datatransport$Priority[Priority.VERY_LOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$datatransport$Priority[Priority.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

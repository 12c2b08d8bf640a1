/*
 * Orders items by their sort string, keeping "#" entries after all others and comparing the rest
 * lexicographically, e.g. A, B, #.
 */
package app.ui.base;

import java.util.Comparator;

public class SortedCharComparator implements Comparator<SortedCharItem> {
    @Override
    public int compare(SortedCharItem o1, SortedCharItem o2) {
        // Two "#" entries compare equal.
        if (o1.getSortedChar().equals("#")){
            return o2.getSortedChar().equals("#") ? 0 : 1;
        } else if (o2.getSortedChar().equals("#")){
            return -1;
        } else {
            return o1.getSortedChar().compareTo(o2.getSortedChar());
        }
    }
}

/*
 * Supplies the string an item is sorted by under SortedCharComparator.
 */
package app.ui.base;

public interface SortedCharItem {
    public String getSortedChar();
}

/*
 * An empty class with only a no-argument constructor and no state.
 */
package app.live.anchor;

public class PlaceholderItem {

    public PlaceholderItem() {

    }
}

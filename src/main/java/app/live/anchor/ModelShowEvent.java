package app.live.anchor;

/**
 * Posted when the room shows its model panel; the tip menu closes itself on it.
 */
public class ModelShowEvent {
}

package app.live.anchor;

/**
 * Asks the embedded card game to remove itself.
 */
public class G3Event {
}

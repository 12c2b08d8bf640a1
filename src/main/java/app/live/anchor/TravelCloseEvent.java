package app.live.anchor;

/**
 * Posted when the embedded card game closes itself.
 */
public class TravelCloseEvent {
}

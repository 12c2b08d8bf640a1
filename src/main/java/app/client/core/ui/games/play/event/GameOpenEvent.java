package app.client.core.ui.games.play.event;

/**
 * Posted when the in-room game panel opens.
 */
public class GameOpenEvent {
}

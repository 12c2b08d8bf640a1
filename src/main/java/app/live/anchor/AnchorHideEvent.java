package app.live.anchor;

/**
 * Posted to ask the anchor strip fragments to hide themselves.
 */
public class AnchorHideEvent {
}

package app.live.anchor;

/**
 * Posted by LiveTipFragment after a tap outside its panel closed it.
 */
public class TipPanelClickEvent {
}

package app.ui.keyboard.media;

/**
 * Kinds of content in the media keyboard, in the order ItemTypeSwitchMap indexes them.
 */
public enum ContentType {
    gif, sticker, text, emoji, recents, clips
}

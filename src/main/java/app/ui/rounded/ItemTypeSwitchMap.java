/*
 * Maps each listed ContentType ordinal to a case number from 1 to 6, so a switch over the type can
 * branch on plain ints.
 */
package app.ui.rounded;

import app.ui.keyboard.media.ContentType;

public final class ItemTypeSwitchMap {
    public static final int[] $SwitchMap$app$ui$keyboard$media$ContentType;

    static {
        // Sized for every constant, so any constant not set below keeps 0.
        int[] iArr = new int[ContentType.values().length];
        $SwitchMap$app$ui$keyboard$media$ContentType = iArr;
        iArr[ContentType.clips.ordinal()] = 1;
        iArr[ContentType.gif.ordinal()] = 2;
        iArr[ContentType.sticker.ordinal()] = 3;
        iArr[ContentType.text.ordinal()] = 4;
        iArr[ContentType.emoji.ordinal()] = 5;
        iArr[ContentType.recents.ordinal()] = 6;
    }
}

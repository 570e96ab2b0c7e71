/*
 * Meets the text appearance owner interface by carrying a fixed TextLayoutHelper, which is set
 * once at construction.
 */
package textlayout;

import ui.font.TextAppearanceFontCallback;

/** Owns the TextLayoutHelper that a delivered typeface goes to. */
public class TextHelperOwner implements TextAppearanceFontCallback.TextAppearanceOwner {
    public final TextLayoutHelper helper;

    public TextHelperOwner(TextLayoutHelper helper) {
        this.helper = helper;
    }
}

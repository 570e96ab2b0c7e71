/*
 * Tracks one view's typeface and lays the view out again when asked. updateTypeface compares by
 * reference, so an equal but distinct Typeface still counts as a change. Its return value tells
 * whether a refresh is worth requesting.
 */
package textlayout;

import android.graphics.Typeface;
import android.view.View;

/** Holds the typeface a view draws its text with; refresh has the view lay out and redraw. */
public class TextLayoutHelper {
    public final View view;
    public Typeface typeface;

    public TextLayoutHelper(View view) {
        this.view = view;
    }

    /** Takes the typeface; true when it differs from the current one. */
    public boolean updateTypeface(Typeface typeface) {
        // This is an identity check. Passing null while no typeface is set returns false and
        // changes nothing.
        if (this.typeface == typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    /** Lays out and redraws the view; unless forced, only once the view has a size. */
    public void refresh(boolean force) {
        // Without force, a view still at zero width or height, such as one not yet laid out, is
        // left alone.
        if (force || (view.getWidth() > 0 && view.getHeight() > 0)) {
            view.requestLayout();
            view.invalidate();
        }
    }
}

package textlayout;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

/** Draws a view's text with one typeface; the paint is brought up to date by refresh. */
public class TextLayoutHelper {
    public final View view;
    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public Typeface typeface;

    public TextLayoutHelper(View view) {
        this.view = view;
    }

    /** Takes the typeface; true when it differs from the current one. */
    public boolean updateTypeface(Typeface typeface) {
        if (this.typeface == typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    /** Applies the typeface to the paint and redraws; unless forced, only once the view has a size. */
    public void refresh(boolean force) {
        if (force || (view.getWidth() > 0 && view.getHeight() > 0)) {
            paint.setTypeface(typeface);
            view.requestLayout();
            view.invalidate();
        }
    }
}

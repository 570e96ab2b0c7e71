package ui.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

/**
 * Wraps another callback so the paint is updated before that callback is notified.
 */
public class PaintFontCallback extends android.support.v4.media.a_2 {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final android.support.v4.media.a_2 callback;

    public PaintFontCallback(TextAppearance appearance, Context context, TextPaint paint, android.support.v4.media.a_2 callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void g(int i) {
        // On this path the paint keeps the fallback typeface already applied.
        callback.g(i);
    }

    @Override
    public void h(@NonNull Typeface typeface, boolean isFallback) {
        // Applied first, so the wrapped callback already sees the new typeface on the paint.
        appearance.applyToPaint(context, paint, typeface);
        callback.h(typeface, isFallback);
    }
}

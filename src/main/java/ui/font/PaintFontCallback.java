/*
 * Forwards font loading results to a wrapped callback, first applying a retrieved typeface to a
 * TextPaint through its TextAppearance. applyToPaintAsync hands one of these to loadFont, so a
 * paint drawn with the fallback typeface is updated once the real font arrives.
 */
package ui.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

public class PaintFontCallback extends com.google.android.material.resources.TextAppearanceFontCallback {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final com.google.android.material.resources.TextAppearanceFontCallback callback;

    public PaintFontCallback(TextAppearance appearance, Context context, TextPaint paint, com.google.android.material.resources.TextAppearanceFontCallback callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // A failure leaves the paint with the fallback typeface applied earlier and only forwards
        // the reason.
        callback.onFontRetrievalFailed(reason);
    }

    @Override
    public void onFontRetrieved(@NonNull Typeface typeface, boolean isFallback) {
        // Applied before forwarding, so the wrapped callback sees the paint already updated.
        appearance.applyToPaint(context, paint, typeface);
        callback.onFontRetrieved(typeface, isFallback);
    }
}

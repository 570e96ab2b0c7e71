/*
 * Tests TextAppearance built from the app's TextAppearance_Recovery_Sample style, under
 * Robolectric's native graphics mode so that paint and typeface calls run real graphics code. The
 * first test checks that applyTextAppearance sets size, bold italic, letter spacing, text colour
 * and shadow on the paint, and reports exactly one successful font retrieval. The second test
 * hands applyToPaint a plain typeface and checks that the missing style is faked on the paint.
 */
package ui.font;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.altevel.delta.recovery.files.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlatformTextAppearanceTest {

    @Test
    public void styleAppliesSizeStyleColoursAndCallsBackOnce() {
        Context context = RuntimeEnvironment.getApplication();
        TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_Recovery_Sample);
        TextPaint paint = new TextPaint();
        // Index 0 counts successes and index 1 counts failures; an array lets the anonymous
        // callback change them.
        int[] calls = new int[2];
        appearance.applyTextAppearance(context, paint, new com.google.android.material.resources.TextAppearanceFontCallback() {
            @Override
            public void onFontRetrievalFailed(int reason) {
                calls[1]++;
            }

            @Override
            public void onFontRetrieved(Typeface typeface, boolean isFallback) {
                calls[0]++;
            }
        });
        assertEquals(1, calls[0]);
        assertEquals(0, calls[1]);
        // The delta of 0 requires the exact size, 20.
        assertEquals(20f, paint.getTextSize(), 0f);
        // Bold and italic come from the typeface or are faked on the paint.
        int style = paint.getTypeface().getStyle() | (paint.isFakeBoldText() ? Typeface.BOLD : 0)
                | (paint.getTextSkewX() < 0 ? Typeface.ITALIC : 0);
        assertEquals(Typeface.BOLD_ITALIC, style);
        assertEquals(0.1f, paint.getLetterSpacing(), 1e-6f);
        // Text colour and shadow colour are compared as ARGB ints, alpha in the top byte.
        assertEquals(0xFF336699, paint.getColor());
        assertEquals(0x80112233, paint.getShadowLayerColor());
        assertEquals(3f, paint.getShadowLayerRadius(), 0f);
        assertEquals(2.5f, paint.getShadowLayerDy(), 0f);
    }

    @Test
    public void appliedTypefaceFakesMissingStyle() {
        Context context = RuntimeEnvironment.getApplication();
        TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_Recovery_Sample);
        TextPaint paint = new TextPaint();
        // Typeface.DEFAULT carries neither bold nor italic, so both have to be faked on the paint.
        appearance.applyToPaint(context, paint, Typeface.DEFAULT);
        assertEquals(true, paint.isFakeBoldText());
        // -0.25 is the skew Android's TextView applies when it fakes italic.
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);
    }
}

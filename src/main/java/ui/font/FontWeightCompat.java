/*
 * Returns a copy of a typeface with the system font weight adjustment added, or null when there is
 * nothing to change. On API 31 and up, a defined non-zero Configuration.fontWeightAdjustment is
 * added to the typeface's weight; below 31, or with no adjustment, the caller keeps its own
 * typeface.
 */
package ui.font;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import androidx.annotation.NonNull;

import ads.AdManager;

public class FontWeightCompat {
    public static Typeface createWeightAdjustedTypeface(@NonNull Configuration configuration, @NonNull Typeface typeface) {
        // The font weight adjustment is only available on API 31+.
        if (Build.VERSION.SDK_INT >= 31) {
            // Integer.MAX_VALUE marks an undefined adjustment.
            if (configuration.fontWeightAdjustment != Integer.MAX_VALUE && configuration.fontWeightAdjustment != 0) {
                // The sum is passed to AdManager.clamp with bounds 1 and 1000; weight 400 with an
                // adjustment of 300 asks for 700.
                int adjustedWeight = AdManager.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000);
                // Italic is carried over from the source typeface.
                return Typeface.create(typeface, adjustedWeight, typeface.isItalic());
            } else {
                return null;
            }
        }
        return null;
    }
}

// Stands in for r5.e, R8's name for Kotlin's kotlin.jvm.internal.Intrinsics (checks hand on to it)
// plus two styleable arrays: X = Material's TextAppearance, L = MaterialTextAppearance.
package r5;

import com.altevel.delta.recovery.files.R;

import kotlin.jvm.internal.Intrinsics;

public class e {
    /** TextAppearance in Material's index order (textSize 0 ... fontFamily 12, textAllCaps 14). */
    public static final int[] X = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
            android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight,
            R.attr.fontFamily, R.attr.fontVariationSettings, R.attr.textAllCaps, R.attr.textLocale};

    /** MaterialTextAppearance: letterSpacing 0, lineHeight 1 and 2. */
    public static final int[] L = {android.R.attr.letterSpacing, android.R.attr.lineHeight, R.attr.lineHeight};

    public static void p(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void o(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void n(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean e(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Kotlin's stringPlus: text followed by the value's string form. */
    public static String N(String text, Object value) {
        return Intrinsics.stringPlus(text, value);
    }

    public static void O(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}

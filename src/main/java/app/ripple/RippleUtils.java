package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

public class RippleUtils {

    public static final int[] PRESSED_STATE = new int[]{android.R.attr.state_pressed};
    public static final int[] SELECTED_PRESSED_STATE = new int[]{
            android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};

    public static final String TAG = RippleUtils.class.getSimpleName();
    public static final int[] ENABLED_PRESSED_STATE =
            new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

    // Color for the given states with its alpha doubled, capped at 255.
    public static int getBoostedColorForState(ColorStateList color, int[] states) {
        // A null list gives 0, whose alpha stays 0 after doubling.
        int defaultColor = color != null ? color.getColorForState(states, color.getDefaultColor()) : 0;
        // Example: alpha 64 becomes 128, while alpha 144 would be 288 and is capped at 255.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(defaultColor, Math.min(Color.alpha(defaultColor) * 2, 255) /* alpha */);
    }
    public static ColorStateList createRippleColor(ColorStateList rippleColor) {
        // The selected spec must come before StateSet.NOTHING, because the first matching spec
        // wins and NOTHING matches every state. Both colors are sampled from pressed states of the
        // source list.
        return new ColorStateList(
                new int[][]{SELECTED_STATE, StateSet.NOTHING},
                new int[]{
                        getBoostedColorForState(rippleColor, SELECTED_PRESSED_STATE), /* selected + pressed */
                        getBoostedColorForState(rippleColor, PRESSED_STATE), /* pressed */
                });
    }
    /**
     * Returns a transparent color list when no ripple color is given. Otherwise, on API levels
     * 22 to 27, prints a warning when the default color is transparent while the enabled and
     * pressed color is not, and returns the ripple color unchanged.
     *
     * @param rippleColor The ripple color defined by the user.
     * @return A transparent color list, or rippleColor itself.
     */
    public static ColorStateList sanitizeRippleColor(ColorStateList rippleColor) {
        if (rippleColor == null) {
            return ColorStateList.valueOf(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {

            // Only API 22 to 27 run this check. The warning says the default color is used to
            // finish ripple animations there.
            if (Color.alpha(rippleColor.getDefaultColor()) == 0
                    && Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATE, Color.TRANSPARENT))
                    != 0) {
                Log.w(
                        TAG,
                        "Use a non-transparent color for the default color as it will be used to finish"
                                + " ripple animations.");
            }
        }

        // The list is returned as given even when the warning was logged.
        return rippleColor;
    }

    /**
     * Checks whether a view defines two attributes, a state_enabled and one of state_focused,
     * state_pressed or state_hovered.
     *
     * @param states the current view state.
     * @return True if a view is enabled and if focused, hovered or pressed, or false if a view is
     * disabled or if the view is neither focused, hovered or pressed.
     */
    public static boolean isEnabledAndActive(int[] states) {
        boolean enabledState = false;
        boolean focusedOrHoveredOrPressedState = false;

        // The order of states does not matter, and an empty array gives false.
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabledState = true;
            } else if (state == android.R.attr.state_focused ||
                    state == android.R.attr.state_pressed ||
                    state == android.R.attr.state_hovered) {
                focusedOrHoveredOrPressedState = true;
            }
        }

        return enabledState && focusedOrHoveredOrPressedState;
    }
}

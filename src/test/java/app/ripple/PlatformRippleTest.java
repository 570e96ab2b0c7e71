/*
 * Checks under Robolectric how RippleUtils turns a state-dependent colour list into ripple
 * colours, doubling each alpha but capping it at 255, and which state sets count as enabled and
 * active.
 */
package app.ripple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.util.StateSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformRippleTest {

    @Test
    public void rippleColorsDoubleAlphaCappedAt255() {
        ColorStateList source = new ColorStateList(
                new int[][]{RippleUtils.SELECTED_PRESSED_STATE, RippleUtils.PRESSED_STATE, StateSet.NOTHING},
                new int[]{0x90FF0000, 0x4000FF00, 0x000000FF});
        ColorStateList ripple = RippleUtils.createRippleColor(source);
        // The selected-and-pressed entry has alpha 0x90 (144); doubled that would be 288, so it is
        // capped at 0xFF while the red channel is kept.
        assertEquals(0xFFFF0000, ripple.getColorForState(RippleUtils.SELECTED_STATE, 0));
        // An empty state set takes the pressed entry: alpha 0x40 doubled gives 0x80.
        assertEquals(0x8000FF00, ripple.getColorForState(new int[0], 0));
        // A null list yields 0 instead of failing.
        assertEquals(0, RippleUtils.getBoostedColorForState(null, RippleUtils.PRESSED_STATE));
    }

    @Test
    public void enabledAndActive() {
        int enabled = android.R.attr.state_enabled;
        assertTrue(RippleUtils.isEnabledAndActive(new int[]{android.R.attr.state_hovered, enabled}));
        // Enabled alone is not enough, and an active state such as pressed without enabled fails
        // as well; both must be present.
        assertFalse(RippleUtils.isEnabledAndActive(new int[]{enabled}));
        assertFalse(RippleUtils.isEnabledAndActive(new int[]{android.R.attr.state_pressed}));
    }
}

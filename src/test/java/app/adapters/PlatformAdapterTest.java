/*
 * Robolectric tests for two small platform helpers. The first checks that AccountListAdapter binds
 * each name into the row's text view. It also checks that the adapter reuses a passed-in row, and
 * that a real ListView gets one child per name. The second checks that RatePrefs reads the flag
 * PreferenceStore saves under "ActivateRate".
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.altevel.delta.recovery.files.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformAdapterTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void accountListShowsNamesAndReusesRows() throws Exception {
        ArrayList<String> names = new ArrayList<>(Arrays.asList("first@example.com", "second@example.com"));
        AccountListAdapter adapter = new AccountListAdapter(names, context);
        View row = adapter.getView(0, null, null);
        assertEquals("first@example.com", ((TextView) row.findViewById(R.id.tv)).getText().toString());
        // Passing the first row back as convertView must return that same view, rebound to the
        // second name, rather than inflate a new one.
        assertSame(row, adapter.getView(1, row, null));
        assertEquals("second@example.com", ((TextView) row.findViewById(R.id.tv)).getText().toString());

        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(adapter);
        // A ListView only creates its children during layout, so it is measured exactly at 480 by
        // 240 and laid out before the children are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 240);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void rateFlagReadsWhatPreferenceStoreSaved() {
        // Before anything is saved, the flag reads false, so the rate flag defaults to off.
        assertFalse(RatePrefs.isRateActivated(context));
        new PreferenceStore(context).saveBoolean("ActivateRate", true);
        assertTrue(RatePrefs.isRateActivated(context));
    }
}

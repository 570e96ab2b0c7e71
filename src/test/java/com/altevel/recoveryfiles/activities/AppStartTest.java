/*
 * Builds MainActivity after installing the startup provider. It then checks the ad setup that
 * follows: the init completion log, the app-open manager tracking the current activity, and a
 * failed show attempt that leaves no ad.
 */
package com.altevel.recoveryfiles.activities;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.altevel.recoveryfiles.MyAppClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 14: ads initialised at app start; AdOpenApp follows the activities and the process start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * True when any entry logged under the tag has exactly this message.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void adsInitialisedAndAppOpenAdRequestedOnProcessStart() {
        MyAppClass app = (MyAppClass) RuntimeEnvironment.getApplication();
        // What Android does before the first activity: install the manifest's providers.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted callbacks that report init completion and try to show the ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("TAG", "onInitializationComplete: "));
        // The app-open manager tracks the resumed activity.
        assertSame(main, app.adOpenApp.currentActivity);
        assertTrue(logged("AppOpenManager", "Can not show ad."));
        // No ad is loaded in the test, so the show attempt is refused and appOpenAd stays null.
        assertNull(app.adOpenApp.appOpenAd);
    }
}

/*
 * Follows the launch path from SplashActivity on, building each activity from the intent the
 * previous one started. Cleared shared preferences decide whether the privacy consent screen
 * appears. splash checks the hand-off timing around SPLASH_DELAY_MS and returns the premium intent
 * that open then launches. The last test checks that remote config flags fall back to their
 * defaults when the fetch fails.
 */
package com.altevel.recoveryfiles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.cloudbackup.BaseActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 1: splash, premium screen, privacy consent, main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // commit writes at once, so a PRIVACY flag left by another test cannot change the flow.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
    }

    /** Starts the activity the intent names and returns it. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails if the previous screen started a different activity than the flow expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the splash until it has gone on; returns the intent it started. */
    private Intent splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // If the delay is D, at D minus 100 ms nothing has started yet; another 200 ms reaches D
        // plus 100 ms, past the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MS - 100));
        assertNull(shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        // The splash always marks the premium screen as first time.
        assertTrue(next.getBooleanExtra("firstTime", false));
        return next;
    }

    @Test
    public void firstLaunchGoesThroughPremiumAndPrivacyToMain() {
        PremiumScreenActivity premium = open(PremiumScreenActivity.class, splash());
        // Without stored consent, closing the premium screen leads to StartActivity.
        premium.binding.closeButton.performClick();
        StartActivity start = open(StartActivity.class, shadowOf(app).getNextStartedActivity());
        start.binding.startButton.performClick();
        assertTrue(start.isFinishing());
        // Pressing start stores the consent and finishes the screen.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PRIVACY", false));
        MainActivity main = open(MainActivity.class, shadowOf(app).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void returningLaunchSkipsPrivacy() {
        // Stored consent makes skip go straight to the main screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PRIVACY", true).commit();
        PremiumScreenActivity premium = open(PremiumScreenActivity.class, splash());
        premium.binding.skipButton.performClick();
        open(MainActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void remoteConfigFlagsComeFromDefaultsWhenFetchFails() {
        // The fetch fails in the test, so flags take their defaults: interstitial_splash is true
        // and native main, having no default, is false.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("interstitial_splash", true));
        ShadowLog.clear();
        splash();
        assertTrue(BaseActivity.isSplashInterstitial);
        assertFalse(BaseActivity.isNativeMain);
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.startsWith("Fetch failed")));
        // The remote config instance is shared, so the default is set back to false for later
        // tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("interstitial_splash", false));
    }
}

/*
 * Tests MainActivity's drawer entries, toolbar icons, bottom buttons, back handling and ad
 * request. It also checks the cloud backup path, which asks for all-files access on newer SDKs and
 * goes through Dexter below API 30. Every tap goes through tap, which waits out the 1000 ms click
 * debounce, clicks and returns the intent started, if any. Static BaseActivity flags and the faked
 * SDK_INT are shared, so tearDown restores them.
 */
package com.altevel.recoveryfiles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.animation.RotateAnimation;
import android.view.View;
import android.widget.RatingBar;

import androidx.core.view.GravityCompat;

import app.cloudbackup.BaseActivity;
import app.cloudbackup.PermissionErrorListener;
import app.cloudbackup.PermissionsListener;

import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.recover_contacts.DeletedContacts;
import com.karumi.dexter.DexterActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 3: the main screen's drawer, toolbar, permission branches, buttons and back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The developer store page that the more-apps entries and the store icon must open.
     */
    private static final String STORE = "https://play.google.com/store/apps/developer?id=Sample+Studio";

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test gets a freshly resumed main screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BaseActivity.isPremium = false;
        BaseActivity.isNativeMain = false;
        // Restores SDK_INT because the Dexter tests lower it to 29.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view after the debounce window and returns the intent it started, if any. */
    private Intent tap(int id) {
        // 1100 ms is past the 1000 ms debounce window since the last click, so this click is
        // accepted.
        idle(1100);
        main.findViewById(id).performClick();
        // Gives posted work such as drawer closing or delayed starts time to run.
        idle(500);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private void assertShare(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Draws the screen, which lets the drawer's slide finish, and says whether it is open. */
    private boolean drawerOpen() {
        View decor = main.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1 by 1, since createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        // Drawing advances the drawer's slide so isDrawerOpen reflects its final state.
        decor.draw(new Canvas(bitmap));
        idle(100);
        return main.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void drawerMenuActions() {
        // The menu icon starts nothing; it only opens the drawer.
        assertNull(tap(R.id.menuIcon));
        assertTrue(drawerOpen());
        assertNull(tap(R.id.navRate));
        // Choosing rate closes the drawer and shows the rating dialog.
        assertFalse(drawerOpen());
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rating.isShowing());
        rating.dismiss();
        assertNull(tap(R.id.navFeedback));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertView(STORE, tap(R.id.navMoreApps));
        assertShare(tap(R.id.navShare));
        assertView(main.getString(R.string.privacy_policy_url), tap(R.id.navPrivacy));
    }

    @Test
    public void toolbarActions() {
        Intent premium = tap(R.id.premiumIcon);
        assertEquals(PremiumScreenActivity.class.getName(), premium.getComponent().getClassName());
        assertFalse(premium.hasExtra("firstTime"));
        assertView(STORE, tap(R.id.headerMoreApps));
        // The spin icon is clicked directly and only starts a rotation.
        main.getBinding().spinIcon.performClick();
        assertTrue(main.getBinding().spinIcon.getAnimation() instanceof RotateAnimation);
        assertShare(tap(R.id.headerShare));
        assertView(main.getString(R.string.privacy_policy_url), tap(R.id.headerPrivacy));
        assertView(STORE, tap(R.id.storeIcon));
    }

    @Test
    public void secondTapWithin1000msIsDropped() {
        idle(1100);
        main.findViewById(R.id.navMoreApps).performClick();
        // 900 ms after the accepted click is still inside the window, so the store icon click is
        // dropped and only one intent is queued.
        idle(900);
        main.findViewById(R.id.storeIcon).performClick();
        assertView(STORE, shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(100);
        // 900 plus 100 gives 1000 ms since the accepted click, enough for a new click to go
        // through.
        main.findViewById(R.id.storeIcon).performClick();
        assertView(STORE, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void ratingOpensStoreFromFourStarsAndThanksBelow() {
        tap(R.id.navRate);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RatingBar bar = dialog.findViewById(R.id.ratingBar);
        // Two stars give a thank-you toast, close the dialog and start nothing.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 2f, true);
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(dialog.isShowing());
        // Four stars open the app's store page through a market intent.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 4f, true);
        assertView("market://details?id=" + main.getPackageName(), shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cloudBackupOnApi30NeedsAllFilesAccessThenPremium() {
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowAppOpsManager appOps = shadowOf(app.getSystemService(AppOpsManager.class));
        int uid = app.getApplicationInfo().uid;
        // MODE_ERRORED means all-files access is not granted, so the tap opens the system settings
        // page for this package.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Intent request = tap(R.id.navCloudBackup);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.getAction());
        assertEquals("package:" + main.getPackageName(), request.getDataString());

        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // With access allowed, a non-premium user is sent to the premium screen; once premium,
        // cloud backup opens.
        assertEquals(PremiumScreenActivity.class.getName(), tap(R.id.navCloudBackup).getComponent().getClassName());
        BaseActivity.isPremium = true;
        assertEquals(CloudBackupActivity.class.getName(), tap(R.id.navCloudBackup).getComponent().getClassName());
    }

    @Test
    public void cloudBackupBelowApi30AsksDexterThenOpensPremium() {
        // Below API 30 the access request goes through Dexter's runtime permission screen.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        shadowOf(app).checkActivities(true);
        Intent dexter = tap(R.id.navCloudBackup);
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        // The system's permission screen is not among Robolectric's activities.
        shadowOf(app).checkActivities(false);
        // Building Dexter's activity makes it issue the permission request.
        DexterActivity screen = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A zeroed array marks every permission as granted, since PERMISSION_GRANTED is 0.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        idle(100);
        assertEquals(PremiumScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a MultiplePermissionsReport through reflection because its constructor and adder are
     * not accessible; passing null gives a report with no denials.
     */
    private static MultiplePermissionsReport report(PermissionDeniedResponse denied) throws Exception {
        Constructor<MultiplePermissionsReport> constructor = MultiplePermissionsReport.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        MultiplePermissionsReport report = constructor.newInstance();
        if (denied != null) {
            Method add = MultiplePermissionsReport.class.getDeclaredMethod("addDeniedPermissionResponse", PermissionDeniedResponse.class);
            add.setAccessible(true);
            add.invoke(report, denied);
        }
        return report;
    }

    @Test
    public void dexterBranchesBelowApi30() throws Exception {
        // With no denials, the listener goes on to the premium screen.
        new PermissionsListener(main).onPermissionsChecked(report(null));
        assertEquals(PremiumScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A permanently denied permission starts nothing and shows a dialog; its positive button
        // opens this app's details settings.
        new PermissionsListener(main).onPermissionsChecked(report(PermissionDeniedResponse.from(Manifest.permission.READ_EXTERNAL_STORAGE, true)));
        assertNull(shadowOf(app).getNextStartedActivity());
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + main.getPackageName(), intent.getDataString());

        // A REQUEST_ONGOING error ends in the generic error toast.
        new PermissionErrorListener(main, 1).onError(DexterError.REQUEST_ONGOING);
        assertEquals(main.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsAndBack() {
        assertEquals(FirstActivity.class.getName(), tap(R.id.scanButton).getComponent().getClassName());
        assertEquals(DeletedContacts.class.getName(), tap(R.id.contactsButton).getComponent().getClassName());
        // Back on the main screen opens ExitScreen instead of closing the app.
        main.onBackPressed();
        Intent exit = shadowOf(app).getNextStartedActivity();
        assertEquals(ExitScreen.class.getName(), exit.getComponent().getClassName());
        ExitScreen screen = Robolectric.buildActivity(ExitScreen.class, exit).setup().get();
        screen.findViewById(R.id.exitButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nativeAdRequestEndsInNativeAdListener() {
        // The flag is set before a second MainActivity is built, so that activity requests a
        // native ad; the request fails in the test and the failure is logged under TAG.
        BaseActivity.isNativeMain = true;
        ShadowLog.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("nativeAdFailed: ")));
    }
}

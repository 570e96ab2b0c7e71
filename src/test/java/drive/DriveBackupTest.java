/*
 * Tests the Drive backup button of the scanned-file tabs from sign-in to the uploaded bytes. The
 * test setup supplies a DriveServer writing into a temporary folder, its URL in the
 * DriveServiceHelper.ROOT_URL system property, an account with an auth token in AccountManager and
 * a Wi-Fi network. setUp puts one five-byte photo into the scan results and opens
 * RecoveredFoldersActivity on its first tab. signIn walks the not-signed-in path through
 * SignInActivity and hands its result back. An upload counts as done when the same bytes appear in
 * the server's folder. tearDown stops the server and clears the property so later tests do not
 * reach a dead address.
 */
package drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.adapters.ScanResults;
import app.cloudbackup.BaseActivity;
import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity;
import com.altevel.recoveryfiles.ui.dashboard.DashboardFragment;
import com.altevel.recoveryfiles.ui.home.HomeFragment;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.api.services.drive.DriveScopes;

import driveserver.DriveServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the Drive backup button of a tab, from the sign-in to the file in the Drive stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DriveBackupTest {
    /**
     * The folder, with the server's files and the photo, is deleted after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private DriveServer server;
    private File driveFolder;
    private RecoveredFoldersActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        driveFolder = tmp.newFolder("drive");
        server = new DriveServer(driveFolder, 0);
        System.setProperty(DriveServiceHelper.ROOT_URL, server.rootUrl());
        Account account = new Account("user@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(account);
        // The token is stored for the auth-token type built from "oauth2:" and the drive.file
        // scope.
        AccountManager.get(app).setAuthToken(account, "oauth2:" + DriveScopes.DRIVE_FILE, "token-1");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Gives the active network Wi-Fi capability so the connectivity check passes;
        // offlineSaysSo undoes this by marking the default network inactive.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);

        File photo = tmp.newFile("photo.jpg");
        // Five known bytes: the upload tests wait for length 5, then compare the exact content.
        Files.write(photo.toPath(), new byte[] {1, 2, 3, 4, 5});
        // ScanResults is static and may still hold another test's files.
        ScanResults.mediaFiles.clear();
        ScanResults.mediaFiles.add(photo);
        RecoveredFoldersActivity.setMode(0);
        activity = Robolectric.buildActivity(RecoveredFoldersActivity.class).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // After setup the primary navigation fragment is the home tab.
        home = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(DriveServiceHelper.ROOT_URL);
    }

    /**
     * Sleeps before each idle so the upload thread can make progress; at most 500 rounds of 10 ms.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Backup button, not signed in: the sign-in dialog; its button, the stand-in's sign-in screen. */
    private void signIn() {
        // Not yet signed in, so the backup button shows a toast and the sign-in dialog instead of
        // uploading.
        home.getBinding().actionIcon.performClick();
        assertEquals("Please login first to upload files", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.signInBtn).performClick();
        // The sign-in screen is started for a result, which the test captures instead of
        // launching.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), request.intent.getComponent().getClassName());
        // Only create() is run; the asserted RESULT_OK shows that the sign-in screen sets its
        // result while creating.
        ActivityController<SignInActivity> screen = Robolectric.buildActivity(SignInActivity.class, request.intent).create();
        ShadowActivity answer = shadowOf(screen.get());
        assertEquals(Activity.RESULT_OK, answer.getResultCode());
        // Delivers that result to the tab's activity; the idle that follows lets its handling post
        // the success toast and dismiss the dialog.
        shadowOf(activity).receiveResult(request.intent, answer.getResultCode(), answer.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Login Successful", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tickedFileGoesToDriveAfterSignIn() throws Exception {
        signIn();
        assertTrue(activity.isSignedIn());
        assertNotNull(activity.getCredential());

        // Ticking all rows gives the backup button something to upload, so it now asks for
        // confirmation.
        home.getBinding().selectAllCheckBox.setChecked(true);
        home.getBinding().actionIcon.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File uploaded = new File(driveFolder, "photo.jpg");
        waitFor(() -> uploaded.length() == 5);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, Files.readAllBytes(uploaded.toPath()));
        // The log line comes once the upload call returns; the toast is checked only after it.
        waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.startsWith("File uploaded to Drive: ")));
        assertEquals("File Uploaded to Google Drive", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void folderSettingPutsTheFileInThatFolder() throws Exception {
        // commit() writes synchronously, so the folder name is in place before the upload reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("folderName", "backup-folder").commit();
        signIn();
        home.getBinding().selectAllCheckBox.setChecked(true);
        home.getBinding().actionIcon.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file lands in a subfolder named after the setting instead of the Drive root.
        waitFor(() -> new File(driveFolder, "backup-folder/photo.jpg").length() == 5);
    }

    // A sign-in that ends after the tab is gone (the screen was recreated meanwhile): no toast, no crash.
    @Test
    public void signInEndingAfterTheTabIsGoneDoesNotCrash() {
        ActivityController<RecoveredFoldersActivity> screen = Robolectric.buildActivity(RecoveredFoldersActivity.class).setup();
        screen.get().binding.navView.setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = screen.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        DashboardFragment videos = (DashboardFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // On the videos tab, deleteIcon is the control that brings up the sign-in dialog.
        videos.getBinding().deleteIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.signInBtn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen.get()).getNextStartedActivityForResult();
        ShadowActivity answer = shadowOf(Robolectric.buildActivity(SignInActivity.class, request.intent).create().get());
        // The result is delivered, but its handling has not run yet because the looper is not
        // idled.
        shadowOf(screen.get()).receiveResult(request.intent, answer.getResultCode(), answer.getResultIntent());

        // Recreating the screen detaches the videos tab before the queued handling runs.
        screen.recreate();
        assertFalse(videos.isAdded());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The latest toast is still the earlier prompt; no success toast was shown for the
        // detached tab.
        assertEquals("Please login first to upload files", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineSaysSo() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With the default network inactive, the button only toasts.
        shadowOf(cm).setDefaultNetworkActive(false);
        home.getBinding().actionIcon.performClick();
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backupSwitchedOffIsTurnedOn() {
        // Backup is switched off in preferences before the click.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(BaseActivity.BACKUP_KEY, false).commit();
        home.getBinding().actionIcon.performClick();
        // The click turns backup on in both the static flag and the stored preference, and stops
        // there without a dialog.
        assertTrue(BaseActivity.isBackupEnabled);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(BaseActivity.BACKUP_KEY, false));
        assertNull(ShadowDialog.getLatestDialog());
    }
}

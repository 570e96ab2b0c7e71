/*
 * Drives the cloud backup screen under Robolectric through one sign-in and sign-out round trip,
 * and checks how its two upload buttons react in each state. setUp gives the shadow account
 * manager one Google account, reports Wi-Fi on the active network and clears the two static
 * AppState upload flags, which could otherwise carry a value over from an earlier test. The test
 * first sees uploads refused. It then answers the sign-in request by running SignInActivity on the
 * request's own intent and feeding its result back, and sees uploads allowed until sign-out.
 */
package drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.state.AppState;
import com.altevel.recoveryfiles.activities.CloudBackupActivity;
import com.altevel.recoveryfiles.activities.FirstActivity;
import com.google.android.gms.auth.api.signin.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** Job 12: the cloud backup screen signs in and out; its upload buttons need a sign-in. */
@RunWith(RobolectricTestRunner.class)
public class DriveCloudScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The address the login text is expected to show once sign-in completes.
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.google"));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Capabilities with Wi-Fi transport are tied to the active network, so asking the
        // connectivity manager about the current network reports Wi-Fi.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        AppState.isUploadFromCloud = false;
        AppState.isUploadFromDevice = false;
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void signsInAndOutAndUploadsNeedASignIn() {
        // setup() takes the activity through create, start and resume, so its binding and click
        // listeners are in place before the clicks.
        CloudBackupActivity screen = Robolectric.buildActivity(CloudBackupActivity.class).setup().get();
        screen.binding.uploadCloudButton.performClick();
        assertEquals("Please login first to upload files", ShadowToast.getTextOfLatestToast());
        screen.binding.uploadDeviceButton.performClick();
        // Without a sign-in, the device upload starts no activity and sets neither flag.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(AppState.isUploadFromCloud || AppState.isUploadFromDevice);

        screen.binding.signInButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        assertEquals(SignInActivity.class.getName(), request.intent.getComponent().getClassName());
        // The sign-in activity is only created; its result code and data are then delivered to the
        // screen as if it had finished.
        ShadowActivity answer = shadowOf(Robolectric.buildActivity(SignInActivity.class, request.intent).create().get());
        shadowOf(screen).receiveResult(request.intent, answer.getResultCode(), answer.getResultIntent());
        // Runs anything posted to the main looper while the result was handled, before the label
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Login from: user@example.com", text(screen.binding.loginText));
        assertEquals(screen.getString(com.altevel.delta.recovery.files.R.string.sign_out), text(screen.binding.signOutButton));
        assertNotNull(screen.getCredential());

        // With a credential present, the same button that showed the toast now sets the cloud flag
        // and moves on to FirstActivity.
        screen.binding.uploadCloudButton.performClick();
        assertTrue(AppState.isUploadFromCloud);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());

        // Signing out restores the sign-in label, and the device upload is refused again with the
        // same toast.
        screen.binding.signOutButton.performClick();
        assertEquals(screen.getString(com.altevel.delta.recovery.files.R.string.sign_in), text(screen.binding.signInButton));
        assertFalse(screen.isSignedIn());
        screen.binding.uploadDeviceButton.performClick();
        assertFalse(AppState.isUploadFromDevice);
        assertEquals("Please login first to upload files", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Acts as one callback object for several APIs. It handles navigation-bar selection, HTTP upload
 * of gzip-compressed JSON event batches, recording dropped events, client-metrics access,
 * rescheduling transport contexts, remote-config completion, permission errors, sign-in success or
 * failure, and native-ad loads. Each instance holds a target and a kind, both fixed at
 * construction. Every callback casts target to the type its branch expects, so an instance must be
 * registered only where that pair matches; otherwise the cast fails with ClassCastException when
 * the callback fires. onNavigationItemSelected, onError and onFailure ignore kind entirely.
 */
package app.callbacks;

import android.app.Dialog;
import android.database.Cursor;
import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import app.cloudbackup.BaseActivity;
import app.cloudbackup.NativeAdListener;

import ads.AdManager;

import datatransport.CctTransportBackend;
import datatransport.SQLiteEventStoreFunction;
import datatransport.Uploader;
import datatransport.WorkInitializer;
import util.LogMessages;

import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.altevel.recoveryfiles.activities.CloudBackupActivity;
import com.altevel.recoveryfiles.activities.MainActivity;
import com.altevel.recoveryfiles.activities.PremiumScreenActivity;
import com.altevel.recoveryfiles.activities.SplashActivity;
import com.altevel.recoveryfiles.ui.dashboard.DashboardFragment;
import com.altevel.recoveryfiles.ui.documents.DocumentsFragment;
import com.altevel.recoveryfiles.ui.home.HomeFragment;
import com.altevel.recoveryfiles.ui.notifications.NotificationsFragment;

import databinding.ActivityBinding;

import drive.DriveServiceHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.google.android.material.navigation.NavigationBarView;

import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

/**
 * Routes each callback to the handler chosen by {@code kind}; {@code target} is the object the handler works on.
 */
public final class CallbackDispatcher implements NavigationBarView.OnItemSelectedListener, SynchronizationGuard.CriticalSection, SQLiteEventStoreFunction, OnSuccessListener, PermissionRequestErrorListener, OnCompleteListener, NativeAd.OnNativeAdLoadedListener, OnFailureListener
{
    /**
     * The runtime type must fit the branch that will run. For example, it is a NavController for
     * onNavigationItemSelected, a CctTransportBackend for apply with kind 1, and a SplashActivity
     * for onComplete with any kind but 9.
     */
    public final Object target;

    /**
     * Picks the branch inside each callback. apply uses 1, execute uses 2 and 3, onComplete uses 9, and
     * onSuccess uses 7, 12 and 14. Any other value takes that method's default branch.
     */
    public final int kind;

    /**
     * Nothing is validated here, so a wrong target and kind pair only fails when the callback
     * runs.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Navigates to the destination whose id equals the menu item's id. It returns true only if the
     * new current destination then matches that item according to AdManager.matchDestination. Both
     * a current destination and its parent graph are required; requireNonNull throws
     * NullPointerException otherwise. An id unknown to the graph makes navigate throw
     * IllegalArgumentException, which is swallowed, so the method returns false and the bar does
     * not select the item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        NavController navController = (NavController) this.target;
        NavDestination currentDestination = navController.getCurrentDestination();
        Objects.requireNonNull(currentDestination);
        NavGraph parent = currentDestination.getParent();
        Objects.requireNonNull(parent);
        int animationDuration;
        int animationDuration2;
        int animationDuration3;
        int animationDuration4;
        // Activity destinations get the view-animation resources from R.anim, and every other
        // destination gets the animator resources from R.animator. The four variables hold
        // resource ids for enter, exit, pop-enter and pop-exit in that order.
        if (parent.findNode(item.getItemId()) instanceof ActivityNavigator.Destination) {
            animationDuration = com.altevel.delta.recovery.files.R.anim.nav_default_enter_anim;
            animationDuration2 = com.altevel.delta.recovery.files.R.anim.nav_default_exit_anim;
            animationDuration3 = com.altevel.delta.recovery.files.R.anim.nav_default_pop_enter_anim;
            animationDuration4 = com.altevel.delta.recovery.files.R.anim.nav_default_pop_exit_anim;
        } else {
            animationDuration = com.altevel.delta.recovery.files.R.animator.nav_default_enter_anim;
            animationDuration2 = com.altevel.delta.recovery.files.R.animator.nav_default_exit_anim;
            animationDuration3 = com.altevel.delta.recovery.files.R.animator.nav_default_pop_enter_anim;
            animationDuration4 = com.altevel.delta.recovery.files.R.animator.nav_default_pop_exit_anim;
        }
        int startDestinId;
        boolean saveState;
        // Items outside the secondary category pop back to the graph's start destination
        if ((item.getOrder() & 0x30000) == 0) {
            // With inclusive set to false, popping up to the start destination removes everything
            // above it, so switching between top-level items does not keep growing the back stack.
            // The -1 in the other branch is the builder's "no pop-up target" value, which leaves
            // the back stack as it is.
            startDestinId = navController.getGraph().getStartDestination();
            saveState = true;
        } else {
            startDestinId = -1;
            saveState = false;
        }
        // Single-top launch reuses the destination instead of pushing a second copy when the
        // current item is selected again.
        NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(startDestinId, false).setEnterAnim(animationDuration).setExitAnim(animationDuration2).setPopEnterAnim(animationDuration3).setPopExitAnim(animationDuration4).build();
        try {
            navController.navigate(item.getItemId(), null, navOptions);
            NavDestination newDestination = navController.getCurrentDestination();
            // The double negation reduces to this: the call succeeds only when a destination
            // exists after navigating and it matches the selected item.
            if(!(Objects.isNull(newDestination) || !AdManager.matchDestination(newDestination, item.getItemId()))) {
                return true;
            }
        } catch (IllegalArgumentException e) {
        }
        return false;
    }

    /**
     * Kind 1 sends one HTTP request and returns a CctTransportBackend.HttpResponse. Every other
     * kind reads a cursor of dropped-event rows and returns null. Any Throwable, including checked
     * IOException from the connection, is rethrown unchanged through sneakyThrow, because this
     * function interface declares no checked exceptions.
     */
    @Override
    public Object apply(Object p0) {
        try {
            switch (this.kind) {
                case 1:
                    CctTransportBackend backend = (CctTransportBackend) this.target;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) p0;
                    Objects.requireNonNull(backend);
                    Logging.i("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms (30 seconds); the read timeout
                    // comes from the backend instance.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here, so a 301, 302 or 307 response reaches the
                    // status check below and is returned with its Location URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.6"));
                    // These headers declare the body as gzip-compressed JSON and ask for a gzip
                    // response, which matches the stream wrapping below.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is sent only when the request carries a key.
                    if (request.apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", request.apiKey);
                    }
                    // Try-with-resources closes the gzip stream before the response code is read,
                    // so the compressed body and its gzip trailer are complete before the server
                    // replies.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        backend.dataEncoder.encode(request.requestBody, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // An IOException thrown while reading the response is not caught locally. It
                    // reaches the outer catch and propagates unchecked.
                    int responseCode = httpURLConnection.getResponseCode();
                    Logging.i("CctTransportBackend", "Status Code: %d", responseCode);
                    Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // Worked cases: 302 skips to the Location branch; 404 returns (404, null, 0);
                    // only 200 parses a body.
                    if (!(responseCode == 302 || responseCode == 301 || responseCode == 307)) {
                        if (responseCode != 200) {
                            return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream inputStream2 = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            // The third field of the response is the wait in milliseconds before
                            // the next request, taken from the parsed JSON.
                            return new CctTransportBackend.HttpResponse(responseCode, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(inputStream2))).getNextRequestWaitMillis());
                        }
                    }
                    String headerField = httpURLConnection.getHeaderField("Location");
                    // A redirect result carries the Location header as a URL and a wait of 0.
                    return new CctTransportBackend.HttpResponse(responseCode, new URL(headerField), 0L);
                default:
                    // Column 0 of each row holds a count and column 1 a log source. Each row is
                    // recorded as dropped with reason MAX_RETRIES_REACHED. An empty cursor records
                    // nothing.
                    SQLiteEventStore eventStore = (SQLiteEventStore) this.target;
                    Cursor cursor = (Cursor) p0;
                    Objects.requireNonNull(eventStore);
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String logSource = cursor.getString(1);
                        eventStore.recordLogEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource);
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs inside a SynchronizationGuard critical section. Kind 2 returns the loaded client
     * metrics, kind 3 resets the uploader's metrics store and returns null, and every other kind
     * reschedules work.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 2:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 3:
                ((Uploader) this.target).clientHealthMetricsStore.resetClientMetrics();
                return null;
            default:
                // Each active context loaded from the store is passed to the scheduler with the
                // argument 1. If there are no active contexts, nothing is scheduled.
                WorkInitializer initializer = (WorkInitializer) this.target;
                for (TransportContext context : initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1);
                }
                return null;
        }
    }

    /**
     * Both branches log the fetch outcome and then copy remote-config booleans into static
     * BaseActivity fields. Kind 9 works on a PremiumScreenActivity; every other kind works on a
     * SplashActivity, which also reads ad flags and starts ad loads.
     */
    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 9:
                PremiumScreenActivity premiumScreenActivity = (PremiumScreenActivity) this.target;
                Object exception;
                String str;
                // On success the task result is cast to Boolean only for logging; on failure the
                // task's exception is logged instead.
                if (task.isSuccessful()) {
                    exception = (Boolean) task.getResult();
                    str = "Config params updated: ";
                } else {
                    exception = task.getException();
                    str = "Fetch failed  ";
                }
                Log.d("TAG", LogMessages.startMessage(str).append(exception).toString());
                FirebaseRemoteConfig firebaseRemoteConfig = premiumScreenActivity.remoteConfig;
                // The flags are read whether the fetch succeeded or failed, so they take whatever
                // values the config currently holds. If remoteConfig is null, every flag becomes
                // false. Because the fields are static, they are shared across all activities
                // until the next completion overwrites them.
                BaseActivity.isOptionalUpdate = firebaseRemoteConfig != null && firebaseRemoteConfig.getBoolean("is_optional_update");
                BaseActivity.isForceUpdate = firebaseRemoteConfig != null && firebaseRemoteConfig.getBoolean("is_force_update");
                BaseActivity.isUpdateEnabled = firebaseRemoteConfig != null && firebaseRemoteConfig.getBoolean("is_update_enable");
                BaseActivity.isDomainVerified = firebaseRemoteConfig != null && firebaseRemoteConfig.getBoolean("domain_verified");
                Log.d("TAG", LogMessages.appendField(LogMessages.appendField(LogMessages.appendField(LogMessages.startMessage("initRemoteConfig isUpdateYes: "), BaseActivity.isOptionalUpdate, "TAG", "initRemoteConfig isUpdateEnable: "), BaseActivity.isUpdateEnabled, "TAG", "initRemoteConfig isUpateM: "), BaseActivity.isForceUpdate, "TAG", "initRemoteConfig isDomainVerify  : ").append(BaseActivity.isDomainVerified).toString());
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Object exception2;
                String str2;
                if (task.isSuccessful()) {
                    exception2 = (Boolean) task.getResult();
                    str2 = "Config params updated: ";
                } else {
                    exception2 = task.getException();
                    str2 = "Fetch failed  ";
                }
                Log.d("TAG", LogMessages.startMessage(str2).append(exception2).toString());
                FirebaseRemoteConfig splashRemoteConfig = splashActivity.remoteConfig;
                // This is the same copy as the kind 9 branch, but it uses the splash activity's
                // config instance.
                BaseActivity.isOptionalUpdate = splashRemoteConfig != null && splashRemoteConfig.getBoolean("is_optional_update");
                BaseActivity.isForceUpdate = splashRemoteConfig != null && splashRemoteConfig.getBoolean("is_force_update");
                BaseActivity.isUpdateEnabled = splashRemoteConfig != null && splashRemoteConfig.getBoolean("is_update_enable");
                BaseActivity.isDomainVerified = splashRemoteConfig != null && splashRemoteConfig.getBoolean("domain_verified");
                Log.d("TAG", LogMessages.appendField(LogMessages.appendField(LogMessages.appendField(LogMessages.startMessage("initRemoteConfig isUpdateYes: "), BaseActivity.isOptionalUpdate, "TAG", "initRemoteConfig isUpdateEnable: "), BaseActivity.isUpdateEnabled, "TAG", "initRemoteConfig isUpateM: "), BaseActivity.isForceUpdate, "TAG", "initRemoteConfig isDomainVerify  : ").append(BaseActivity.isDomainVerified).toString());
                // Only the splash branch reads the ad-placement flags; the kind 9 branch leaves
                // these static fields unchanged.
                BaseActivity.isSplashInterstitial = splashRemoteConfig != null && splashRemoteConfig.getBoolean("interstitial_splash");
                BaseActivity.isNativePrivacy = splashRemoteConfig != null && splashRemoteConfig.getBoolean("native_privacy");
                BaseActivity.isNativeMain = splashRemoteConfig != null && splashRemoteConfig.getBoolean("native_main");
                BaseActivity.isInterRecover = splashRemoteConfig != null && splashRemoteConfig.getBoolean("interstitial_recover_files");
                BaseActivity.isInterContact = splashRemoteConfig != null && splashRemoteConfig.getBoolean("interstitial_recover_contacts");
                BaseActivity.isInterDownload = splashRemoteConfig != null && splashRemoteConfig.getBoolean("inter_download");
                Log.d("TAG", LogMessages.appendField(LogMessages.appendField(LogMessages.appendField(LogMessages.appendField(LogMessages.appendField(LogMessages.startMessage("initRemoteConfig isSplashInter: "), BaseActivity.isSplashInterstitial, "TAG", "initRemoteConfig isNativePrivacy: "), BaseActivity.isNativePrivacy, "TAG", "initRemoteConfig isNativeMain: "), BaseActivity.isNativeMain, "TAG", "initRemoteConfig isInterRecover: "), BaseActivity.isInterRecover, "TAG", "initRemoteConfig isInterContact: "), BaseActivity.isInterContact, "TAG", "initRemoteConfig isInterDownload: ").append(BaseActivity.isInterDownload).toString());
                // The interstitial loads only when its flag is true and the activity has an
                // AdManager. The activity serves as both the context and the load listener.
                if (BaseActivity.isSplashInterstitial && splashActivity.adManager != null) {
                    splashActivity.adManager.getInterstitialLoader().loadInterstitialAd(splashActivity, splashActivity.getString(com.altevel.delta.recovery.files.R.string.inter_splash), splashActivity);
                }
                if (BaseActivity.isNativeMain && splashActivity.adManager != null) {
                    // The native ad loads with a new NativeAdListener each time this branch runs.
                    splashActivity.adManager.getNativeLoader().loadNativeAd(splashActivity, splashActivity.getString(com.altevel.delta.recovery.files.R.string.native_main), new NativeAdListener());
                }
                return;
        }
    }

    /**
     * Reports any permission-request error as a generic toast on MainActivity; the DexterError
     * itself is not inspected.
     */
    @Override
    public void onError(DexterError p0) {
        MainActivity mainActivity = (MainActivity) this.target;
        String string = mainActivity.getString(com.altevel.delta.recovery.files.R.string.error_occurred);
        mainActivity.showToast(string);
    }

    /**
     * Every instance routes here to a DocumentsFragment, whatever its kind. The fragment's dialog
     * must be non-null. Unlike the onSuccess branches there is no isAdded check, so getString
     * expects the fragment to still be attached to a context.
     */
    @Override
    public void onFailure(Exception exc) {
        DocumentsFragment documentsFragment = (DocumentsFragment) this.target;
        Dialog dialog = documentsFragment.dialog;
        dialog.dismiss();
        String string = documentsFragment.getString(com.altevel.delta.recovery.files.R.string.error_occurred);
        documentsFragment.showToast(string);
        Log.e("TAG", "Unable to sign in.", exc);
    }

    /**
     * obj must be a GoogleSignInAccount. Each branch logs the account email and, on its own
     * screen, stores a new DriveServiceHelper as the credential and refreshes the signed-in UI.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 7:
                CloudBackupActivity cloudBackupActivity = (CloudBackupActivity) this.target;
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                Log.d("TAG", "Signed in as " + googleSignInAccount.getEmail());
                ActivityBinding activityBinding = cloudBackupActivity.binding;
                ((MaterialTextView) activityBinding.loginText).setText(LogMessages.startMessage("Login from: ").append(googleSignInAccount.getEmail()).toString());
                ActivityBinding activityBinding2 = cloudBackupActivity.binding;
                ((MaterialButton) activityBinding2.signOutButton).setText(cloudBackupActivity.getString(com.altevel.delta.recovery.files.R.string.sign_out));
                // The credential wraps a Drive service built from the application context, the
                // account and the app name string.
                cloudBackupActivity.credential =
                        new DriveServiceHelper(DriveServiceHelper.createService(cloudBackupActivity.getApplicationContext(), googleSignInAccount, cloudBackupActivity.getString(com.altevel.delta.recovery.files.R.string.app_name)));
                Log.d("\"TAG\"", LogMessages.startMessage("handleSignInResult: ").append(cloudBackupActivity.describeCredential()).toString());
                cloudBackupActivity.updateSignedInUi();
                return;
            case 12:
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                GoogleSignInAccount googleSignInAccount2 = (GoogleSignInAccount) obj;
                Log.d("TAG", "Signed in as " + googleSignInAccount2.getEmail());
                // As in kinds 14 and 15, only the dialog dismissal runs once the fragment is
                // detached: the toast needs its context, the credential its host activity.
                if (dashboardFragment.isAdded()) {
                    dashboardFragment.showToast("Login Successful");
                }
                // The dialog is dismissed even when the fragment is detached, so it must be
                // non-null whenever a kind 12 result arrives.
                Dialog dialog = dashboardFragment.dialog;
                dialog.dismiss();
                if (dashboardFragment.isAdded()) {
                    FragmentActivity activity = dashboardFragment.requireActivity();
                    // The host activity must extend BaseActivity.
                    BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.credential =
                            new DriveServiceHelper(DriveServiceHelper.createService(dashboardFragment.requireContext(), googleSignInAccount2, dashboardFragment.getString(com.altevel.delta.recovery.files.R.string.app_name)));
                    Log.d("TAG", LogMessages.startMessage("handleSignInResult: ").append(((BaseActivity) activity).describeCredential()).toString());
                    ((BaseActivity) activity).updateSignedInUi();
                }
                return;
            case 14:
                HomeFragment homeFragment = (HomeFragment) this.target;
                GoogleSignInAccount googleSignInAccount3 = (GoogleSignInAccount) obj;
                Log.d("TAG", "Signed in as " + googleSignInAccount3.getEmail());
                // The toast needs the fragment's context, so it shows only while added.
                if (homeFragment.isAdded()) {
                    homeFragment.showToast("Login Successful");
                }
                Dialog dialog3 = homeFragment.dialog;
                dialog3.dismiss();
                // The dialog dismissal runs even when detached. The credential and the UI update
                // only run while the fragment is added.
                if (homeFragment.isAdded()) {
                    FragmentActivity requireActivity3 = homeFragment.requireActivity();
                    BaseActivity baseActivity3 = (BaseActivity) requireActivity3;
                    // The Drive service is built from the fragment's context. It is stored on the
                    // host activity, which must extend BaseActivity.
                    baseActivity3.credential =
                            new DriveServiceHelper(DriveServiceHelper.createService(homeFragment.requireContext(), googleSignInAccount3, homeFragment.getString(com.altevel.delta.recovery.files.R.string.app_name)));
                    // requireActivity returns the same host activity fetched above, so the log and
                    // the UI update act on the activity that now holds the new credential.
                    BaseActivity baseActivity4 = (BaseActivity) homeFragment.requireActivity();
                    Log.d("TAG", LogMessages.startMessage("handleSignInResult: ").append(baseActivity4.describeCredential()).toString());
                    baseActivity4.updateSignedInUi();
                }
                return;
            default:
                // Every kind other than 7, 12 and 14 lands here, so any such instance must target
                // a NotificationsFragment.
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.target;
                GoogleSignInAccount googleSignInAccount4 = (GoogleSignInAccount) obj;
                Log.d("TAG", "Signed in as " + googleSignInAccount4.getEmail());
                // Same guards as kind 14: the toast, the credential and the UI update only run
                // while the fragment is added.
                if (notificationsFragment.isAdded()) {
                    notificationsFragment.showToast("Login Successful");
                }
                Dialog dialog4 = notificationsFragment.dialog;
                dialog4.dismiss();
                if (notificationsFragment.isAdded()) {
                    FragmentActivity requireActivity4 = notificationsFragment.requireActivity();
                    BaseActivity baseActivity5 = (BaseActivity) requireActivity4;
                    baseActivity5.credential =
                            new DriveServiceHelper(DriveServiceHelper.createService(notificationsFragment.requireContext(), googleSignInAccount4, notificationsFragment.getString(com.altevel.delta.recovery.files.R.string.app_name)));
                    BaseActivity baseActivity6 = (BaseActivity) notificationsFragment.requireActivity();
                    Log.d("TAG", LogMessages.startMessage("handleSignInResult: ").append(baseActivity6.describeCredential()).toString());
                    baseActivity6.updateSignedInUi();
                }
                return;
        }
    }

    // Loaded native ads need no handling here.
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

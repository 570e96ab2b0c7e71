/*
 * Builds a Drive API client for a signed-in account and pairs it with a single-thread executor.
 * Callers create the service with createService, wrap it in a helper, and submit work such as
 * UploadTask to executor. Tasks on that executor run one at a time, in the order they were
 * submitted.
 */
package drive;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The Drive helper: the signed-in account's Drive service and the executor uploads run on.
 */
public class DriveServiceHelper {
    /** Setting (system property) naming the Drive server; the default is Google's. */
    public static final String ROOT_URL = "drive.root.url";

    /**
     * Each helper gets its own single worker thread, so uploads submitted to it never overlap.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Drive service;

    public DriveServiceHelper(Drive service) {
        this.service = service;
    }

    /** A Drive service that sends the account's OAuth token for the Drive file scope. */
    public static Drive createService(Context context, GoogleSignInAccount account, String appName) {
        // The initializer captures the application context rather than the caller's, so the built
        // service keeps no reference to an activity.
        Context app = context.getApplicationContext();
        // The initializer runs for every request, so a token is fetched each time rather than
        // stored, and getToken must not be called on the main thread. The root URL property is
        // read once per createService call; when it is unset, Drive.DEFAULT_ROOT_URL is used.
        return new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(),
                request -> request.getHeaders().setAuthorization("Bearer "
                        + GoogleAuthUtil.getToken(app, account.getAccount(), "oauth2:" + DriveScopes.DRIVE_FILE)))
                .setRootUrl(System.getProperty(ROOT_URL, Drive.DEFAULT_ROOT_URL))
                .setApplicationName(appName)
                .build();
    }
}

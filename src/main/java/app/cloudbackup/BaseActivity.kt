/*
 * Shared base for the app's screens. The companion holds process-wide flags that every activity
 * reads, while each instance holds the signed-in Google account and the DriveServiceHelper that
 * sign-in listeners set from outside. googleCredential, googleAccount, refreshState and
 * showMessage are second names that read or write the same fields as their counterparts. The
 * backup setting lives in the default shared preferences under BACKUP_KEY and is mirrored into
 * isBackupEnabled.
 */
package app.cloudbackup

import android.app.ProgressDialog
import android.preference.PreferenceManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import drive.DriveServiceHelper

/**
 * Base of the app's activities: the Remote Config flags shared by every screen, the Drive backup
 * state (signed-in account and Drive helper) and the toast / progress helpers.
 */
open class BaseActivity : AppCompatActivity() {

    companion object {
        /** Read by the backup buttons; prepareBackup refreshes it from the stored setting. */
        @JvmField var isBackupEnabled = true
        /**
         * Property view of isBackupEnabled; both names read and write the one static field.
         */
        var backupEnabled: Boolean
            get() = isBackupEnabled
            set(value) { isBackupEnabled = value }

        /** Set only by a completed purchase check; nothing here sets it. */
        @JvmField var isPremium = false

        // Remote Config flags (CallbackDispatcher.onComplete)
        @JvmField var isOptionalUpdate = false
        /**
         * Every flag starts false, so a screen that reads them before the config callback runs
         * sees every feature off.
         */
        @JvmField var isForceUpdate = false
        @JvmField var isUpdateEnabled = false
        @JvmField var isDomainVerified = false
        @JvmField var isSplashInterstitial = false
        @JvmField var isNativePrivacy = false
        @JvmField var isNativeMain = false
        @JvmField var isInterRecover = false
        @JvmField var isInterContact = false
        @JvmField var isInterDownload = false

        const val BACKUP_KEY = "backup"
    }

    /** The Drive helper of the signed-in account. */
    @JvmField var credential: DriveServiceHelper? = null
    var googleCredential: DriveServiceHelper?
        get() = credential
        set(value) { credential = value }

    fun getCredential(): DriveServiceHelper? = credential

    var account: GoogleSignInAccount? = null
    var googleAccount: GoogleSignInAccount?
        get() = account
        set(value) { account = value }

    /** The account the Drive helper is built for. */
    fun accountName(): GoogleSignInAccount? = account

    /**
     * Returns the account field, the same value as accountName.
     */
    fun getBackupScopes(): GoogleSignInAccount? = account

    /** Signed in when Google sign-in has a cached account. */
    fun isSignedIn(): Boolean = GoogleSignIn.getLastSignedInAccount(this) != null

    fun describeCredential(): Any? = credential

    /** Takes the account that sign-in now has. */
    open fun updateSignedInUi() {
        // getLastSignedInAccount gives null when signed out, so this call then clears account;
        // credential is left as it was.
        account = GoogleSignIn.getLastSignedInAccount(this)
    }

    /** Reads the stored backup setting into isBackupEnabled. */
    fun prepareBackup() {
        // A missing key defaults to true, so backup counts as on until a false value is stored.
        isBackupEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(BACKUP_KEY, true)
    }

    fun refreshState() = prepareBackup()

    /** Turns backup on (stored), for when the user asks for a backup while it is off. */
    fun enableBackup() {
        // The stored value and the static are set together, so a later prepareBackup reads back
        // the same true.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(BACKUP_KEY, true).apply()
        isBackupEnabled = true
    }

    fun disableBackup() = enableBackup()

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(message: String) = showToast(message)

    private var progressDialog: ProgressDialog? = null

    fun showProgress(message: String) {
        // Each call builds a new dialog and replaces the reference to any earlier one, so
        // hideProgress can close only the latest.
        progressDialog = ProgressDialog(this).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    fun hideProgress() {
        // Does nothing when no dialog was ever shown or when it is already closed.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /** Whether back should first try an interstitial; the screen clears it once tried. */
    @JvmField var showAdOnBack = true
}

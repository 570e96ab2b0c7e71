/*
 * Handles taps on a dashboard control, with the action chosen by the selection number passed in.
 * Selection 0 closes the hosting activity. Any other value runs the Google Drive backup flow on
 * the host, which must be a BaseActivity. That flow refreshes the host's state and turns backup on
 * if it is off. Otherwise it needs a connection and a signed-in account before it stores the
 * account and Drive helper on the host and asks for confirmation; without a sign-in it shows a
 * sign-in dialog kept in the fragment's dialog field.
 */
package app.dashboard

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import app.cloudbackup.BaseActivity
import drive.DriveServiceHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.button.MaterialButton
import com.altevel.delta.recovery.files.R
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity
import com.altevel.recoveryfiles.ui.dashboard.DashboardFragment
import ui.dialogs.DialogClickListener

class DashboardClickListener2(private val fragment: DashboardFragment, private val selection: Int) : View.OnClickListener {

    // true when the active network uses cellular, Wi-Fi or Ethernet transport
    private fun isInternetAvailable(context: Context?): Boolean {
        // A null context, as from a detached fragment, is reported as offline rather than
        // throwing.
        if (context == null) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 29 the check reads the active network's capabilities, and a null result gives
        // false. Older releases use the connected flag of the active NetworkInfo instead.
        return if (Build.VERSION.SDK_INT >= 29) {
            val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetworkInfo = manager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    }

    override fun onClick(v: View?) {

        // Only 0 closes the screen; every other value takes the backup branch.
        when (selection) {
            0 -> {
                if (RecoveredFoldersActivity.C == 1) {
                    // requireActivity throws once the fragment is detached, so each use here is
                    // guarded by isAdded.
                    if (fragment.isAdded) {
                        fragment.requireActivity().finish()
                    }
                } else {
                    if (fragment.isAdded) {
                        fragment.requireActivity().finish()
                    }
                }
            }

            else -> {
                if (fragment.isAdded) {
                    (fragment.requireActivity() as BaseActivity).refreshState()
                    // The flag is read after refreshState, so the branches below see the host's
                    // current state. When it is false, the click only enables backup.
                    if (BaseActivity.backupEnabled) {
                        if (isInternetAvailable(fragment.requireContext())) {

                            // The !! throws if GoogleSignIn holds no last account. The Drive
                            // helper is built for the host's account name, with the app name
                            // passed to the service.
                            if ((fragment.requireActivity() as BaseActivity).isSignedIn()) {
                                (fragment.requireActivity() as BaseActivity).account =
                                    GoogleSignIn.getLastSignedInAccount(fragment.requireContext())!!
                                (fragment.requireActivity() as BaseActivity).credential =
                                    DriveServiceHelper(
                                        DriveServiceHelper.createService(
                                            fragment.requireContext(),
                                            (fragment.requireActivity() as BaseActivity).accountName(),
                                            fragment.getString(R.string.app_name)
                                        )
                                    )

                                // One listener, built with the fragment and the value 1, is
                                // attached to both the Yes and No buttons.
                                val dialogClickListener =
                                    DialogClickListener(fragment, 1)

                                if (fragment.isAdded) {
                                    val builder: AlertDialog.Builder =
                                        AlertDialog.Builder(fragment.requireActivity())
                                    builder.setMessage("Do you want to backup your data on Google Drive?")
                                        .setPositiveButton(
                                            "Yes",
                                            dialogClickListener
                                        ).setNegativeButton(
                                            "No",
                                            dialogClickListener
                                        ).show()
                                }
                            } else {
                                fragment.showToast("Please login first to upload files")

                                if (fragment.isAdded) {
                                    // Assigning fragment.dialog replaces whatever dialog the field
                                    // held before.
                                    fragment.dialog = Dialog(fragment.requireActivity())
                                    fragment.dialog.apply {
                                        // The title feature must be requested before
                                        // setContentView, or the platform throws.
                                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                                        setCancelable(true)
                                        setContentView(com.altevel.delta.recovery.files.R.layout.sign_in_dialog)
                                        // A transparent window background replaces the default
                                        // dialog background, so only the layout's own drawing
                                        // shows.
                                        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    }
                                        .apply {
                                            // The sign-in button gets a DashboardClickListener
                                            // built with the fragment and 2.
                                            findViewById<MaterialButton>(com.altevel.delta.recovery.files.R.id.signInBtn).apply {
                                                setOnClickListener(
                                                    DashboardClickListener(
                                                        fragment,
                                                        2
                                                    )
                                                )
                                            }
                                        }
                                    fragment.dialog.apply { show() }
                                }
                            }
                        } else fragment.showToast("No Internet Connection!")
                    } else
                        (fragment.requireActivity() as BaseActivity).enableBackup()
                }
            }
        }
    }
}

/*
 * Click handler for the home screen that mirrors the documents handler, with mode chosen at
 * construction. Mode 0 finishes the host activity. Any other mode checks the backup setting, the
 * network and the Google sign-in state on a BaseActivity host. It then asks whether to back up to
 * Google Drive or opens a sign-in dialog. Calls that need the activity or context sit behind
 * fragment.isAdded, because requireActivity and requireContext throw once the fragment is
 * detached.
 */
package app.drive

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
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.button.MaterialButton
import com.altevel.delta.recovery.files.R
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity
import com.altevel.recoveryfiles.ui.home.HomeFragment
import ui.dialogs.DialogClickListener
import drive.DriveServiceHelper

class HomeClickListener2(private val fragment: HomeFragment,
                         private val mode: Int)
    : View.OnClickListener {
    override fun onClick(view: View?) {

        when (mode) {

            0 -> {

                // Both FOLDER_MODE branches finish the host activity if the fragment is attached,
                // so in mode 0 the result is the same either way.
                if (RecoveredFoldersActivity.FOLDER_MODE == 1) {
                    if (fragment.isAdded)
                        fragment.requireActivity().finish()

                } else {
                    if (fragment.isAdded)
                        fragment.requireActivity().finish()
                }

            }

            else -> {

                // Nothing runs for a detached fragment. The cast to BaseActivity throws
                // ClassCastException if the host is another activity type.
                if (fragment.isAdded) {
                    (fragment.requireActivity() as BaseActivity).prepareBackup()

                    // prepareBackup runs before isBackupEnabled is read. When the flag is false,
                    // the else branch calls disableBackup and skips the network and sign-in steps.
                    if (BaseActivity.Companion.isBackupEnabled) {
                        // Online when the active network uses cellular, Wi-Fi or Ethernet
                        val context: Context? = fragment.requireContext()
                        val isOnline: Boolean
                        if (context != null) {
                            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            // From Android Q, the active network's capabilities must include
                            // cellular, Wi-Fi or Ethernet. Earlier versions rely on
                            // NetworkInfo.isConnected alone.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                                isOnline = capabilities != null &&
                                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                            } else {
                                val networkInfo = manager.activeNetworkInfo
                                isOnline = networkInfo != null && networkInfo.isConnected
                            }
                        } else {
                            isOnline = false
                        }

                        // With no usable network, the flow ends with the "No Internet Connection!"
                        // toast.
                        if (isOnline) {
                            // When signed in, the activity's googleAccount is set from
                            // GoogleSignIn, and the !! throws on null. googleCredential becomes a
                            // DriveServiceHelper built with the backup scopes and the app name,
                            // set before the prompt is shown.
                            if ((fragment.requireActivity() as BaseActivity).isSignedIn()) {

                                (fragment.requireActivity() as BaseActivity).googleAccount = GoogleSignIn.getLastSignedInAccount(fragment.requireContext())!!

                                (fragment.requireActivity() as BaseActivity).googleCredential = DriveServiceHelper(
                                        DriveServiceHelper.createService(
                                                fragment.requireContext(),
                                                (fragment.requireActivity() as BaseActivity).getBackupScopes(),
                                                fragment.getString(R.string.app_name))
                                )

                                // A DialogClickListener in mode 2 handles both the Yes and No
                                // buttons of the confirmation prompt.
                                if (fragment.isAdded) {
                                    val listener = DialogClickListener(fragment, 2)
                                    val alertDialog = AlertDialog.Builder(fragment.requireActivity())
                                    alertDialog.setMessage("Do you want to backup your data on Google Drive?")
                                    alertDialog.setPositiveButton("Yes", listener)
                                    alertDialog.setNegativeButton("No", listener)
                                    alertDialog.show()
                                }

                            } else {
                                // When not signed in, a toast is shown and fragment.dialog is
                                // replaced with an untitled, cancelable sign_in_dialog.
                                fragment.showToast("Please login first to upload files")

                                if (fragment.isAdded) {
                                    fragment.dialog = Dialog(fragment.requireActivity())
                                    fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    fragment.dialog.setCancelable(true)
                                    fragment.dialog.setContentView(com.altevel.delta.recovery.files.R.layout.sign_in_dialog)

                                    val window = fragment.dialog.window

                                    // The !! expects the dialog to have a window, and the
                                    // transparent background keeps only the layout's own drawing
                                    // visible.
                                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                                    // Sign-in clicks are passed to HomeClickListener in mode 2
                                    // rather than handled here.
                                    fragment.dialog.findViewById<MaterialButton>(com.altevel.delta.recovery.files.R.id.signInBtn).setOnClickListener(
                                            HomeClickListener(fragment, 2))

                                    fragment.dialog.show()
                                }
                            }

                        } else
                            fragment.showToast("No Internet Connection!")

                    } else
                        (fragment.requireActivity() as BaseActivity).disableBackup()

                }

            }

        }

    }
}

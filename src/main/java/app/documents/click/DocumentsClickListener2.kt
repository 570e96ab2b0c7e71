/*
 * Click handler for a documents screen whose action is fixed by the mode passed in. Mode 0 closes
 * the host activity. Any other mode runs a Google Drive backup flow on a BaseActivity host. That
 * flow checks that backup is enabled, that a network is active and that the user is signed in,
 * then shows either a confirmation prompt or a sign-in dialog. The steps are guarded by
 * fragment.isAdded, because requireActivity and requireContext throw once the fragment is
 * detached.
 */
package app.documents.click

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
import app.cloudbackup.ConfirmDialogListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.button.MaterialButton
import com.altevel.delta.recovery.files.R
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity
import com.altevel.recoveryfiles.ui.documents.DocumentsFragment
import drive.DriveServiceHelper

class DocumentsClickListener2(private val fragment: DocumentsFragment,
                              private val mode: Int)
    : View.OnClickListener {

    override fun onClick(view: View?) {

        when (mode) {

            0 -> {

                // In mode 0 the host activity is finished whatever FOLDER_MODE holds, as long as
                // the fragment is still attached.
                if (RecoveredFoldersActivity.FOLDER_MODE == 1) {
                    if (fragment.isAdded)
                        fragment.requireActivity().finish()

                } else {
                    if (fragment.isAdded)
                        fragment.requireActivity().finish()
                }

            }

            else -> {

                // A detached fragment makes the click do nothing. The host is cast to
                // BaseActivity, so any other activity type throws ClassCastException.
                if (fragment.isAdded) {
                    (fragment.requireActivity() as BaseActivity).prepareBackup()

                    // isBackupEnabled is read only after prepareBackup has run. When it is false,
                    // the else branch calls disableBackup and no network check takes place.
                    if (BaseActivity.Companion.isBackupEnabled) {
                        // Online when the active network uses cellular, Wi-Fi or Ethernet
                        val context: Context? = fragment.requireContext()
                        val isOnline: Boolean
                        if (context != null) {
                            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            // From Android Q onward, the capabilities of the active network must
                            // list one of the three transports. Older versions use
                            // NetworkInfo.isConnected, which does not look at the transport.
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

                        // When offline, the only result is the "No Internet Connection!" toast.
                        if (isOnline) {
                            // When signed in, the last Google account is stored on the activity,
                            // and the !! throws if GoogleSignIn returns null. A DriveServiceHelper
                            // is then built from the activity's backup scopes and the app name,
                            // and stored as googleCredential before the prompt appears.
                            if ((fragment.requireActivity() as BaseActivity).isSignedIn()) {

                                (fragment.requireActivity() as BaseActivity).googleAccount = GoogleSignIn.getLastSignedInAccount(fragment.requireContext())!!

                                (fragment.requireActivity() as BaseActivity).googleCredential = DriveServiceHelper(
                                        DriveServiceHelper.createService(
                                                fragment.requireContext(),
                                                (fragment.requireActivity() as BaseActivity).getBackupScopes(),
                                                fragment.getString(R.string.app_name))
                                )

                                // Attachment is checked again before the prompt is built. One
                                // ConfirmDialogListener in mode 1 receives both the Yes and No
                                // clicks.
                                if (fragment.isAdded) {
                                    val listener = ConfirmDialogListener(fragment, 1)
                                    val alertDialog = AlertDialog.Builder(fragment.requireActivity())
                                    alertDialog.setMessage("Do you want to backup your data on Google Drive?")
                                    alertDialog.setPositiveButton("Yes", listener)
                                    alertDialog.setNegativeButton("No", listener)
                                    alertDialog.show()
                                }

                            } else {
                                // When not signed in, a toast is shown and fragment.dialog is
                                // replaced by a cancelable, untitled dialog using the
                                // sign_in_dialog layout.
                                fragment.showToast("Please login first to upload files")

                                if (fragment.isAdded) {
                                    fragment.dialog = Dialog(fragment.requireActivity())
                                    fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    fragment.dialog.setCancelable(true)
                                    fragment.dialog.setContentView(com.altevel.delta.recovery.files.R.layout.sign_in_dialog)

                                    val window = fragment.dialog.window

                                    // The !! assumes the dialog has a window, and the transparent
                                    // background leaves only the layout's own drawing visible.
                                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                                    // Clicks on the sign-in button go to DocumentsClickListener in
                                    // mode 2, not back to this class.
                                    fragment.dialog.findViewById<MaterialButton>(com.altevel.delta.recovery.files.R.id.signInBtn).setOnClickListener(
                                            DocumentsClickListener(fragment, 2))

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

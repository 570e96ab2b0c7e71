/*
 * Handles a header icon click on the audio tab. If the fragment is no longer attached, the click
 * is dropped. Mode 0 finishes the host activity. Any other mode prepares backup and stops if the
 * static backup flag is off, then checks connectivity. If the user is signed in, it stores the
 * Drive account and service on the activity and asks for confirmation. Otherwise it shows a toast
 * and a sign-in dialog, whose button is handled by NotificationsClickListener with kind 2.
 */
package notificationclicks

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
import app.recovery.ui.NotificationsClickListener
import com.altevel.delta.recovery.files.R
import com.altevel.recoveryfiles.ui.notifications.NotificationsFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.button.MaterialButton
import drive.DriveServiceHelper

/**
 * The audio tab's header icons: mode 0 closes the host activity; any other mode runs the Drive
 * backup flow (as HomeClickListener2 and DocumentsClickListener2 do for their tabs).
 */
class NotificationsClickListener2(private val fragment: NotificationsFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // After the fragment is detached, requireActivity and requireContext would throw, so a
        // late click is dropped here before any of them is called.
        if (!fragment.isAdded) return
        if (mode == 0) {
            fragment.requireActivity().finish()
            return
        }
        val activity = fragment.requireActivity() as BaseActivity
        activity.prepareBackup()
        // The flag is read only after prepareBackup has run. When the flag is off, disableBackup
        // is called and nothing else happens.
        if (!BaseActivity.isBackupEnabled) {
            activity.disableBackup()
            return
        }
        // Online when the active network uses cellular, Wi-Fi or Ethernet
        val manager = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On Q and later the active network's capabilities are inspected, and a null result (no
        // active network) counts as offline. Earlier releases use activeNetworkInfo instead.
        val isOnline = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            manager.activeNetworkInfo?.isConnected == true
        }
        if (!isOnline) {
            fragment.showToast("No Internet Connection!")
            return
        }
        if (activity.isSignedIn()) {
            // The account and the Drive service are stored on the activity before the dialog is
            // shown, so they are already set when either button's listener runs.
            activity.googleAccount = GoogleSignIn.getLastSignedInAccount(fragment.requireContext())!!
            activity.googleCredential = DriveServiceHelper(DriveServiceHelper.createService(fragment.requireContext(), activity.getBackupScopes(), fragment.getString(R.string.app_name)))
            // ConfirmDialogListener's default kind uploads the audio tab's ticked files.
            val listener = ConfirmDialogListener(fragment, 2)
            // The same listener object receives both the Yes and the No clicks.
            AlertDialog.Builder(activity)
                .setMessage("Do you want to backup your data on Google Drive?")
                .setPositiveButton("Yes", listener)
                .setNegativeButton("No", listener)
                .show()
        } else {
            fragment.showToast("Please login first to upload files")
            // The dialog is kept in the fragment's dialog field rather than in a local variable,
            // so it stays reachable from the fragment after show.
            fragment.dialog = Dialog(activity)
            fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            fragment.dialog.setCancelable(true)
            fragment.dialog.setContentView(R.layout.sign_in_dialog)
            // A transparent window background means only the sign_in_dialog layout draws, without
            // the default dialog frame behind it.
            fragment.dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            fragment.dialog.findViewById<MaterialButton>(R.id.signInBtn).setOnClickListener(NotificationsClickListener(fragment, 2))
            fragment.dialog.show()
        }
    }
}

/*
 * Handles the buttons on the cloud backup screen, choosing the behaviour from the action number
 * given to the constructor: 0 toggles Google Drive sign-in, and 1 or any other value starts an
 * upload flow. Sign-in first checks that an active network has cellular, Wi-Fi or Ethernet
 * transport. It then builds a Google sign-in client that asks for the Drive file scope and email,
 * stores the client on the activity and launches its sign-in intent. Whether to sign in or out is
 * read from the sign-in button's current text, so that label serves as the signed-in state. The
 * upload actions require activity.isSignedIn() and record the chosen source in AppState before
 * opening FirstActivity.
 */
package app.cloudbackup

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.Toast
import app.state.AppState
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.drive.Drive
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.altevel.delta.recovery.files.R
import com.altevel.recoveryfiles.activities.CloudBackupActivity
import com.altevel.recoveryfiles.activities.FirstActivity

class CloudBackupClickListener(private val activity: CloudBackupActivity, private val action: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Sign in to Google Drive, or sign out when already signed in
            0 -> {
                // The button showing the sign-in label means not signed in; any other text leads
                // to the sign-out branch.
                if ((activity.binding.signInButton as MaterialButton).text == activity.getString(R.string.sign_in)) {
                    var isConnected = true
                    val appContext: Context? = activity.applicationContext
                    // Without an application context the connectivity check cannot run, so the
                    // device is treated as offline.
                    if (appContext != null) {
                        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // API 29 and later use NetworkCapabilities; older versions fall back to
                        // the deprecated activeNetworkInfo.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                            // Because && binds tighter than ||, this reads as: no capabilities, or
                            // none of cellular, Wi-Fi and Ethernet; for example, a network with
                            // only Wi-Fi transport counts as connected.
                            if (capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                                !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                                !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            ) {
                                isConnected = false
                            }
                        } else {
                            val activeNetworkInfo = manager.activeNetworkInfo
                            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                                isConnected = false
                            }
                        }
                    } else {
                        isConnected = false
                    }
                    if (isConnected) {
                        val signInOptions = GoogleSignInOptions.Builder(
                            GoogleSignInOptions.DEFAULT_SIGN_IN
                        )
                            .requestScopes(Drive.SCOPE_FILE)
                            .requestEmail()
                            .build()
                        // The client is kept on the activity so the sign-out branch can call
                        // signOut on the same field later.
                        activity.mGoogleSignInClient =
                            GoogleSignIn.getClient(activity.applicationContext, signInOptions)
                        val intent = activity.mGoogleSignInClient.getSignInIntent()
                        // The activity's result handling must match request code 100 to pick up
                        // the sign-in result.
                        activity.startActivityForResult(intent, 100)
                    } else Toast.makeText(
                        activity.applicationContext,
                        "No Internet Connection!",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Resetting the button text to the sign-in label is what sends the next click
                    // back into the sign-in branch.
                    activity.mGoogleSignInClient.signOut()
                    (activity.binding.driveText as MaterialTextView).text =
                        activity.getString(R.string.sign_in_to_google_drive_for_the_data_backup_upload_your_restored_data_to_avoid_data_loss)
                    (activity.binding.signInButton as MaterialButton).text =
                        activity.getString(R.string.sign_in)
                }
            }
            1 -> {
                if (activity.isSignedIn()) {
                    // The flag is set in shared AppState before FirstActivity starts, and nothing
                    // here clears it afterwards.
                    AppState.isUploadFromCloud = true
                    activity.startActivity(
                        Intent(
                            activity,
                            FirstActivity::class.java
                        )
                    )
                } else {
                    Toast.makeText(
                        activity.applicationContext,
                        "Please login first to upload files",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            else -> {
                // Every action value other than 0 and 1 lands here and marks an upload from the
                // device.
                if (activity.isSignedIn()) {
                    AppState.isUploadFromDevice = true
                    activity.startActivity(
                        Intent(
                            activity,
                            FirstActivity::class.java
                        )
                    )
                } else {
                    Toast.makeText(
                        activity.applicationContext,
                        "Please login first to upload files",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }


    }
}

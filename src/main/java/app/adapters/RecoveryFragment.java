/*
 * Fragment base with helpers for a blocking progress dialog, toasts, MIME lookup, and a Google
 * sign-in client held in a field. showProgress creates the dialog that dismissProgress later
 * closes. So dismissProgress must follow a showProgress call made while the fragment was added.
 */
package app.adapters;

import android.app.ProgressDialog;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import ads.AdManager;
import kotlin.jvm.internal.Intrinsics;

public class RecoveryFragment extends Fragment {


    /**
     * Replaced by each showProgress call; nothing here dismisses an earlier dialog first.
     */
    public ProgressDialog progressDialog;

    public AdManager adManager;

    public GoogleSignInClient googleSignInClient;

    /**
     * Throws if no dialog was ever created. It dismisses only a showing dialog, so a second call
     * does nothing.
     */
    public final void dismissProgress() {
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
        } else if (progressDialog2.isShowing()) {
            ProgressDialog progressDialog3 = this.progressDialog;
            if (progressDialog3 != null) {
                progressDialog3.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                throw null;
            }
        }
    }


    /**
     * Throws if the field was never assigned; nothing in this class assigns it.
     */
    public final GoogleSignInClient getGoogleSignInClient() {
        GoogleSignInClient googleSignInClient2 = this.googleSignInClient;
        if (googleSignInClient2 != null) {
            return googleSignInClient2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGoogleSignInClient");
        throw null;
    }

    /**
     * Reads the extension from the string as URL text and maps it through MimeTypeMap; an unknown
     * extension gives null.
     */
    public final String getMimeType(String str) {
        String mimeTypeFromExtension;
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(str);


        if (fileExtensionFromUrl != null) {
            mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
        } else {
            mimeTypeFromExtension = null;
        }
        return mimeTypeFromExtension;
    }


    public final void showProgress(String str) {
        // When the fragment is not attached, the call does nothing and makes no dialog, so a later
        // dismissProgress can throw.
        if (isAdded()) {
            this.progressDialog = new ProgressDialog(requireActivity());
            ProgressDialog progressDialog2 = this.progressDialog;
            if (progressDialog2 != null) {
                progressDialog2.setMessage(str);
                ProgressDialog progressDialog3 = this.progressDialog;
                if (progressDialog3 != null) {
                    // Not cancelable, so the back key leaves it open until dismissProgress runs.
                    progressDialog3.setCancelable(false);
                    ProgressDialog progressDialog4 = this.progressDialog;
                    if (progressDialog4 != null) {
                        progressDialog4.show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                throw null;
            }
        }
    }

    public final void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        // requireContext throws if the fragment is detached; the message stays up for the long
        // duration.
        Toast.makeText(requireContext(), str, Toast.LENGTH_LONG).show();
    }
}

/*
 * One object serves both roles: it implements both task listener interfaces, and successListener
 * and failureListener are the same instance. On success it logs the returned id at debug level. On
 * failure it logs the exception at error level. Both messages use the tag "TAG".
 */
package utils;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Hears how one Drive upload ended: its success (the new file's id) or its failure.
 * SignInListeners, UploadCallbacks and StoreCallbacks hand out these two listeners.
 */
public final class UploadListeners implements OnSuccessListener<Object>, OnFailureListener {
    public static final UploadListeners successListener = new UploadListeners();
    public static final UploadListeners failureListener = successListener;

    @Override
    public void onSuccess(Object fileId) {
        Log.d("TAG", "File uploaded to Drive: " + fileId);
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("TAG", "Couldn't upload file to Drive.", e);
    }
}

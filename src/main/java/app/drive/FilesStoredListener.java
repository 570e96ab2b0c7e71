/*
 * Finishes the UI after a successful copy run once the fragment's interstitial ad is done, telling
 * the user where the files went and clearing the selection. onCompleted and onFailed do the same
 * work, since by the time this listener is created the files have already been copied; start and
 * cancel are ignored.
 */
package app.drive;


import app.adapters.MediaGridAdapter;
import com.altevel.recoveryfiles.ui.home.HomeFragment;
import listener.FileOperationListener;

public final class FilesStoredListener implements FileOperationListener {
    public final HomeFragment fragment;

    @Override
    public void onStarted() {
    }

    public FilesStoredListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed() {
        fragment.showToast("Files Stored at " + fragment.recoveryFolderPath);
        // The select-all box and each item's check are cleared before the reload, so the next run
        // starts with nothing selected.
        fragment.getBinding().selectAllCheckBox.setChecked(false);

        MediaGridAdapter gridAdapter = fragment.gridAdapter;
        if (gridAdapter != null) {
            gridAdapter.setAllChecked(false);
        }
        fragment.loadImages();
    }

    @Override
    public void onCompleted() {
        fragment.showToast("Files Stored at " + fragment.recoveryFolderPath);
        fragment.getBinding().selectAllCheckBox.setChecked(false);

        MediaGridAdapter gridAdapter = fragment.gridAdapter;
        if (gridAdapter != null) {
            gridAdapter.setAllChecked(false);
        }
        fragment.loadImages();
    }

    @Override
    public void onCancelled() {

    }
}

package app.cloudbackup;

import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Destination-change callback for the recovered-folders screen. It reads the controller's current
 * destination id and ignores the destination passed in.
 */
public final class NavigationDestinationListener implements androidx.navigation.NavController.OnDestinationChangedListener {
    public final RecoveredFoldersActivity activity;

    public NavigationDestinationListener(RecoveredFoldersActivity recoveredFoldersActivity) {
        this.activity = recoveredFoldersActivity;
    }

    @Override
    public final void onDestinationChanged(androidx.navigation.NavController controller, androidx.navigation.NavDestination destination, Bundle bundle) {
        Integer num;
        RecoveredFoldersActivity recoveredFoldersActivity = this.activity;
        int i = RecoveredFoldersActivity.openMode;
        Intrinsics.checkNotNullParameter(recoveredFoldersActivity, "this$0");
        Intrinsics.checkNotNullParameter(destination, "<anonymous parameter 1>");
        // A null current destination or an id outside the four tabs leaves the header untouched.
        androidx.navigation.NavDestination current = controller.getCurrentDestination();
        com.google.android.material.datepicker.c_2 binding;
        if (current != null) {
            num = current.getId();
        } else {
            num = null;
        }
        // Each tab clears filterActive, sets the header text for its file type and resets the
        // action icon to ic_action_select. Home maps to images, dashboard to videos, notifications
        // to audios and documents to documents.
        if (num == null || num.intValue() != R.id.navigation_home) {
            if (num == null || num.intValue() != R.id.navigation_dashboard) {
                if (num == null || num.intValue() != R.id.navigation_notifications) {
                    if (num != null && num.intValue() == R.id.navigation_documents) {
                        // binding is read twice. If it is null at either read, the branch ends in
                        // throw null, so this callback must not fire before binding is assigned.
                        recoveredFoldersActivity.filterActive = false;
                        com.google.android.material.datepicker.c_2 docsBinding = recoveredFoldersActivity.binding;
                        if (docsBinding != null) {
                            ((TextView) docsBinding.b).setText("All Doc File");
                            binding = recoveredFoldersActivity.binding;
                            if (binding != null) {
                                ((ImageFilterView) binding.g).setImageResource(R.drawable.ic_action_select);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                recoveredFoldersActivity.filterActive = false;
                com.google.android.material.datepicker.c_2 audiosBinding = recoveredFoldersActivity.binding;
                if (audiosBinding != null) {
                    ((TextView) audiosBinding.b).setText("All Audios File");
                    binding = recoveredFoldersActivity.binding;
                    if (binding != null) {
                        ((ImageFilterView) binding.g).setImageResource(R.drawable.ic_action_select);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            recoveredFoldersActivity.filterActive = false;
            com.google.android.material.datepicker.c_2 videosBinding = recoveredFoldersActivity.binding;
            if (videosBinding != null) {
                ((TextView) videosBinding.b).setText("All Videos File");
                binding = recoveredFoldersActivity.binding;
                if (binding != null) {
                    ((ImageFilterView) binding.g).setImageResource(R.drawable.ic_action_select);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        recoveredFoldersActivity.filterActive = false;
        com.google.android.material.datepicker.c_2 imagesBinding = recoveredFoldersActivity.binding;
        if (imagesBinding != null) {
            ((TextView) imagesBinding.b).setText("All Images File");
            binding = recoveredFoldersActivity.binding;
            if (binding != null) {
                ((ImageFilterView) binding.g).setImageResource(R.drawable.ic_action_select);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}

/*
 * Keeps the recovered-folders screen's header in step with bottom navigation. Each time the nav
 * controller changes destination, the listener reads the controller's current destination id. For
 * the home, dashboard, notifications and documents destinations, labelled images, videos, audios
 * and documents, it clears the activity's filterActive flag, sets a header label and resets the
 * select icon. Any other destination leaves the screen untouched. The activity's binding must be
 * assigned before navigation starts, because every matched branch throws an uninitialized-property
 * exception when it is null.
 */
package app.cloudbackup;

import android.os.Bundle;

import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity;

import databinding.ActivityRecoveredFoldersBinding;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationDestinationListener implements androidx.navigation.NavController.OnDestinationChangedListener {
    /**
     * Screen whose binding, filterActive flag and header views this listener updates.
     */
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
        // The destination parameter is only null-checked; the id is taken from the controller
        // below.
        Intrinsics.checkNotNullParameter(destination, "<anonymous parameter 1>");
        // A null current destination yields a null id, which matches none of the four tabs, so the
        // method returns without changes.
        androidx.navigation.NavDestination current = controller.getCurrentDestination();
        ActivityRecoveredFoldersBinding binding;
        if (current != null) {
            num = current.getId();
        } else {
            num = null;
        }
        // Each negated test falls through to the next id, and the handling for an id follows the
        // closing brace of its test: documents sits innermost and home comes last. An id matching
        // none of the four simply returns.
        if (num == null || num.intValue() != R.id.navigation_home) {
            if (num == null || num.intValue() != R.id.navigation_dashboard) {
                if (num == null || num.intValue() != R.id.navigation_notifications) {
                    if (num != null && num.intValue() == R.id.navigation_documents) {
                        // Switching tabs drops any active filter before relabelling.
                        recoveredFoldersActivity.filterActive = false;
                        ActivityRecoveredFoldersBinding docsBinding = recoveredFoldersActivity.binding;
                        if (docsBinding != null) {
                            // For example, landing on the documents destination shows "All Doc
                            // File" and the default select icon.
                            docsBinding.headerText.setText("All Doc File");
                            binding = recoveredFoldersActivity.binding;
                            if (binding != null) {
                                // Restores the default select icon for the new tab.
                                binding.selectIcon.setImageResource(R.drawable.ic_action_select);
                                return;
                            } else {
                                // Kotlin's lateinit access error always throws, so the throw null
                                // after it is never reached.
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        // binding was never assigned, so this fails with an exception instead of
                        // touching a null view.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                // Notifications destination: same steps with the audios label.
                recoveredFoldersActivity.filterActive = false;
                ActivityRecoveredFoldersBinding audiosBinding = recoveredFoldersActivity.binding;
                if (audiosBinding != null) {
                    audiosBinding.headerText.setText("All Audios File");
                    binding = recoveredFoldersActivity.binding;
                    if (binding != null) {
                        binding.selectIcon.setImageResource(R.drawable.ic_action_select);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Dashboard destination: same steps with the videos label.
            recoveredFoldersActivity.filterActive = false;
            ActivityRecoveredFoldersBinding videosBinding = recoveredFoldersActivity.binding;
            if (videosBinding != null) {
                videosBinding.headerText.setText("All Videos File");
                binding = recoveredFoldersActivity.binding;
                if (binding != null) {
                    binding.selectIcon.setImageResource(R.drawable.ic_action_select);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Home destination: same steps with the images label.
        recoveredFoldersActivity.filterActive = false;
        ActivityRecoveredFoldersBinding imagesBinding = recoveredFoldersActivity.binding;
        if (imagesBinding != null) {
            imagesBinding.headerText.setText("All Images File");
            binding = recoveredFoldersActivity.binding;
            if (binding != null) {
                binding.selectIcon.setImageResource(R.drawable.ic_action_select);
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

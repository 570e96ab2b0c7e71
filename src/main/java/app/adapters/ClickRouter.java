/*
 * Routes each click by kind to one of several actions on the object held in target. Kinds 0, 1 and
 * any value outside 0 to 6 forward the click to a row checkbox in a media, file or item adapter
 * holder. Kinds 2 to 6 act on an activity: a back press, a premium purchase, closing the recovered
 * screen, toggling select-all, or leaving the start screen. target must have the type its kind
 * expects, or the cast throws ClassCastException.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.billing.BillingConnectionListener;
import app.billing.BillingManager;
import app.cloudbackup.StartupNavigationListener;

import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.activities.ExitScreen;
import com.altevel.recoveryfiles.activities.MainActivity;
import com.altevel.recoveryfiles.activities.PremiumScreenActivity;
import com.altevel.recoveryfiles.activities.RecoveredActivity;
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity;
import com.altevel.recoveryfiles.activities.StartActivity;

import databinding.ActivityRecoveredFoldersBinding;
import databinding.ActivityStartBinding;
import kotlin.jvm.internal.Intrinsics;
import recycler.ItemAdapter;
import viewmodel.SelectionViewModel;

public final class ClickRouter implements View.OnClickListener {

    public final int kind;
    /**
     * The object the action works on; kind fixes its type, e.g. kind 5 needs a
     * RecoveredFoldersActivity.
     */
    public final Object target;

    public ClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MediaGridAdapter.MediaHolder holder = (MediaGridAdapter.MediaHolder) target;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // Clicking the checkbox rather than setting its state lets the checkbox's own
                // change listener update the model, just as a direct tap would.
                holder.checkBox.performClick();
                break;
            }
            case 1: {
                FileListAdapter.FileHolder holder = (FileListAdapter.FileHolder) target;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                holder.checkBox.performClick();
                break;
            }
            case 2: {
                ExitScreen exitScreen = (ExitScreen) target;
                int i = ExitScreen.counter;
                Intrinsics.checkNotNullParameter(exitScreen, "this$0");
                exitScreen.onBackPressed();
                break;
            }
            case 3: {
                PremiumScreenActivity activity = (PremiumScreenActivity) target;
                int i2 = PremiumScreenActivity.counter;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Clicks within 1000 ms of the last accepted one are dropped. For example, a tap
                // at 5400 ms after one at 5000 ms does nothing, while a tap at 6000 ms goes on and
                // resets lastClickTime.
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    // Each accepted click builds a fresh BillingManager with a
                    // StartupNavigationListener for the activity. The billing client is handed a
                    // BillingConnectionListener only when that manager reports no purchase in
                    // progress.
                    BillingManager billingManager = new BillingManager(activity, new StartupNavigationListener(activity));
                    if (!billingManager.purchaseInProgress) {
                        billingManager.billingClient.i(new BillingConnectionListener(billingManager));
                        break;
                    }
                }
                break;
            }
            case 4: {
                Activity activity2 = (RecoveredActivity) target;
                int i3 = RecoveredActivity.counter;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The folders screen's static counter is reset to 0 before this screen closes.
                RecoveredFoldersActivity.counter = 0;
                activity2.finish();
                break;
            }
            case 5: {
                RecoveredFoldersActivity activity3 = (RecoveredFoldersActivity) target;
                int i4 = RecoveredFoldersActivity.counter;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // When selectMode is true, the next tap selects: "select" is pushed to the shared
                // SelectionViewModel, the icon turns to deselect, and the flag flips to false. The
                // other branch does the reverse and publishes "unselect".
                if (activity3.selectMode) {
                    ((SelectionViewModel) activity3.viewModelLazy.getValue()).selection.setValue("select");
                    ActivityRecoveredFoldersBinding binding = activity3.binding;
                    // The selection value has already been published at this point, so an unset
                    // binding throws only after the view model has changed.
                    if (binding != null) {
                        binding.selectIcon.setImageResource(R.drawable.ic_action_deselect);
                        activity3.selectMode = false; // Toggle the state
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                } else {
                    ActivityRecoveredFoldersBinding binding = activity3.binding;
                    if (binding != null) {
                        binding.selectIcon.setImageResource(R.drawable.ic_action_select);
                        // Here the flag flips before "unselect" is published, the reverse of the
                        // order in the first branch.
                        activity3.selectMode = true; // Toggle the state
                        ((SelectionViewModel) activity3.viewModelLazy.getValue()).selection.setValue("unselect");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }


                }
                break;
            }

            case 6:{
                StartActivity startActivity = (StartActivity) this.target;
                int i = StartActivity.counter;
                Intrinsics.checkNotNullParameter(startActivity, "this$0");

                ActivityStartBinding startBinding = startActivity.binding;
                if (startBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both outcomes of the checkbox run the same steps: open MainActivity, store
                // PRIVACY as true, and finish this screen. An unset binding or tinyDB throws
                // instead.
                if (startBinding.checkBox.isChecked()) {
                    startActivity.startActivity(new Intent(startActivity, MainActivity.class));
                    PreferenceStore preferenceStore = startActivity.tinyDB;
                    if (preferenceStore != null) {
                        // The PRIVACY flag is stored before finish, so it is set whenever this
                        // screen closes this way.
                        preferenceStore.saveBoolean("PRIVACY", true);
                        startActivity.finish();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tinyDB");
                        throw null;
                    }
                }
                startActivity.startActivity(new Intent(startActivity, MainActivity.class));
                PreferenceStore preferenceStore2 = startActivity.tinyDB;
                if (preferenceStore2 != null) {
                    preferenceStore2.saveBoolean("PRIVACY", true);
                    startActivity.finish();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tinyDB");
                    throw null;
                }
                return;
            }

            // Any kind outside 0 to 6 lands here and expects an ItemAdapter.ItemViewHolder.
            default: {
                ItemAdapter.ItemViewHolder itemViewHolder = (ItemAdapter.ItemViewHolder) target;
                Intrinsics.checkNotNullParameter(itemViewHolder, "$holder");
                itemViewHolder.checkBox.performClick();
                return;
            }
        }
    }
}

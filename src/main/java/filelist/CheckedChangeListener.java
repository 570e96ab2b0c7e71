/*
 * One listener class serves two fragment types: kind is fixed at construction and decides the cast
 * in onCheckedChanged. The constructor accepts any RecoveryFragment, so a fragment that does not
 * match its kind throws ClassCastException only when the checkbox first changes, not when the
 * listener is built.
 */
package filelist;

import android.widget.CompoundButton;

import com.altevel.recoveryfiles.ui.dashboard.DashboardFragment;
import com.altevel.recoveryfiles.ui.home.HomeFragment;

import app.adapters.RecoveryFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the select-all checkbox state to the fragment's current adapter: the scan list when there
 * is one, else the recovered list. kind 1 means DashboardFragment, any other value HomeFragment.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object fragment;

    public CheckedChangeListener(RecoveryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 1:
                DashboardFragment dashboardFragment = (DashboardFragment) this.fragment;
                // This throws NullPointerException for a null fragment before any adapter is
                // touched.
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                // Which adapter gets the state depends on what is non-null at the moment of the
                // change: mediaAdapter whenever it exists, otherwise recoveredAdapter, which must
                // then be set.
                if (dashboardFragment.mediaAdapter != null) {
                    dashboardFragment.mediaAdapter.setAllChecked(isChecked);
                } else {
                    dashboardFragment.recoveredAdapter.setSelectAll(isChecked);
                }
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // HomeFragment follows the same rule: gridAdapter first, and adapter only when
                // gridAdapter is null.
                if (homeFragment.gridAdapter != null) {
                    homeFragment.gridAdapter.setAllChecked(isChecked);
                } else {
                    homeFragment.adapter.setSelectAll(isChecked);
                }
        }
    }
}

/*
 * Applies the select-all checkbox state to the list adapter of either the documents screen or the
 * notifications screen. The constructor's fragmentType picks the screen: 0 means
 * DocumentsFragment, and any other value means NotificationsFragment. On each screen a
 * FileListAdapter takes priority. When it is absent, the RecoveredFilesAdapter receives the same
 * state.
 */
package app.documents.click;

import android.widget.CompoundButton;

import com.altevel.recoveryfiles.ui.documents.DocumentsFragment;
import com.altevel.recoveryfiles.ui.notifications.NotificationsFragment;

import common.FileListAdapter;
import app.adapters.RecoveryFragment;
import recovered.RecoveredFilesAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Must match the real class of the fragment passed in, because onCheckedChanged casts on it
     * and a mismatch throws ClassCastException.
     */
    public final int fragmentType;
    /**
     * Held as Object and cast in each branch, so one listener class serves both screens.
     */
    public final Object fragment;

    public SelectAllListener(RecoveryFragment recoveryFragment, int fragmentType) {
        this.fragmentType = fragmentType;
        this.fragment = recoveryFragment;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.fragmentType) {
            case 0:
                DocumentsFragment documentsFragment = (DocumentsFragment) this.fragment;
                int filterNone = DocumentsFragment.FILTER_NONE;
                Intrinsics.checkNotNullParameter(documentsFragment, "this$0");
                FileListAdapter documentAdapter = documentsFragment.documentAdapter;
                if (documentAdapter != null) {
                    // Passes isChecked straight through, so unchecking the box is forwarded the
                    // same way as checking it.
                    documentAdapter.setAllChecked(isChecked);
                } else if (isChecked) {
                    RecoveredFilesAdapter recoveredAdapter = documentsFragment.recoveredAdapter;
                    if (recoveredAdapter != null) {
                        recoveredAdapter.setSelectAll(isChecked);
                    } else {
                        // When neither adapter is set, the uninitialized-property exception is
                        // thrown on the main thread, and nothing catches it.
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                } else {
                    RecoveredFilesAdapter recoveredAdapter = documentsFragment.recoveredAdapter;
                    if (recoveredAdapter != null) {
                        recoveredAdapter.setSelectAll(isChecked);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
                return;
            default:
                // Any fragmentType other than 0 lands here. A fragment that is not a
                // NotificationsFragment fails this cast.
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.fragment;
                int defaultMode = NotificationsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(notificationsFragment, "this$0");
                FileListAdapter listAdapter = notificationsFragment.listAdapter;
                if (listAdapter != null) {
                    listAdapter.setAllChecked(isChecked);
                } else if (isChecked) {
                    RecoveredFilesAdapter adapter = notificationsFragment.adapter;
                    if (adapter != null) {
                        adapter.setSelectAll(isChecked);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                } else {
                    RecoveredFilesAdapter adapter = notificationsFragment.adapter;
                    if (adapter != null) {
                        adapter.setSelectAll(isChecked);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
                return;
        }
    }
}

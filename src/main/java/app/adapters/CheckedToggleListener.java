/*
 * Copies a compound button's new checked state into the checked flag of the FileItem it was built
 * with, so the model follows the on-screen checkbox.
 */
package app.adapters;

import android.widget.CompoundButton;

import models.FileItem;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final FileItem model;

    public CheckedToggleListener(FileItem model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Both branches run the same steps, so kind does not change the effect; a null model
        // throws before the write.
        switch (this.kind) {
            case 0 : {
                FileItem item = this.model;
                Intrinsics.checkNotNullParameter(item, "$correctionModel");
                item.checked = z;
                break;
            }
            default: {
                FileItem item = this.model;
                Intrinsics.checkNotNullParameter(item, "$correctionModel");
                item.checked = z;
                break;
            }
        }
    }
}

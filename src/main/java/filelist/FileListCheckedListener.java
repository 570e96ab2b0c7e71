/*
 * Behaves exactly like CheckedChangeListener; fragment and kind go straight to its constructor.
 */
package filelist;

import app.adapters.RecoveryFragment;

/**
 * The video tab's name for the select-all listener.
 */
public class FileListCheckedListener extends CheckedChangeListener {
    public FileListCheckedListener(RecoveryFragment fragment, int kind) {
        super(fragment, kind);
    }
}

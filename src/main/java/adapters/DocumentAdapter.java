/*
 * Passes the items, the int context and the listener unchanged to FileListAdapter and overrides
 * nothing.
 */
package adapters;

import java.util.ArrayList;

import common.FileListAdapter;
import listeners.ItemListener;
import models.FileItem;

/**
 * The documents tab's name for the checkbox list adapter.
 */
public class DocumentAdapter extends FileListAdapter {
    public DocumentAdapter(ArrayList<FileItem> items, int context, ItemListener listener) {
        super(items, context, listener);
    }
}

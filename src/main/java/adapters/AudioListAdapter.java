/*
 * Adds nothing to FileListAdapter: the items, the int context and the listener go to its
 * constructor unchanged.
 */
package adapters;

import java.util.ArrayList;

import common.FileListAdapter;
import listeners.ItemListener;
import models.FileItem;

/**
 * The audio tab's name for the checkbox list adapter.
 */
public class AudioListAdapter extends FileListAdapter {
    public AudioListAdapter(ArrayList<FileItem> items, int context, ItemListener listener) {
        super(items, context, listener);
    }
}

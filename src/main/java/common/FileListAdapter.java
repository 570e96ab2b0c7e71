/*
 * Only a second type name: the int parameter named context is not a Context, and it is forwarded
 * unchanged together with the items and the listener.
 */
package common;

import java.util.ArrayList;

import listeners.ItemListener;
import models.FileItem;

/**
 * The checkbox list adapter over FileItem under the name the document and audio code uses; all
 * work is done by app.adapters.FileListAdapter.
 */
public class FileListAdapter extends app.adapters.FileListAdapter {
    public FileListAdapter(ArrayList<FileItem> items, int context, ItemListener listener) {
        super(items, context, listener);
    }
}

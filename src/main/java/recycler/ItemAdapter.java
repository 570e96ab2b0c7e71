/*
 * A pass-through subclass: its constructor hands the FileEntry list to FileListAdapter, and it
 * overrides nothing.
 */
package recycler;

import java.util.ArrayList;

import filelist.FileEntry;

/**
 * The recovered-files adapter under the name ClickRouter uses for its row holder
 * (ItemAdapter.ItemViewHolder); all work is done by app.filelist.FileListAdapter.
 */
public class ItemAdapter extends app.filelist.FileListAdapter {
    public ItemAdapter(ArrayList<FileEntry> userList) {
        super(userList);
    }
}

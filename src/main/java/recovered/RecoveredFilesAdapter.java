/*
 * Adds nothing to ItemAdapter. It only passes the FileEntry list up to it.
 */
package recovered;

import java.util.ArrayList;

import filelist.FileEntry;
import recycler.ItemAdapter;

/**
 * The documents and audio code's name for the recovered-files adapter.
 */
public class RecoveredFilesAdapter extends ItemAdapter {
    public RecoveredFilesAdapter(ArrayList<FileEntry> userList) {
        super(userList);
    }
}

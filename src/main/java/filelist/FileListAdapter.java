/*
 * Adds nothing to RecoveredFilesAdapter; the list of FileEntry goes to it unchanged.
 */
package filelist;

import java.util.ArrayList;

import recovered.RecoveredFilesAdapter;

/**
 * The fragments' name for the recovered-files adapter.
 */
public class FileListAdapter extends RecoveredFilesAdapter {
    public FileListAdapter(ArrayList<FileEntry> userList) {
        super(userList);
    }
}

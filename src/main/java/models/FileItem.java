/*
 * Pairs a scanned File with its ticked state. getFiles returns the same File as the public field,
 * for callers that read it as files.
 */
package models;

import java.io.File;

/**
 * A scanned file and whether the user ticked it. The Kotlin adapters read the file as
 * {@code files} and reach this class as app.models.FileItem.
 */
public class FileItem {
    public File file;
    public boolean checked;

    public FileItem(File file, boolean checked) {
        this.file = file;
        this.checked = checked;
    }

    public File getFiles() {
        return file;
    }
}

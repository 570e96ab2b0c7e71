/*
 * Holds a file's name, path and checked flag. Only name and path take part in equals and hashCode,
 * so toggling the flag never changes an entry's identity in a list or set.
 */
package filelist;

import java.util.Objects;

/**
 * A file already in the recovery folder. Two entries are equal when name and path match, so the
 * fragments' contains check keeps each file listed once. app.filelist reads it as FileItem and
 * its flag as {@code selected}.
 */
public class FileEntry {
    public String name;
    public String path;
    /**
     * The flag is mutable and left out of equals, so two entries that differ only in this flag are
     * equal.
     */
    public boolean checked;

    public FileEntry(String name, String path, boolean checked) {
        this.name = name;
        this.path = path;
        this.checked = checked;
    }

    public boolean getSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof FileEntry)) {
            return false;
        }
        FileEntry other = (FileEntry) obj;
        return Objects.equals(name, other.name) && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, path);
    }
}

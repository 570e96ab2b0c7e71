package app.adapters;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Process-wide results; FileScanTask fills mediaFiles on a background thread, then groups them by
 * folder on the main thread. FirstActivity clears them before each scan.
 */
public class ScanResults {
    public static ArrayList<File> mediaFiles = new ArrayList<>();
    public static ArrayList<File> documentFiles = new ArrayList<>();
    public static ArrayList<String> mediaFolders = new ArrayList<>();
    public static ArrayList<String> documentFolders = new ArrayList<>();
    public static HashMap<String, ArrayList<File>> mediaFilesByFolder = new HashMap<>();
    public static HashMap<String, ArrayList<File>> documentFilesByFolder = new HashMap<>();
}

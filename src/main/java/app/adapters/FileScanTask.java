/*
 * Walks storage roots off the main thread and collects matching files into ScanResults, then
 * groups them by parent folder name. doInBackground recurses through each root with scanDirectory,
 * which adds files only when mode is 1. onPostExecute then runs on the main thread, builds the
 * folder lists and maps, and posts a delayed runnable. After 2000 ms that runnable starts
 * RecoveredFoldersActivity, finishes the calling activity, and raises the "mainCount" preference.
 * The results live in static lists shared by the whole process, so this task adds to whatever they
 * already hold.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import util.LogMessages;

import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

@SuppressLint({"StaticFieldLeak"})
public class FileScanTask extends AsyncTask<Void, Integer, Void> {
    // Still needed after the scan ends: the delayed runnable starts the next screen from this
    // activity and then finishes it.
    public Activity activity = null;
    public String folderName;
    public ArrayList<File> folderFiles;
    // Only 1 lets scanDirectory add files; any other value still walks every folder but collects
    // nothing.
    public int mode = 0;
    public PreferenceStore prefs;
    public ArrayList<String> roots;
    public String[] pathParts;

    public FileScanTask(ArrayList<String> arrayList, Activity activity2, Context context, int scanMode) {
        this.roots = arrayList;
        this.activity = activity2;
        this.mode = scanMode;
    }


    public File[] collectFiles(File[] fileArr) {
        ArrayList<File> arrayList = new ArrayList<>();
        Collections.addAll(arrayList, fileArr);
        return fileArr;
    }

    // z carries a hidden flag down the tree. It becomes true for a folder that holds a .nomedia
    // file or whose name starts with a dot, and it stays true below that folder. For example,
    // /sdcard scanned with false enters /sdcard/.thumbs, and all of its subfolders, with true.
    public void scanDirectory(String str, boolean z) {
        Log.e("tempFile", "vvvv   " + str);
        boolean z2;
        File[] listFiles = new File(str).listFiles();
        // listFiles returns null for a missing or unreadable path, and such a path is skipped
        // without any message.
        if (listFiles != null) {
            if (new File(LogMessages.concat(str, "/.nomedia")).exists()) {
                z2 = true;
            } else {
                z2 = z;
            }
            collectFiles(listFiles);
            for (File file : listFiles) {
                if (file.isFile()) {
                    // Lower-cased, so the extension checks below take "A.JPG" as well.
                    String name = file.getName().toLowerCase(Locale.ROOT);
                    Log.e("tempFile", file.getPath() + str);
                    if (this.mode != 1) {
                        continue;
                    }
                    if (!name.endsWith(".mp3") && !name.endsWith(".pdf") && !name.endsWith(".ttf") && !name.endsWith(".docx") && !name.endsWith(".doc") && !name.endsWith(".xlsx") && !name.endsWith(".txt") && !name.endsWith(".mp4") && !name.endsWith(".mkv") && !name.endsWith(".avi") && !name.endsWith(".3gp") && !name.endsWith(".flv") && !name.endsWith(".jpg") && !name.endsWith(".jpeg") && !name.endsWith(".png") && !name.endsWith(".gif") && !name.endsWith(".webp") && !name.endsWith(".bmp") && !name.endsWith(".html") && !name.endsWith(".xhtml")) {
                        continue;
                    }
                    if (Pattern.compile("(.*)((\\.(mp3||pdf||docx||doc||xlsx||txt||mp4||mkv||avi|3gp||flv||jpg||jpeg||png||gif||webp||bmp||ttf||html||xhtml))$)", 2).matcher(name).matches() || z2) {
                        // contains compares File paths, so a file reached twice, such as through
                        // overlapping roots, is stored once; the check takes time linear in the
                        // list size.
                        if (!ScanResults.mediaFiles.contains(file)) {
                            ScanResults.mediaFiles.add(file);
                        }
                    }
                }
                if (file.isDirectory()) {
                    // Flag 2 is Pattern.CASE_INSENSITIVE, and the pattern matches names that begin
                    // with a dot.
                    if (Pattern.compile("(^\\.)(.*)", 2).matcher(file.getName()).matches() || z2) {
                        scanDirectory(file.getAbsolutePath(), true);
                    } else {
                        scanDirectory(file.getAbsolutePath(), z2);
                    }
                }

            }
        }
    }

     public void onPreExecute() {
        super.onPreExecute();
    }

    public void onProgressUpdate(Integer... numArr) {
        super.onProgressUpdate(numArr);
    }

    public Void doInBackground(Void... voidArr) {
        for (int i = 0; i < this.roots.size(); i++) {
            scanDirectory(this.roots.get(i), false);
        }
        return null;
    }

    public void onPostExecute(Void voidR) {

        int size = ScanResults.mediaFiles.size();
        File[] fileArr = new File[size];
        ScanResults.mediaFiles.toArray(fileArr);
        collectFiles(fileArr);
        for (int i = 0; i < size; i++) {

            // Splitting the absolute path on "/" and taking the second-to-last part gives the
            // parent folder's name. For example, "/storage/emulated/0/DCIM/a.jpg" gives "DCIM".
            this.pathParts = fileArr[i].getAbsolutePath().split("/");
            this.folderName = this.pathParts[this.pathParts.length - 2];
            Log.d("filesl", " 11 " + Arrays.toString(this.pathParts) + " 11 " + this.folderName);
            // Files are grouped by folder name alone, so two same-named folders in different
            // places share one entry. mediaFolders keeps first-seen order, which FileGridAdapter
            // indexes by position.
            if (ScanResults.mediaFilesByFolder.containsKey(this.folderName)) {
                ArrayList<File> arrayList = ScanResults.mediaFilesByFolder.get(this.folderName);
                Objects.requireNonNull(arrayList);
                arrayList.add(fileArr[i]);
            } else {
                ArrayList<File> arrayList2 = new ArrayList<>();
                arrayList2.add(fileArr[i]);
                ScanResults.mediaFolders.add(this.folderName);
                ScanResults.mediaFilesByFolder.put(this.folderName, arrayList2);
            }
        }

        // The document lists are grouped the same way, into documentFolders and
        // documentFilesByFolder.
        int size2 = ScanResults.documentFiles.size();
        File[] fileArr2 = new File[size2];
        ScanResults.documentFiles.toArray(fileArr2);
        collectFiles(fileArr2);
        for (int i2 = 0; i2 < size2; i2++) {
            this.pathParts = fileArr2[i2].getAbsolutePath().split("/");
            this.folderName = this.pathParts[this.pathParts.length - 2];
            Log.d("filesl", " 2 " + Arrays.toString(this.pathParts) + " 2 " + this.folderName);
            if (ScanResults.documentFilesByFolder.containsKey(this.folderName)) {
                ArrayList<File> arrayList3 = ScanResults.documentFilesByFolder.get(this.folderName);
                Objects.requireNonNull(arrayList3);
                arrayList3.add(fileArr2[i2]);
            } else {
                this.folderFiles = new ArrayList<>();
                this.folderFiles.add(fileArr2[i2]);
                ScanResults.documentFolders.add(this.folderName);
                ScanResults.documentFilesByFolder.put(this.folderName, this.folderFiles);
            }
            Log.e(LogMessages.concatNumber("getName()_", i2), fileArr2[i2].getName());
        }
        Log.e("video_file_size", String.valueOf(size2));
        // A Handler built with no Looper argument binds to the current thread's Looper, the main
        // one here, so the runnable runs on the UI thread after 2000 ms.
        new Handler().postDelayed(new OpenFoldersRunnable(), 2000);
    }

    public class OpenFoldersRunnable implements Runnable {

        @Override
        public void run() {

            FileScanTask.this.activity.startActivity(new Intent(FileScanTask.this.activity, RecoveredFoldersActivity.class));
            FileScanTask.this.activity.finish();
            FileScanTask fileScanTask = FileScanTask.this;
            fileScanTask.prefs = new PreferenceStore(fileScanTask.activity);
            int i = FileScanTask.this.prefs.prefs.getInt("mainCount", 0) % 3;
            // mainCount is rewritten as its old value plus 1, so it counts each scan that reaches
            // this point.
            FileScanTask.this.prefs.saveInt("mainCount", FileScanTask.this.prefs.prefs.getInt("mainCount", 0) + 1);
        }
    }
}

/*
 * Fills a grid with the files of one scanned folder. folderIndex picks a folder name from
 * ScanResults.mediaFolders, and that name keys the file list in mediaFilesByFolder. Each cell gets
 * a selected or plain background from FilesActivity.selectedPositions, plus a preview and a type
 * badge chosen from the file's extension.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.activities.FilesActivity;

import java.util.Locale;

public class FileGridAdapter extends BaseAdapter {
    public Context context;
    /**
     * Must stay below mediaFolders.size(). Every folder the scan adds to that list also gets a map
     * entry, so the lookup then finds a list.
     */
    public int folderIndex;

    public int getCount() {
        // Recomputed on each call, so files added to the shared list after construction are
        // counted.
        return ScanResults.mediaFilesByFolder.get(ScanResults.mediaFolders.get(this.folderIndex)).size();
    }

    public Object getItem(int i) {
        return ScanResults.mediaFilesByFolder.get(ScanResults.mediaFolders.get(this.folderIndex)).get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public FileGridAdapter(Context context2, int position) {
        this.context = context2;
        this.folderIndex = position;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {



        int i2;
        if (view == null) {
            // Inflated against the grid parent without attaching, so the item's layout parameters
            // apply; a recycled view skips this step.
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_activity_grid_item, viewGroup, false);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.imagepreview);
        // The background is set on every call, so a recycled cell never keeps the highlight of the
        // position it showed before.
        ImageView imageView2 = (ImageView) view.findViewById(R.id.ivFileType);
        ((LinearLayout) view.findViewById(R.id.llitembackground)).setBackgroundResource(FilesActivity.selectedPositions.contains(Integer.valueOf(position)) ? R.drawable.gridviewitemselected : R.drawable.gridviewitem);
        // The same list lookup is repeated for the name and for the preview; position must be
        // below getCount().
        String name = ScanResults.mediaFilesByFolder.get(ScanResults.mediaFolders.get(this.folderIndex)).get(position).getName();
        // Takes the extension with its dot, e.g. "a.b.jpg" gives ".jpg"; every name must contain a
        // dot. Matching ignores case, so ".JPG" is taken as ".jpg".
        String substring = name.substring(name.lastIndexOf("."), name.length()).toLowerCase(Locale.ROOT);
        // Codes are local: 0 to 5 are video, 6 to 9 and 11 image, 10 mp3, 12 anything else.
        switch (substring) {
            case ".3gp":
                i2 = 0;
                break;
            case ".avi":
                i2 = 1;
                break;
            case ".bmp":
                i2 = 6;
                break;
            case ".flv":
                i2 = 3;
                break;
            case ".gif":
                i2 = 4;
                break;
            case ".jpg":
                i2 = 7;
                break;
            case ".mkv":
                i2 = 5;
                break;
            case ".mp3":
                i2 = 10;
                break;
            case ".mp4":
                i2 = 2;
                break;
            case ".png":
                i2 = 8;
                break;
            case ".jpeg":
                i2 = 9;
                break;
            case ".webp":
                i2 = 11;
                break;

            default:
                i2 = 12;
                break;
        }
        // Every branch sets both images, so a recycled view keeps no old preview or badge.
        switch (i2) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Video files go to Glide as a bitmap request for the file itself, and the badge
                // shows the video icon.
                Glide.with(this.context).asBitmap().load(ScanResults.mediaFilesByFolder.get(ScanResults.mediaFolders.get(this.folderIndex)).get(position)).into(imageView);
                imageView2.setImageResource(R.drawable.video_file_icon);
                return view;
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
                Glide.with(this.context).asBitmap().load(ScanResults.mediaFilesByFolder.get(ScanResults.mediaFolders.get(this.folderIndex)).get(position)).into(imageView);
                imageView2.setImageResource(R.drawable.image_file_icon);
                return view;
            case 10:
                // mp3 files here, and unmatched types below, show a fixed drawable in both the
                // preview and the badge.
                Glide.with(this.context).load(R.drawable.mp3_icon).into(imageView);
                imageView2.setImageResource(R.drawable.mp3_icon);
                return view;

            default:
                Glide.with(this.context).load(R.drawable.file_icon).into(imageView);
                imageView2.setImageResource(R.drawable.file_icon);
                return view;
        }
    }
}

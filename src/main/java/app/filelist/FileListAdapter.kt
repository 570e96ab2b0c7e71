/*
 * Shows FileItem entries in a RecyclerView, each row with a name, a thumbnail chosen from the
 * file's MIME type, and a checkbox bound to the item's selected flag. The adapter keeps the
 * Context of the parent it inflates into. getFileUri and OpenFileClickListener rely on that
 * context to build content URIs and start viewers. Row taps go to OpenFileClickListener by
 * position, checkbox changes go to a SelectionListener for that item, and setSelectAll sets every
 * flag before redrawing.
 */
package app.filelist

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.altevel.delta.recovery.files.R
import java.io.File
import java.util.Locale

open class FileListAdapter(var userList: ArrayList<FileItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until onCreateViewHolder runs; getFileUri uses !! on it, so it must not be called
     * before any row exists.
     */
    var context: Context? = null
    /**
     * Holds the list given to the constructor; if userList is later reassigned, items still points
     * at the original list.
     */
    @JvmField val items: ArrayList<FileItem> = userList
    private var selectAll = false

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail = view.findViewById<View>(R.id.imageFilterView2) as ImageFilterView
        val fileName = view.findViewById<View>(R.id.txtFileName) as TextView
        @JvmField var checkBox = view.findViewById<View>(R.id.checkbox) as CheckBox
    }

    // check for video files
    private fun isVideoFile(path: String?): Boolean {
        // The MIME type comes from the path's extension alone, and no file contents are read. An
        // unmapped extension leaves the type null and the result false, and any exception is
        // logged and also gives false.
        var isVideoFile = false
        try {
            val extensionForImage: String? = MimeTypeMap.getFileExtensionFromUrl(path)
            var mimeType: String? = null
            if (extensionForImage != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionForImage)
                Log.d("TAG", "isVideoFile: $mimeType")
            }
            if (mimeType != null && mimeType.startsWith("video")) {
                // The requested File is a Video
                isVideoFile = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isVideoFile
    }

    // check for image files
    private fun isImageFile(path: String?): Boolean {
        // Same lookup as isVideoFile, matched on the image prefix.
        var isImageFile = false
        try {
            val extensionForImage: String? = MimeTypeMap.getFileExtensionFromUrl(path)
            var mimeType: String? = null
            if (extensionForImage != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionForImage)
                Log.d("TAG", "isImageFile: $mimeType")
            }
            if (mimeType != null && mimeType.startsWith("image")) {
                // The requested File is a Image
                isImageFile = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isImageFile
    }


    // check for audio files
    private fun isAudioFile(path: String?): Boolean {
        // Same lookup again, matched on the audio prefix.
        var isAudioFile = false
        try {
            val extensionForAudio: String? = MimeTypeMap.getFileExtensionFromUrl(path)
            var mimeType: String? = null
            if (extensionForAudio != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionForAudio)
                Log.d("TAG", "isAudioFile: $mimeType")
            }
            if (mimeType != null && mimeType.startsWith("audio")) {
                // The requested File is a Audio
                isAudioFile = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isAudioFile
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return ItemViewHolder(
            LayoutInflater.from(context).inflate(R.layout.recovered_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myViewHolder = holder as ItemViewHolder

        val item = userList[position]

        myViewHolder.fileName.text = item.name

        // Checks run in the order video, image, audio. Video and image rows load the file itself
        // as the thumbnail, while audio and other files get a bundled icon. Glide shows the
        // placeholder while loading, the error drawable on failure and the fallback drawable for a
        // null model.
        if (true == isVideoFile(userList[position].path)) {
            Glide.with(myViewHolder.itemView).load(userList[position].path)
                .centerCrop()
                .placeholder(R.drawable.ic_more)
                .error(R.drawable.share_app)
                .fallback(R.drawable.rate_star)
                .into(myViewHolder.thumbnail)
        } else {
            if (true == isImageFile(userList[position].path)) {
                Glide.with(myViewHolder.itemView).load(userList[position].path)
                    .centerCrop()
                    .placeholder(R.drawable.ic_more)
                    .error(R.drawable.share_app)
                    .fallback(R.drawable.rate_star)
                    .into(myViewHolder.thumbnail)

            } else {
                if (true == isAudioFile(userList[position].path)) {
                    Glide.with(myViewHolder.itemView).load(R.drawable.mp3_icon)
                        .centerCrop()
                        .placeholder(R.drawable.ic_more)
                        .error(R.drawable.share_app)
                        .fallback(R.drawable.rate_star)
                        .into(myViewHolder.thumbnail)
                    Log.d("TAG", "onBindViewHolder true: ")
                } else {
                    Log.d("TAG", "onBindViewHolder false: ")
                    Glide.with(myViewHolder.itemView).load(R.drawable.documents_folder)
                        .centerCrop()
                        .placeholder(R.drawable.ic_more)
                        .error(R.drawable.share_app)
                        .fallback(R.drawable.rate_star)
                        .into(myViewHolder.thumbnail)
                }
            }
        }

        // Tapping the thumbnail toggles the checkbox as a user tap would, which fires the
        // checked-change listener set below.
        myViewHolder.thumbnail.setOnClickListener {
            myViewHolder.checkBox.performClick()
        }

        // The position is captured at bind time, so the listener opens whatever sits at that index
        // when clicked.
        myViewHolder.itemView.setOnClickListener(OpenFileClickListener(this, position))

        // A recycled holder still carries the listener for its previous item, so clearing it first
        // keeps the isChecked assignment from changing that other item's flag.
        myViewHolder.checkBox.setOnClickListener(null)
        myViewHolder.checkBox.setOnCheckedChangeListener(null)
        myViewHolder.checkBox.isChecked = item.selected

        // The box already shows this item's flag, so the second assignment sets the same value and
        // fires no change event.
        myViewHolder.checkBox.setOnCheckedChangeListener(SelectionListener(item))
        myViewHolder.checkBox.isChecked = item.selected

    }

    override fun getItemCount(): Int = userList.size

    fun getFileUri(path: String): Uri {
        return if (Build.VERSION.SDK_INT >= 24) FileProvider.getUriForFile(
            context!!, "${context!!.packageName}.provider", File(path)
        ) else Uri.fromFile(File(path))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectAll(selectAll: Boolean) {
        this.selectAll = selectAll
        // All rows then rebind, and onBindViewHolder copies each new flag into its checkbox.
        userList.forEach { it.selected = selectAll }
        notifyDataSetChanged()
    }

    //method to extract file extension
    fun getFileExtension(path: String): String? {
        var path = path
        // Example: /sd/Photo.JPG?v=2 drops the query to /sd/Photo.JPG, the text after the last dot
        // is JPG, and the result is jpg.
        path = if (path.indexOf("?") > -1) {
            path.substring(0, path.indexOf("?"))
        } else {
            path
        }
        // A path with no dot gives null. The last dot may lie in a folder name: /dir.v2/file gives
        // v2/file, which the slash cut trims to v2.
        return if (path.lastIndexOf(".") == -1) {
            null
        } else {
            var ext: String = path.substring(path.lastIndexOf(".") + 1)
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"))
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"))
            }
            ext.lowercase(Locale.getDefault())
        }
    }

}

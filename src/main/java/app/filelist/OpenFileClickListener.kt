/*
 * Opens the file at a stored adapter position in another app, using the adapter's content URI and
 * the MIME type of the file's extension.
 */
package app.filelist

import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import app.cloudbackup.BaseActivity
import com.altevel.delta.recovery.files.R

class OpenFileClickListener(val adapter: FileListAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        val path = adapter.userList[position].path


        try {
            val contentUri = adapter.getFileUri(path)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                contentUri,
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(adapter.getFileExtension(path)!!)
            )
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            adapter.context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()

            (adapter.context as BaseActivity).showToast(adapter.context!!.getString(R.string.no_view_app))

        }
    }
}

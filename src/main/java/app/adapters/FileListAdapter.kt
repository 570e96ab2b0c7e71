/*
 * Shows a list of FileItem entries as rows with a file name and a checkbox, and keeps each item's
 * checked flag in step with its checkbox. Binding copies the flag into the checkbox, and a change
 * listener writes it back. setAllChecked sets the flag on every item and redraws all rows.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemListener
import app.models.FileItem
import com.altevel.delta.recovery.files.R

open class FileListAdapter(
    @JvmField var items: ArrayList<FileItem>,
    context: Int,
    private var listener: ItemListener
) : RecyclerView.Adapter<FileListAdapter.FileHolder>() {


    /**
     * Holds the last value passed to setAllChecked; binding reads each item's own flag, not this
     * field.
     */
    private var allChecked = false

    class FileHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fileName: TextView
        @JvmField var checkBox: CheckBox

        init {
            fileName = itemView.findViewById(R.id.txtFileName)
            checkBox = itemView.findViewById(R.id.checkbox)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        return FileHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.single_row_listview, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FileHolder, position: Int) {

        // The holder is marked not recyclable, so its views are not handed to another position
        // while it shows this row.
        holder.setIsRecyclable(false)
        val item = items[position]
        val fileName = item.files.name
        holder.fileName.text = fileName
        // Tapping anywhere on the row clicks the checkbox, which toggles it and so runs the change
        // listener set below.
        holder.itemView.setOnClickListener { holder.checkBox.performClick() }

        holder.checkBox.setOnClickListener(null);
        // Listeners are cleared before isChecked is set, so setting it cannot fire a listener left
        // from an earlier bind and write into another item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.isChecked = item.checked;
        // The lambda captures this position's item, so a toggle updates only that FileItem.
        holder.checkBox.setOnCheckedChangeListener { _, isChecked -> item.checked = isChecked }

        holder.checkBox.isChecked = item.checked

    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onViewRecycled(holder: FileHolder) {
        // Dropping the listeners means a recycled holder no longer writes into the item it used to
        // show.
        holder.checkBox.setOnClickListener(null)
        holder.checkBox.setOnCheckedChangeListener(null)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setAllChecked(isAllChecked: Boolean) {
        allChecked = isAllChecked
        for (item in items)
            item.checked = allChecked
        // A full refresh is used because any row's checked state may have changed.
        notifyDataSetChanged()
    }


}

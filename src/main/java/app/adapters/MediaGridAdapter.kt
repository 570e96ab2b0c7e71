/*
 * Grid adapter for media files. Each tile loads the file's image with Glide and carries a checkbox
 * tied to that file's FileItem.checked. Tapping the image clicks the checkbox, and the checkbox's
 * change listener writes the flag. setAllChecked sets every flag and then rebinds, so the boxes
 * follow the items.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemListener
import app.models.FileItem
import com.bumptech.glide.Glide
import com.altevel.delta.recovery.files.R

/**
 * Each row's checkbox mirrors and writes back FileItem.checked, so the items list is the single
 * source of selection state.
 */
class MediaGridAdapter(
    @JvmField var items: ArrayList<FileItem>,
    context: Int,
    private var listener: ItemListener
) : RecyclerView.Adapter<MediaGridAdapter.MediaHolder>() {


    private var allChecked = false

    class MediaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageFilterView
        @JvmField var checkBox: CheckBox

        init {
            icon = itemView.findViewById(R.id.imgIcon)
            checkBox = itemView.findViewById(R.id.checkbox)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHolder {
        return MediaHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.pronunciation_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MediaHolder, position: Int) {

        // Each holder stays bound to one item, so the listeners set below are never reused for
        // another row.
        holder.setIsRecyclable(false)
        // position comes from RecyclerView and lies in 0 until items.size, the count getItemCount
        // reports.
        val item = items[position]
        // Going through performClick toggles the checkbox, so the checked-change listener still
        // updates the item.
        holder.icon.setOnClickListener { holder.checkBox.performClick() }

        // Glide loads from the file path, showing the placeholder while loading, the error image
        // if the load fails and the fallback if the path is null.
        Glide.with(holder.itemView)
            .load(item.files.absolutePath)
            .centerCrop()
            .placeholder(R.drawable.ic_more)
            .error(R.drawable.share_app)
            .fallback(R.drawable.rate_star)
            .into(holder.icon)


        // Listeners are cleared before isChecked is restored so the restore cannot fire a listener
        // and overwrite an item's flag.
        holder.checkBox.setOnClickListener(null);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.isChecked = item.checked;
        // From here on, any toggle, whether a direct tap or the icon's performClick, writes
        // straight into the bound item.
        holder.checkBox.setOnCheckedChangeListener { _, isChecked -> item.checked = isChecked }

        // The box already holds this value, and CompoundButton notifies only on a change, so this
        // assignment does not fire the new listener.
        holder.checkBox.isChecked = item.checked

    }


    override fun getItemCount(): Int {
        // Counts the list as it is now, so callers that change items must notify the adapter
        // themselves.
        return items.size
    }

    /**
     * Detaching both listeners means a holder passed here can no longer write to the item it was
     * bound to.
     */
    override fun onViewRecycled(holder: MediaHolder) {
        holder.checkBox.setOnClickListener(null)
        holder.checkBox.setOnCheckedChangeListener(null)
    }


    /**
     * Selection is written into the items, not the views, because rows rebuild their checkbox from
     * item.checked when notifyDataSetChanged rebinds them.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAllChecked(isAllChecked: Boolean) {
        allChecked = isAllChecked
        // With three items, one of them ticked, setAllChecked(true) ticks all three, and the
        // rebind then sets every box from its item.
        for (item in items)
            item.checked = allChecked
        notifyDataSetChanged()
    }


}

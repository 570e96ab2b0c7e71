/*
 * Writes each checkbox change into the entry's selected flag; it never reads the flag back into
 * the box.
 */
package app.filelist

import android.widget.CompoundButton

/**
 * Keeps a recovered-file row's entry ticked as its checkbox is.
 */
class SelectionListener(private val item: FileItem) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        item.selected = isChecked
    }
}

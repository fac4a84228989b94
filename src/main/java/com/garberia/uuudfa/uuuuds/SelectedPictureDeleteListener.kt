/*
 * Removes one entry from the strip of selected pictures. Inside the PermissionUtils.runAfterFull
 * block it unchecks the matching picture in the main grid, drops the path at that position,
 * refreshes both adapters and updates the count label.
 */
package com.garberia.uuudfa.uuuuds

import android.widget.TextView
import com.garberia.uuudfa.callbacks.ChoosePictureActivity
import com.garberia.uuudfa.callbacks.PhotoAdapter
import app.common.util.PermissionUtils
import com.lc.battery.optimization.R

class SelectedPictureDeleteListener(private val activity: ChoosePictureActivity) : PhotoAdapter.OnDeleteListener {
    override fun delete(position: Int) {
        PermissionUtils.runAfterFull(activity) {
            // The lookup runs before removeAt, because it needs the path that is still at that
            // position. The !! throws if no picture has that path.
            val picture = activity.pictures.lastOrNull { pic -> pic.path == activity.selectedPaths[position] }!!
            picture.isChecked = false
            activity.adapter!!.notifyDataSetChanged()
            activity.selectedPaths.removeAt(position)
            activity.checkedAdapter.setList(activity.selectedPaths)
            activity
                .findViewById<TextView>(R.id.choose_picture_selected_quantity)
                .text = "${activity.selectedPaths.size}"
        }
    }
}

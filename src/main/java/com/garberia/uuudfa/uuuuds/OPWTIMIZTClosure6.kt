package com.garberia.uuudfa.uuuuds

import android.widget.TextView
import app.common.util.PermissionUtils
import com.lc.battery.optimization.R

class OPWTIMIZTClosure6(private val activity: OPWTIMIZT) : OPWTIMJCR.OnDeleteListener {
    override fun delete(position: Int) {
        PermissionUtils.runAfterFull(activity) {
            val picture = activity.pictures.lastOrNull { pic -> pic.path == activity.selectedPaths[position] }!!
            picture.setChecked(false)
            activity.adapter!!.notifyDataSetChanged()
            activity.selectedPaths.removeAt(position)
            activity.checkedAdapter.updateSelected(activity.selectedPaths)
            activity
                .findViewById<TextView>(R.id.choose_picture_selected_quantity)
                .text = "${activity.selectedPaths.size}"
        }
    }
}

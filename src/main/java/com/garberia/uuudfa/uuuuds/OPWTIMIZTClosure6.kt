package com.garberia.uuudfa.uuuuds

import android.widget.TextView
import com.garberia.uuudfa.callbacks.PhotoAdapter as OPWTIMJCR
import app.common.util.PermissionUtils
import com.lc.battery.optimization.R

class OPWTIMIZTClosure6(private val activity: OPWTIMIZT) : OPWTIMJCR.OnDeleteListener {
    override fun delete(position: Int) {
        PermissionUtils.runAfterFull(activity) {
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

/*
 * Whether a press enters edit mode depends only on the edit panel's visibility. A GONE panel is
 * shown, the edit button gets its alternate label and every adapter item is enabled. Any other
 * visibility passes the reset to the fragment's exitEditMode.
 */
package com.app.notebook.edit

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lc.battery.optimization.R
import app.preferences.notebook.data.Notebook
import com.draritor.photo.ui.*

// Toggles the notebook list between normal and edit mode
internal class EditModeAction(private val closure: EditModeClickListener) : () -> Unit {
    override fun invoke() {
        if(closure.owner.requireView().findViewById<LinearLayout>(R.id.ly_edit_funciton).visibility == View.GONE){
            closure.owner.requireView().findViewById<LinearLayout>(R.id.ly_edit_funciton).visibility = View.VISIBLE
            closure.owner.requireView().findViewById<TextView>(R.id.iv_notebook_edit).text = "取消"
            // Each item is cast to Notebook, so the adapter's data must hold only Notebook
            // objects.
            for (i in 0 until closure.owner.adapter!!.data.size) {
                val item = closure.owner.adapter!!.data.get(i) as Notebook
                item.isEnabled = true
                closure.owner.adapter!!.notifyDataSetChanged()
            }
        }else{
            closure.owner.exitEditMode()
        }
    }
}

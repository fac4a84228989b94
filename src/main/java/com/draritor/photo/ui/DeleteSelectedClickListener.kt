/*
 * Handles a delete click: with nothing selected it shows a toast, otherwise it shows a
 * confirmation dialog kept in fragment.callback whose delete action removes each selected adapter
 * item through NotebookStore and then reloads the list.
 */
package com.draritor.photo.ui

import androidx.fragment.app.FragmentActivity
import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import app.preferences.notebook.data.NotebookDeleteDialog
import app.preferences.notebook.data.NotebookStore
import com.app.notebook.edit.*

class DeleteSelectedClickListener(val fragment: NotebookFragment) : ViewClickBinder.OnClickListener {
    override fun onClick() {
        val activity: FragmentActivity = fragment.requireActivity()
        PermissionUtils.runAfterInter(activity) {
            if (fragment.selectedCount == 0) {
                PermissionUtils.showToast("请选择要删除的照相")
                return@runAfterInter
            }
            // The dialog is built on first use and cached in the fragment, so later clicks reuse
            // it.
            if (fragment.callback == null) {
                fragment.callback = NotebookDeleteDialog(fragment.requireActivity(), "是否删除照相")
            }
            val deleteDialog = fragment.callback!!
            // The listener is set again on each click, replacing the one from any earlier click.
            deleteDialog.setListener(object : NotebookDeleteDialog.OnDeleteListener {
                // Deletes every selected item, then reloads the list
                override fun delete() {
                    var i = 0
                    // Size is read once before the loop, so the loop visits the items present when
                    // delete() starts.
                    val size = fragment.adapter!!.data.size
                    while (true) {
                        if (i < size) {
                            if (fragment.adapter!!.data[i].isSelected) {
                                NotebookStore.deleteNotebook(fragment.adapter!!.data[i])
                            }
                            i++
                        } else {
                            fragment.loadNotebooks()
                            return
                        }
                    }
                }
            })
            deleteDialog.show()
        }
    }
}

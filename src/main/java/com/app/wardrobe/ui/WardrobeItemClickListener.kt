/*
 * Opens a delete dialog for a tapped clothing item and, on confirmation, removes it from its
 * stored group. The dialog is created once and kept in the fragment's optionSet field. Deletion
 * scans oldWardrobeList for the group whose groupType equals the item's itemType and removes the
 * entry with the same id. It then saves that group through WardrobeStore, reloads all groups and
 * refreshes the fragment.
 */
package com.app.wardrobe.ui

import app.common.util.ActivityActionRunner
import wardrobe.WardrobeDeleteDialog
import app.core.base.shared.WardrobeStore

/**
 * Tap single clothing item → delete dialog.
 */
class WardrobeItemClickListener(
    private val view: WardrobeFragment
) : (Int, WardrobeItem) -> Unit {

    override fun invoke(pos: Int, item: WardrobeItem) {
        showWardrobePicker(pos, item)
    }

    fun showWardrobePicker(
        pos: Int,
        wardrobeBean: WardrobeItem
    ) {
        val ctx = view.requireActivity()

        ActivityActionRunner.runAction(ctx) {
            if (view.optionSet == null) {
                view.optionSet = WardrobeDeleteDialog(view.requireActivity())
            }
            // Each tap replaces the listener on the shared dialog, so a confirmation deletes only
            // the most recently tapped item.
            view.optionSet!!.setOnClickListener(object : WardrobeDeleteDialog.OnDeleteListener {
                override fun delete() {
                    view.requireActivity().runOnUiThread {


                        val beans =
                            view.oldWardrobeList
                        if (beans.isNotEmpty()) {
                            val tindex = beans.size
                            var xindex = -1
                            var pindex = -1
                            // Find the group holding the item and the item's position in it
                            for (index in 0 until tindex) {
                                // Neither loop breaks early, so the last matching group and the
                                // last matching id are the ones kept.
                                if (beans[index].groupType == wardrobeBean.itemType) {
                                    val sindex = beans[index].wardrobes.size
                                    for (sptr in 0 until sindex) {
                                        if (beans[index].wardrobes[sptr]
                                                .id == wardrobeBean.id
                                        ) {
                                            pindex = sptr
                                        }
                                    }
                                    // Example: groups [type 0, type 1] and an item of itemType 1
                                    // sitting third in group 1 give xindex 1 and pindex 2.
                                    xindex = index
                                }
                            }
                            // When no group matches or the id is absent, nothing is removed or
                            // saved, but the list is still reloaded below.
                            if (xindex != -1 && pindex != -1) {
                                beans[xindex].wardrobes
                                    .removeAt(pindex)
                                WardrobeStore.saveGroup(beans[xindex])
                            }
                        }
                        // The in-memory list is replaced from the store every time, even when it
                        // was empty or nothing was deleted.
                        view.oldWardrobeList =
                            WardrobeStore.loadAll()

                        view.refreshListOf()
                    }
                    // This runs outside the runOnUiThread block, on whatever thread delete() is
                    // called from.
                    view.optionSet?.dismiss()
                }
            })
            view.optionSet!!.show()
        }
    }
}

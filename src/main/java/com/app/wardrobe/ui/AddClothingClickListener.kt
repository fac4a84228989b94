/*
 * Turns a wardrobe click into a ClearCacheAction, which receives this listener and is run by
 * ActivityActionRunner on the fragment's activity.
 */
package com.app.wardrobe.ui

import app.charging.history.ViewClickBinder
import app.common.util.ActivityActionRunner

/**
 * Runs [ClearCacheAction] through [ActivityActionRunner] when clicked.
 */
class AddClothingClickListener(
    val view: WardrobeFragment
) : ViewClickBinder {

    override fun onActionClick() {

        // requireActivity throws if the fragment is not attached to an activity.
        val ctx = view.requireActivity()
        ActivityActionRunner.runAction(ctx, ClearCacheAction(this))
    }
}

/*
 * Answers the two choices of WardrobeEnterDialog by requesting a permission set first. Each
 * request gets its follow-up fragment action as its callback.
 */
package com.garberia.uuudfa.callbacks

import app.common.util.PermissionUtils
import wardrobe.WardrobeEnterDialog

class PermissionHandler(private val fragment: WardrobeFragment) : WardrobeEnterDialog.OnEnterClickListener {

    override fun onCapture() {
        // The camera request uses code 1, and its callback launches the picker.
        PermissionUtils.requestPermissions(fragment.requireActivity(), PermissionUtils.getCameraPermissions(), 1) {
            WardrobeFragment.launchPickerOf(fragment)
        }
    }

    override fun onImport() {
        // The storage request uses code 2, which keeps it apart from the camera request.
        PermissionUtils.requestPermissions(fragment.requireActivity(), PermissionUtils.getStoragePermissions(), 2) {
            WardrobeFragment.openDetailPageOf(fragment)
        }
    }
}

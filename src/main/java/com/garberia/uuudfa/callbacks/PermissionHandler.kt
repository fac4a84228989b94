package com.garberia.uuudfa.callbacks

import app.common.util.PermissionUtils
import wardrobe.WardrobeEnterDialog

class PermissionHandler(private val fragment: WardrobeFragment) : WardrobeEnterDialog.Callback {

    override fun requestPermissionFirst() {
        PermissionUtils.requestPermissions(fragment.requireActivity(), PermissionUtils.getCameraPermissions(), 1) {
            WardrobeFragment.launchPickerOf(fragment)
        }
    }

    override fun requestPermissionSecond() {
        PermissionUtils.requestPermissions(fragment.requireActivity(), PermissionUtils.getStoragePermissions(), 2) {
            WardrobeFragment.openDetailPageOf(fragment)
        }
    }
}

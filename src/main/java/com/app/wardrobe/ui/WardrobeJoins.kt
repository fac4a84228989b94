package com.app.wardrobe.ui

// Names the handlers of this package use for classes of the wardrobe's other packages.
typealias WardrobeFragment = com.ixridex.ui.callbacks.WardrobeFragment
/**
 * These names let this package call the other packages' classes without importing them.
 */
typealias WardrobeItem = com.garberia.uuudfa.callbacks.ImageItem
typealias ClearCacheAction = com.garberia.uuudfa.callbacks.ClearCacheAction
typealias TaozhuangTabHandler = com.garberia.uuudfa.callbacks.TaozhuangTabHandler

// The fragment's members under the names these handlers call them by.
internal fun WardrobeFragment.buildCategoriesOf(i: Int) = buildCategories(i)

internal fun WardrobeFragment.refreshListOf() = refreshList()

/**
 * Setting the property replaces the fragment's wardrobeItems reference with the given list. It
 * does not copy the items into the old list.
 */
internal var WardrobeFragment.oldWardrobeList: ArrayList<WardrobeItem>
    get() = wardrobeItems
    set(value) {
        wardrobeItems = value
    }

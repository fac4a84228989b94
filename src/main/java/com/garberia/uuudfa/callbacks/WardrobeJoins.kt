/*
 * Gives this package short names for the wardrobe's classes in other packages, plus internal
 * accessors for WardrobeFragment's members. The accessors are extensions on the fragment's
 * companion, so a handler calls WardrobeFragment.getLeftAdapter(fragment). Each one only forwards
 * to the fragment, so those members must stay visible here. Being internal keeps the accessors
 * inside the module.
 */
package com.garberia.uuudfa.callbacks

import com.ixridex.ui.callbacks.WardrobeFragment.Companion as WardrobeFragmentAccess

// Names the handlers of this package use for classes of the wardrobe's other packages.
typealias WardrobeFragment = com.ixridex.ui.callbacks.WardrobeFragment
typealias WardrobeLeftAdapter = SelectableTextAdapter
typealias AddClothingClickListener = com.app.wardrobe.ui.AddClothingClickListener
typealias TaozhuangTabAction = com.app.wardrobe.ui.TaozhuangTabAction
typealias CompleteClickListener = com.garberia.uuudfa.uuuuds.CompleteClickListener
typealias SelectedPictureDeleteListener = com.garberia.uuudfa.uuuuds.SelectedPictureDeleteListener

// The handlers reach the fragment's members through these accessors.
internal fun WardrobeFragmentAccess.getLeftAdapter(fragment: WardrobeFragment) = fragment.leftAdapter

internal fun WardrobeFragmentAccess.getCategories(fragment: WardrobeFragment) = fragment.categories

/**
 * Writes the index only; nothing here redraws the list.
 */
internal fun WardrobeFragmentAccess.setSubCategoryIndex(fragment: WardrobeFragment, index: Int) {
    fragment.subCategoryIndex = index
}

/**
 * Returns whatever the fragment's buildCategories gives for main category i.
 */
internal fun WardrobeFragmentAccess.buildCategoriesOf(fragment: WardrobeFragment, i: Int) = fragment.buildCategories(i)

internal fun WardrobeFragmentAccess.refreshListOf(fragment: WardrobeFragment) = fragment.refreshList()

internal fun WardrobeFragmentAccess.showDialogOf(fragment: WardrobeFragment) = fragment.showDialog()

internal fun WardrobeFragmentAccess.launchPickerOf(fragment: WardrobeFragment) = fragment.launchPicker()

internal fun WardrobeFragmentAccess.openDetailPageOf(fragment: WardrobeFragment) = fragment.openDetailPage()

/*
 * Returns the stored wardrobe groups, or an empty list when none are saved.
 */
package app.wardrobe.util.common

import app.core.base.shared.WardrobeStore
import com.garberia.uuudfa.callbacks.ImageItem

fun loadWardrobeItems(): ArrayList<ImageItem> = WardrobeStore.loadAll()

package wardrobe

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A picture of the import screen: [path] of the file (its [imageUrl]), [itemType] its view type, [isChecked] whether it
 * is chosen (its [isSelected]).
 */
class PictureItem(val path: String, override val itemType: Int) : MultiItemEntity {
    /**
     * Setting this also changes isSelected, which only reads it.
     */
    var isChecked = false

    /**
     * imageUrl and isSelected are read-only views of path and isChecked.
     */
    val imageUrl: String
        get() = path

    val isSelected: Boolean
        get() = isChecked
}

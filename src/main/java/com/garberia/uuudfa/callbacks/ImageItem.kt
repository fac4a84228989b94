package com.garberia.uuudfa.callbacks

/**
 * A wardrobe entry. In the left list it is a sub-category: [id] the sub-category (-1 for 全部), [type] the main
 * category. Stored, the same shape is a group: the pictures ([wardrobes]) filed under main category [type] and
 * sub-category [id]. A picture has its own [id], its file [path] and its group's [groupType] as [type].
 */
class ImageItem(var id: Int, var name: String, var path: String, var type: Int) {
    var wardrobes: ArrayList<ImageItem> = ArrayList()

    /**
     * Example: main category 2 with sub-category 5 gives 205.
     */
    val groupType: Int
        get() = type * 100 + id

    val itemType: Int
        get() = type

    /**
     * This returns type: the main category for a sub-category or group, and the group's groupType
     * for a picture.
     */
    fun getCategoryId(): Int = type

    fun getSubCategoryId(): Int = id

    fun getItems(): List<ImageItem> = wardrobes
}

package com.garberia.uuudfa.uuuuds

import com.chad.library.adapter.base.entity.SectionEntity
import com.garberia.uuudfa.callbacks.ImageItem

/**
 * An entry of the save screen's list: a main category as a header, or one of its sub-categories ([category]).
 */
class SaveCategoryEntry(override val isHeader: Boolean, val name: String, val category: ImageItem? = null) : SectionEntity

/*
 * Gives the multi-type list adapter an item type fixed at construction, plus an optional mutable
 * id and enum text.
 */
package com.renlalin.qisdzx

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 一个简单条目
 */
class PositionItem(private val itemTypeValue: Int) : MultiItemEntity {
    override val itemType: Int get() = itemTypeValue

    var aPositionEnum: String? = null

    var itemId: Int? = null


    /**
     * Joins id and type with "==", so id 5 and type 2 give "5==2"; a null id prints as "null".
     */
    override fun toString(): String {
        return "$itemId==$itemType"
    }
}

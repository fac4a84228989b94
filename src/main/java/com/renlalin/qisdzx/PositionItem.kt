package com.renlalin.qisdzx

import adapter.list.base.base.base.adapter.MultiTypeItem

/**
 * 一个简单条目
 */
class PositionItem(private val itemTypeValue: Int) : MultiTypeItem {
    override val itemType: Int get() = itemTypeValue

    var aPositionEnum: String? = null

    var itemId: Int? = null


    override fun toString(): String {
        return "$itemId==$itemType"
    }
}

package app.data.model.bean

/**
 * 图片选择列表的一项：图片路径和它的列表类型
 */
class ImageItem(val url: String, val type: Int)

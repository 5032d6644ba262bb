/*
 * One entry in the skin-test photo album, used in a list that shows more than one row type. Its
 * type field picks which kind of row it is, and it defaults to a data row. The selected flag can
 * be set on any entry.
 */
package com.syvoza.bean.ai_skin

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 皮肤检测 画册
 */
data class SkinPhotoBean(
    var id: String = "",
    var month: String = "",
    var day: String = "",
    var imageUrl: String = "",
    var type: Int = TYPE_DATA,
    var selected: Boolean = false
) : MultiItemEntity {

    /**
     * The three row types: ordinary data, a placeholder at the start, and a camera entry at the
     * end.
     */
    companion object {
        const val TYPE_DATA: Int = 1
        const val TYPE_HOLDER_FIRST: Int = 2
        const val TYPE_CAMERA_LAST: Int = 3
    }

    override fun getItemType(): Int = type

}

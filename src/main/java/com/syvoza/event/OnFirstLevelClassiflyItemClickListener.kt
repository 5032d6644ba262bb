/*
 * Callback for a click on a first-level classification item and its position.
 */
package com.syvoza.event

import com.ym.base.bean.RCClassifyProject

/**
 * 一级分类点击事件
 */
interface OnFirstLevelClassiflyItemClickListener {
    fun onFirstLevItemClickCallBack(item: RCClassifyProject, position: Int)
}

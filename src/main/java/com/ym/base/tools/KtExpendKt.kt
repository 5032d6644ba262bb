/*
 * Kotlin extension helpers exposed to Java under the class name KtExpendKt. They cover cursor
 * column lookup by name, dimension and dp conversions, view visibility, JSON serialisation through
 * JsonUtil, staggered-grid item spacing and list joining. resetOutRect is the helper
 * RCStaggerSpaceHelper calls.
 */
@file:JvmName("KtExpendKt")

package com.ym.base.tools

import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ym.base.R
import com.ym.base.tools.json.JsonUtil

/**
 * @param name 列名
 * 得到数据库Cursor中的String
 */
fun Cursor.getStringByName(name: String): String = getString(getColumnIndex(name))

/**
 * DP转PX
 * @param context: Context
 * @return Int
 */
fun Int.dpTpx(context: Context): Int {
    return DensityUtil.dp2px(context, this)
}

fun Context.getDimensOffset(resId: Int): Int {
    return this.resources.getDimensionPixelOffset(resId)
}

fun Context.getDimesFloat(resId: Int): Float {
    return this.resources.getDimension(resId)
}

//sp
fun Context.getSpDimensOffsets(resId: Int): Int {
    // This matches getDimensOffset, because getDimensionPixelOffset converts whatever unit the
    // resource declares, so an sp dimen is scaled by the font scale.
    return this.resources.getDimensionPixelOffset(resId)
}

fun Context.getRound10(): Int {
    return getDimensOffset(R.dimen.dp_10)
}

fun Context.getRound6(): Int {
    return getDimensOffset(R.dimen.dp_6)
}

fun Context.getRound8(): Int {
    return getDimensOffset(R.dimen.dp_8)
}

fun View.goneView() {
    this.visibility = View.GONE
}

fun View.visibleView() {
    this.visibility = View.VISIBLE
}

fun ViewGroup.last(): View? {
    // On an empty group the index is -1 and getChildAt returns null, hence the nullable result.
    return this.getChildAt(childCount - 1)
}

fun Any.toJsonString(): String {
    return JsonUtil.toJsonString(this)
}

/**
 * 瀑布流上下左右边距控制
 * @param outRect Rect
 * @param view View
 */
fun StaggeredGridLayoutManager.resetOutRect(
    outRect: Rect,
    bounds: Int,
    space: Int,
    top: Int,
    bottom: Int,
    spanCount: Int,
    view: View
) {
    // For example, space 10 gives 5 on each inner side, so neighbouring columns end up 10 apart;
    // an odd space 11 gives 5, losing one pixel.
    val half = space shr 1
    //得到view是第几列
    val spanIndex = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
    // With spanCount 2, bounds 16 and space 10, column 0 gets left 16 and right 5, and column 1
    // gets left 5 and right 16.
    outRect.left = if (spanIndex == 0) bounds else half
    outRect.right = if (spanIndex == spanCount - 1) bounds else half
    //设置边距
    outRect.top = top
    outRect.bottom = bottom
    listOf<Int>()
}

/**
 * @param delimiter 分隔符
 * @param map 分隔对象转String并加描述
 * 集合元素拼接成字符串,可指定分隔符与分隔内容
 */
fun <T> List<T>.join(delimiter: CharSequence, map: (T) -> CharSequence): String {
    val iterator = iterator()
    // An empty list returns "" without calling map.
    if (!iterator.hasNext()) return ""
    return StringBuilder()
        .append(map(iterator.next()))
        .apply {
            // The delimiter goes only between elements, so [1, 2, 3] with ", " and toString gives
            // "1, 2, 3".
            while (iterator.hasNext()) {
                append(delimiter)
                append(map(iterator.next()))
            }
        }.toString()
}

/*
 * Extension helpers for reading doctor rating and seniority, tidying decimal strings and binding
 * coroutine click handlers.
 */
package com.syvoza.bean

import android.view.View
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.SimpleDateFormatUtil
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 获取真实评分，无记录时为 5 分
 */
fun DoctorBean.realRecord(): Float {
    // Uses only the first record's value; a null stat or an empty records list falls back to 5.0.
    return (evaluation_record_stat?.takeIf { !CheckUtils.isEmpty(it.records) })?.let {
        it.records[0].record_value.toFloat()
    } ?: 5.0f
}

/**
 * 获取从业时间
 */
fun DoctorBean.getWorkingSeniorityString(): String {
    var num = "0"
    user_attributes?.working_seniority?.let {
        // If working_seniority is missing, num stays "0" and the result is "从业0年".
        num = SimpleDateFormatUtil.yearDif2Now(it).toString()
    }
    return "从业${num}年"
}

fun DoctorBean.getGoodReputationPercent() {

}

/**
 * For example "1.500" gives "1.5" and "100.0" gives "100"; a non-numeric string throws
 * NumberFormatException.
 */
fun String.trimZeros() = BigDecimal(this).stripTrailingZeros().toPlainString()

/**
 * compareTo ignores scale, so "0.00" and "-0" both count as zero.
 */
fun String.isZero() = BigDecimal(this).compareTo(BigDecimal.ZERO) == 0

/**
 * 条目点击事件
 */
fun View.onItemClick(
    viewId: Int,
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(View) -> Unit
) {
    findViewById<View>(viewId)?.let {
        // The handler runs in GlobalScope on each click, so it is not cancelled when the view goes
        // away; if the id is not found, no listener is set.
        it.setOnClickListener { clicked -> GlobalScope.launch(context) { handler(clicked) } }
    }
}

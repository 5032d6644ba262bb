/*
 * Builds a vertical list of title and content rows in which every title column has the same width,
 * so the content column starts at the same x position in every row. setUpWidth finds the longest
 * title and pads shorter titles with scaled full-width spaces so they span that many characters.
 * It then sizes each title view from one measured character width. init sets the paint's text size
 * before any setUpWidth call, because that width calculation measures with it.
 */
package com.syvoza.widget

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ScaleXSpan
import android.util.AttributeSet
import android.widget.LinearLayout

import com.syvoza.R
import com.ym.base.tools.getDimensOffset

import kotlin.math.max

import org.jetbrains.anko.dimen
import org.jetbrains.anko.lines
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView

class RCSchemeDetailHeaderDetailView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    /**
     * Measures one character's width for the title column; init gives it the same text size
     * dimension as the title views.
     */
    var paint = Paint()

    /**
     * One row: the title is spread to the longest title's length, and the content is shown on a
     * single line.
     */
    data class Node(val title: String, val content: CharSequence)

    init {
        paint.also {
            it.textSize = context.dimen(R.dimen.text_size_normal_level_3).toFloat()
            it.color = 0xFFBDBDBD.toInt()
        }
        // Fills the view with sample rows so the layout editor preview is not empty.
        if (isInEditMode) {
            val list = mutableListOf<Node>()
            list.add(Node("优缺点", "紧致如初，增强阴道握持感；无需开刀，恢复快"))
            list.add(Node("适用人群", "阴道松弛，阴道裂伤，尿失禁，敏感度差"))
            list.add(Node("方案功效", "年轻化，提升幸福"))
            list.add(Node("缺点", "可能会有部分吸收，需要二次填充"))
            setUpWidth(list)
        }
        orientation = VERTICAL
    }

    /**
     * Removes all child views and adds one horizontal row per node, so calling it again rebuilds
     * the list instead of appending to it.
     */
    fun setUpWidth(list: List<Node>) {
        // Spreads the characters of a shorter title so it spans the width of the longest one
        fun justifyString(str: String, size: Int): SpannableStringBuilder {
            val ss = SpannableStringBuilder()
            if (TextUtils.isEmpty(str)) {
                return ss
            }
            val charArray = str.toCharArray()
            // Example: a 2-char title with size 4 gives scale = (4-2)/1 = 2.0, so one double-width
            // space fills 4 character widths; a 3-char title gets two half-width gaps. Single-char
            // titles skip this branch, which also avoids dividing by zero.
            if (charArray.size < size && charArray.size != 1) {
                val lenght = charArray.size
                val lenght_1 = lenght - 1
                val scale = (size - lenght).toFloat() / lenght_1
                for (i in 0 until lenght) {
                    ss.append(charArray[i])
                    if (i != lenght_1) {
                        // The ideographic space is full-width, so scaling it by scale adds roughly
                        // the missing character widths.
                        val str = SpannableString("　")
                        str.setSpan(ScaleXSpan(scale), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        ss.append(str)
                    }
                }
                return ss
            } else {
                return ss.append(str)
            }
        }

        // Returns 0 for an empty list, which then produces no rows.
        fun getMaxLenght(list: List<Node>): Int {
            var len = 0
            list.forEach {
                len = max(it.title.length, len)
            }
            return len
        }

        var maxLenght = getMaxLenght(list)
        removeAllViews()
        list.forEachIndexed { index, node ->
            linearLayout {
                orientation = HORIZONTAL
                textView {
                    text = justifyString(node.title, maxLenght)
                    textColor = 0xFFBDBDBD.toInt()
                    textSizeDimen = R.dimen.text_size_normal_level_3
                    //按照最长标题宽度+10dp作为textview宽度
                    width = paint.measureText("一").toInt() * maxLenght + context.getDimensOffset(R.dimen.dp_10)
                }
                textView {
                    textColor = 0xFF666666.toInt()
                    textSizeDimen = R.dimen.text_size_normal_level_3
                    text = node.content
                    // Content stays on one line with an ellipsis at the end, so long text does not
                    // grow the row.
                    lines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
            }.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
                // Only rows after the first get a top margin, so the spacing falls between rows
                // and not above the list.
                if (index > 0)
                    it.topMargin = context.getDimensOffset(R.dimen.dp_10)
            }
        }
    }
}

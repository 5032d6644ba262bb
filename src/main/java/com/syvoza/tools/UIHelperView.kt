/*
 * Fills list-item views: a star rating from the first evaluation record, a rank badge for a list
 * position, and label images placed by their location.
 */
package com.syvoza.tools

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.syvoza.R
import com.syvoza.bean.EvaluationRecordStatBean
import com.syvoza.bean.label.ActivityExtBean
import com.ym.base.tools.imageloader.RCImageLoader

object UIHelperView {

    fun starAmount(bean: EvaluationRecordStatBean?, ratingBar: RatingBar?, tvStarAmount: TextView?) {
        if (bean == null) return
        // Only the first record is used; a null or empty list leaves the rating bar and text
        // unchanged.
        bean.records?.takeIf { it.size > 0 }?.let {
            val starAmount = it[0].record_value * 1.0f
            ratingBar?.rating = starAmount
            tvStarAmount?.text = starAmount.toString()
        }
    }

    fun rankNumber(position: Int, tv: TextView?) {
        if (tv == null) return
        tv.visibility = View.VISIBLE
        // Positions 0 to 2 get their own badge with no text; from position 3 on, a generic badge
        // shows the one-based rank, so position 3 reads "4".
        when (position) {
            0 -> {
                tv.setBackgroundResource(R.drawable.ic_list_number_1)
                tv.text = ""
            }
            1 -> {
                tv.setBackgroundResource(R.drawable.ic_list_number_2)
                tv.text = ""
            }
            2 -> {
                tv.setBackgroundResource(R.drawable.ic_list_number_3)
                tv.text = ""
            }
            else -> {
                tv.setBackgroundResource(R.drawable.ic_list_number_n)
                tv.text = "${position + 1}"
            }
        }
    }

    /**
     * 标签
     */
    fun labelFill(ext: ActivityExtBean?, ivLeftTop: ImageView?, ivBottom: ImageView?) {
        // Both label views are hidden first so a reused view keeps no label from an earlier item;
        // a later label with the same location overwrites the earlier image.
        ivLeftTop?.visibility = View.GONE
        ivBottom?.visibility = View.GONE
        ext?.label?.img_label?.run {
            for (i in 0 until size) {
                when (get(i).label_location) {
                    "left_top" -> {
                        ivLeftTop?.visibility = View.VISIBLE
                        RCImageLoader.loadNormal(ivLeftTop, get(i).label_img)
                    }
                    "right_down", "left_down" -> {
                        ivBottom?.visibility = View.VISIBLE
                        RCImageLoader.loadNormal(ivBottom, get(i).label_img)
                    }
                }
            }
        }
    }
}

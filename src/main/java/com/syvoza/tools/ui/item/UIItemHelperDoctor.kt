/*
 * Binds a doctor entry to a list row: photo, name, a title-and-seniority line, hospital, and up to
 * two specialty chips.
 */
package com.syvoza.tools.ui.item

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.chip.ChipGroup
import com.syvoza.R
import com.syvoza.bean.ai_skin.FaceStateBean
import com.ym.base.tools.SimpleDateFormatUtil
import com.ym.base.tools.imageloader.RCImageLoader

object UIItemHelperDoctor {
    fun convertFaceDoctor(helper: BaseViewHolder, item: FaceStateBean.Doctor?, context: Context) {
        if (item == null) return
        RCImageLoader.loadNormalCircle(helper.getView(R.id.iv_doctor), item.doctor_photo)
        helper.setText(R.id.tv_doctor_name, item.doctor_name)

        val info = StringBuilder()
        // True only if a title was appended, so the separator is added only after a title.
        val hasTitle = item.doctor_title?.run {
            info.append(item.doctor_title)
            true
        } ?: false
        // Years of practice are appended only when above zero; with a title T and 5 years the line
        // reads "T |  从业5年", and without a title "从业5年".
        SimpleDateFormatUtil.yearDif2Now(item.working_seniority).run {
            if (this > 0) info.append((if (hasTitle) " |  从业" else "从业") + this + "年")
        }
        helper.setText(R.id.tv_doctor_info, info)
        helper.setText(R.id.tv_doctor_work_area, item.hospital_name)
        helper.getView<ChipGroup>(R.id.cg_good_at).run {
            // Old chips are removed first because the row's views are reused; at most the first
            // two specialties are shown, and an absent list shows none.
            removeAllViews()
            val shownCount = (item.good_at?.size ?: 0).coerceAtMost(2)
            for (i in 0 until shownCount) {
                (View.inflate(context, R.layout.item_face_doctor_good_at, null) as TextView)
                        .apply {
                            text = item.good_at[i].name
                            addView(this)
                        }
            }
        }
    }
}

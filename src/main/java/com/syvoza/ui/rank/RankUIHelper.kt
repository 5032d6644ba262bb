/*
 * Binds hospital and doctor rows of a ranked list into a BaseViewHolder. Each method loads the
 * avatar as a circle, sets text fields from the bean, and fills the rating bar and its label
 * through UIHelperView.starAmount. Each method then sets the rank badge from the holder's adapter
 * position. The object keeps no state, so both methods depend only on the holder and bean they are
 * given.
 */
package com.syvoza.ui.rank

import android.widget.RatingBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.DoctorBean
import com.syvoza.bean.HospitalBean
import com.syvoza.tools.UIHelperString
import com.syvoza.tools.UIHelperView
import com.ym.base.tools.SimpleDateFormatUtil
import com.ym.base.tools.imageloader.RCImageLoader

object RankUIHelper {
    fun adapterHospitalItem(helper: BaseViewHolder, item: HospitalBean) {
        RCImageLoader.loadNormalCircle(helper.getView(R.id.iv_header), item.user_photo)
        helper.setText(R.id.tv_name, item.user_name)
        UIHelperView.starAmount(item.evaluation_record_stat, helper.getView<RatingBar>(R.id.rating), helper.getView<TextView>(R.id.tv_rating))
        // When user_statistic is null the whole line is set to null; otherwise it joins the
        // booking total (passed through trans2TenThousand), caseCount and the doctor count into
        // one label.
        helper.setText(R.id.tv_question, item.user_statistic?.run {
            "预约：${UIHelperString.trans2TenThousand(place_total)} | $caseCount" + "案例 | 医生" + doctor
        })
        // Only the last space-separated token of user_area is kept, e.g. "A B C" gives "C",
        // followed by the formatted distance; a null area leaves just a leading space and the
        // distance.
        helper.setText(
            R.id.tv_distance,
            (item.user_area?.split(" ")?.last().orEmpty())
                    + " ${UIHelperString.transDistance(item.distance)}"
        )
        // The rank comes from the holder's adapter position, not from any field of the bean.
        UIHelperView.rankNumber(helper.adapterPosition, helper.getView(R.id.tv_rank))
    }

    fun adapterDoctorItem(helper: BaseViewHolder, item: DoctorBean) {
        RCImageLoader.loadNormalCircle(helper.getView(R.id.iv_header), item.user_photo)
        helper.setText(R.id.tv_doctor_name, item.user_name)
        // Title and years of practice go into one line: title "X" with 3 years gives "X |  从业3年",
        // no title gives "从业3年", and a year count of 0 or less is left out.
        val info = StringBuilder()
        item.user_attributes?.let {
            var hasTitle = false
            it.doctor_title?.let { title ->
                info.append(title)
                hasTitle = true
            }
            val year = SimpleDateFormatUtil.yearDif2Now(it.working_seniority)
            if (year > 0L) {
                info.append(if (hasTitle) " |  从业" else "从业").append(year).append("年")
            }
        }
        helper.setText(R.id.tv_info, info)


        UIHelperView.starAmount(item.evaluation_record_stat, helper.getView<RatingBar>(R.id.rating), helper.getView<TextView>(R.id.tv_rating))

        helper.setText(R.id.tv_name, item.user_attributes?.hospital_name)
        helper.setText(
            R.id.tv_good_at,
            item.user_attributes?.good_at?.run {
                // Entries are joined with "/" between them, e.g. [a, b, c] gives "a/b/c", then the
                // label is prefixed; a null good_at list leaves the field null.
                val goodAt = StringBuilder()
                for ((index, it) in item.user_attributes?.good_at?.withIndex()!!) {
                    if (index == 0 || index == item.user_attributes?.good_at?.size) {
                        goodAt.append(it)
                    } else {
                        goodAt.append("/").append(it)
                    }
                }
                "擅长:  $goodAt"
            })
        helper.setText(R.id.tv_question, item.user_statistic?.run {
            "咨询:  ${UIHelperString.trans2TenThousand(conversation_total)} | ${caseX}案例"
        })
        // Distance comes from the doctor's hospital, using the same last-token area rule as the
        // hospital row; with no hospital the text is null.
        helper.setText(R.id.tv_distance, item.hospital?.let { hospitalBean ->
            (hospitalBean.user_area?.split(" ")?.last().orEmpty() + " ${UIHelperString.transDistance(hospitalBean.distance)}")
        })

        UIHelperView.rankNumber(helper.adapterPosition, helper.getView(R.id.tv_rank))
    }


}

/*
 * Adapter that renders the doctor of each quote: a circular avatar, the name, and one line joining
 * title, working seniority and favorable rating.
 */
package com.syvoza.ui.scheme

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.getWorkingSeniorityString
import com.syvoza.bean.scheme.QuoteBean
import com.syvoza.bean.trimZeros
import com.ym.base.adapter.RCBaseQuickAdapter
import com.ym.base.tools.imageloader.RCImageLoader

class RCQuoteDoctorAdapter : RCBaseQuickAdapter<QuoteBean.QuotesBean, BaseViewHolder>(R.layout.rc_app_adapter_scheme_doctor) {
    override fun convert(helper: BaseViewHolder, item: QuoteBean.QuotesBean?) {
        // Rows whose quote has no doctor are cleared.
        item?.doctor?.let {
            RCImageLoader.loadNormalCircle(helper.getView(R.id.iv_dector_head), it.user_photo)
            helper.setText(R.id.tv_doctor_name, it.user_name)
            // Satisfaction is scaled by 100 and passed through trimZeros; a null statistic leaves
            // an empty number before the "%" sign.
            helper.setText(R.id.tv_doctor_info, "${it.user_attributes?.doctor_title} | ${it.getWorkingSeniorityString()} | 好评率${(it.user_statistic?.satisfaction?.toFloat()?.times(100))?.toString()?.trimZeros() ?: ""}%")
        } ?: run {
            helper.getView<ImageView>(R.id.iv_dector_head).setImageDrawable(null)
            helper.setText(R.id.tv_doctor_name, "")
            helper.setText(R.id.tv_doctor_info, "")
        }

    }
}

/*
 * Binds each scheme doctor row with avatar, a one-line header, a service and case count line, and
 * the hospital name, and opens the doctor detail page when the whole row is tapped. The view
 * holder registers the chat and get-price buttons as child-click views. The adapter's init block
 * then sends those clicks to whichever lambdas the host last passed to setChatClickListener or
 * setGetPriceListener. A tap before a lambda is set does nothing.
 */
package com.syvoza.ui.scheme

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.DoctorBean
import com.syvoza.bean.getWorkingSeniorityString
import com.syvoza.bean.trimZeros
import com.syvoza.ui.scheme.bean.RCSchemeDoctorBean
import com.ym.base.adapter.RCBaseQuickAdapter
import com.ym.base.route.RCRouter
import com.ym.base.tools.SpannableHelper
import com.ym.base.tools.imageloader.RCImageLoader
import org.jetbrains.anko.sdk27.coroutines.onClick

class RCSchemeDoctorAdapter : RCBaseQuickAdapter<RCSchemeDoctorBean, RCSchemeDoctorAdapter.ViewHolder>(R.layout.rc_scheme_doctor) {

    /**
     * Registering both ids here is what makes BaseQuickAdapter report their taps to the item-child
     * listener set in init; an id missing from this list never reaches the callbacks.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        init {
            addOnClickListener(R.id.tv_chat)
            addOnClickListener(R.id.tv_get_price)
        }
    }

    private var mChatClickListener: ((DoctorBean) -> Unit)? = null
    private var mGetPriceClickListener: ((DoctorBean) -> Unit)? = null

    override fun convert(helper: ViewHolder, item: RCSchemeDoctorBean?) {
        // A null item or a null doctor returns before any view is set, so such a row is left
        // unbound.
        if (item == null) return
        val doctor = item.doctor ?: return
        RCImageLoader.loadNormalCircle(helper.getView<ImageView>(R.id.icon_photo), doctor.user_photo)

        // satisfaction is a fraction; shown as a percentage (empty when missing)
        val praise = doctor.user_statistic?.satisfaction?.let { java.lang.Float.parseFloat(it) * 100 }?.toString()?.trimZeros() ?: ""

        setDoctorTitle(helper, doctor, praise)
        setDoctorDes(helper, doctor)

        helper.setText(R.id.icon_des, doctor.user_attributes?.hospital_name)

        // The route receives item.doctor?.user_id, which may be null.
        helper.itemView.onClick {
            RCRouter.startDoctorDetail(mContext, item.doctor?.user_id)
        }
    }

    /**
     * Builds the header from the name, the title (empty when absent), the working seniority and
     * the praise value. With an empty praise the text still ends in "好评率%".
     */
    private fun setDoctorTitle(helper: BaseViewHolder, item: DoctorBean, praise: String) {
        val title = item.user_attributes?.doctor_title ?: ""
        val headerStr =
            SpannableHelper.Builder()
                .text("${item.user_name}    ")
                .text("${title}      ${item.getWorkingSeniorityString()}   好评率${praise}%")
                .size(mContext, R.dimen.text_size_small)
                .color("#FF858585")
                .build()

        helper.setText(R.id.tv_header, headerStr)
    }

    private fun setDoctorDes(helper: BaseViewHolder, item: DoctorBean) {
        // The case count falls back to 0 when caseX or user_statistic is missing.
        val desStr = "${item.user_statistic.conversation_total}服务人次    丨   ${item.user_statistic?.caseX ?: 0}案例"
        helper.setText(R.id.tv_content, desStr)
    }

    fun setChatClickListener(listener: (DoctorBean) -> Unit) {
        mChatClickListener = listener
    }

    fun setGetPriceListener(listener: (DoctorBean) -> Unit) {
        mGetPriceClickListener = listener
    }

    /**
     * Looks up the row's doctor by adapter position and silently ignores clicks on rows without
     * one.
     */
    init {
        setOnItemChildClickListener { _, view, position ->
            val doctor = getItem(position)?.doctor ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.tv_chat -> {
                    mChatClickListener?.invoke(doctor)
                }
                R.id.tv_get_price -> {
                    mGetPriceClickListener?.invoke(doctor)
                }
            }
        }
    }
}

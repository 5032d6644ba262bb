/*
 * Lists doctors for a skin result. Drawing each row is handed to a shared doctor item helper.
 * Tapping a row opens that doctor's detail screen by id. The chat button is registered as a child
 * click on every bind, so the host's child click listener handles it rather than the row listener.
 */
package com.syvoza.adapter.ai_skin

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.ai_skin.FaceStateBean
import com.syvoza.tools.ui.item.UIItemHelperDoctor
import com.ym.base.route.RCRouter

class SkinDoctorAdapter : BaseQuickAdapter<FaceStateBean.Doctor, BaseViewHolder>(R.layout.item_skin_doctor) {
    init {
        setOnItemClickListener { _, view, position ->
            getItem(position)?.also { bean ->
                RCRouter.startDoctorDetail(view.context, bean.doctor_id.toString())
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: FaceStateBean.Doctor?) {
        UIItemHelperDoctor.convertFaceDoctor(helper, item, mContext)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.addOnClickListener(R.id.tv_doctor_chat)
    }
}

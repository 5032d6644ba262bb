/*
 * Binds each hospital of a scheme into a list row showing its logo, name, type, founding date,
 * address, doctor count and a summary of service, case and rating figures. The nested ViewHolder
 * registers the chat and get-price views for child clicks. The listener set in init then looks up
 * the clicked item and forwards it to whichever callback the host installed through the two
 * setters. Tapping the phone view dials the hospital's extension number, and tapping the row opens
 * the hospital detail screen. When the item or its hospital is null, convert writes nothing to the
 * row.
 */
package com.syvoza.ui.scheme

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.trimZeros
import com.syvoza.ui.scheme.bean.RCSchemeHospitalBean
import com.ym.base.adapter.RCBaseQuickAdapter
import com.ym.base.route.RCRouter
import com.ym.base.tools.ContactUtil
import com.ym.base.tools.SpannableHelper
import com.ym.base.tools.imageloader.RCImageLoader
import org.jetbrains.anko.sdk27.coroutines.onClick

class RCSchemeHospitalAdapter:RCBaseQuickAdapter<RCSchemeHospitalBean, RCSchemeHospitalAdapter.ViewHolder>(R.layout.rc_scheme_hospital) {

    /**
     * Both callbacks stay null until the host calls the setters, so clicks before that are dropped
     * by the safe invoke.
     */
    private var mGetPriceClickListener : ((RCSchemeHospitalBean)->(Unit))? = null
    private var mChatClickListener : ((RCSchemeHospitalBean)->(Unit))? = null

    fun setChatClickListener(listener:(RCSchemeHospitalBean)->(Unit)) {
        mChatClickListener = listener
    }

    fun setGetPriceListener(listener: (RCSchemeHospitalBean)->(Unit)) {
        mGetPriceClickListener = listener
    }

    init {
        // If getItem returns null for the clicked position, nothing fires; clicks on any view id
        // other than the two buttons are also ignored.
        setOnItemChildClickListener { _, view, position ->
            getItem(position)?.let { item ->
                when(view.id){
                    R.id.tv_get_price->{
                        mGetPriceClickListener?.invoke(item)
                    }
                    R.id.tv_chat->{
                        mChatClickListener?.invoke(item)
                    }
                }
            }
        }
    }

    override fun convert(helper: ViewHolder, item: RCSchemeHospitalBean?) {
        item?.hospital?.let { hospital ->
            RCImageLoader.loadNormalCircle(helper.getView<ImageView>(R.id.iv_hospital_logo),hospital.user_photo)
            helper.setText(R.id.tv_hospital_name,hospital.user_name)
            // This is cleared up front because the founding date is only written inside the
            // user_attributes branch, so a recycled row whose hospital has no attributes would
            // otherwise keep the previous hospital's date.
            helper.setText(R.id.tv_build_time,"")
            hospital.user_attributes?.let{userAttributes->
                helper.setText(R.id.tv_hospital_type,userAttributes.type)
                helper.getView<TextView>(R.id.tv_build_time)
                    .setText(SpannableHelper.Builder()
                        .text("成立时间：")
                        .color("#BDBDBD")
                        .text(userAttributes.founded_time)
                        .color("#858585")
                        .build())
                helper.getView<TextView>(R.id.tv_hospital_address)
                    .setText(SpannableHelper.Builder()
                        .text("地　　址：")
                        .color("#BDBDBD")
                        .text(userAttributes.user_address)
                        .color("#858585")
                        .build())
                // The listener is replaced on every bind, so the dialed number always belongs to
                // the hospital currently bound to this row.
                helper.getView<View>(R.id.tv_tele).onClick {
                    ContactUtil.callPhone(mContext,userAttributes.extension_number)
                }
            }
            hospital.user_statistic?.let {
                // The case count adds diary_total and moment_total, so 3 diaries and 4 moments
                // show as 7. Satisfaction is multiplied by 100 and passed through trimZeros, so
                // 0.5 becomes 50.0 before trimming; a null satisfaction leaves only the percent
                // sign.
                helper.setText(R.id.tv_hospital_description,
                    "${it.conversation_total}服务人次 ｜ ${it.diary_total+it.moment_total}案例 | 好评率${(it.satisfaction?.toFloat()?.times(100))?.toString()?.trimZeros() ?: ""}%")
                helper.getView<TextView>(R.id.tv_doctor_count)
                    .setText(SpannableHelper.Builder()
                    .text("医师数量：")
                    .color("#BDBDBD")
                    .text("${it.doctor}个")
                    .color("#858585")
                    .build())
            }

            // The row click is rebound each time too, so the detail screen opens for the bound
            // hospital's user_id.
            helper.itemView.onClick {
                RCRouter.startHospitalDetail(mContext,hospital.user_id)
            }
        }
    }

    /**
     * Registering these two ids makes the base adapter route their clicks to the item-child
     * listener installed in the adapter's init; without them, the chat and price buttons never
     * reach that listener.
     */
    class ViewHolder(view: View) : BaseViewHolder(view){
        init {
            addOnClickListener(R.id.tv_chat)
            addOnClickListener(R.id.tv_get_price)
        }
    }
}

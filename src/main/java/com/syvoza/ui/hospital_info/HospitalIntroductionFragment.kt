/*
 * Shows a hospital's founding time, level type and introduction text. newInstance stores a
 * HospitalDetailAttributesBean in the arguments bundle. initArgument reads it back into a field
 * and logs it as JSON. initView then copies three of its fields into the layout's text views.
 */
package com.syvoza.ui.hospital_info

import android.os.Bundle
import android.widget.TextView
import com.syvoza.R
import com.syvoza.bean.hospital_doctor.HospitalDetailAttributesBean
import com.ym.base.tools.LogUtil
import com.ym.base.tools.json.JsonUtil
import com.ym.base.ui.BaseFragment

/**
 * 医院简介
 */
class HospitalIntroductionFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(hospitalDetailAttributesBean: HospitalDetailAttributesBean) =
            HospitalIntroductionFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read back in initArgument, or the bean comes
                    // back null.
                    putParcelable("hospitalDetailAttributesBean", hospitalDetailAttributesBean)
                }
            }
    }

    override fun getLayout(): Int = R.layout.fragment_hospital_introduction
    /**
     * Stays null when the arguments bundle is missing or has no bean under the key; initView then
     * leaves all three text views as the layout defines them.
     */
    var hospitalDetailAttributesBean: HospitalDetailAttributesBean? = null

    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        hospitalDetailAttributesBean =
            argument?.getParcelable("hospitalDetailAttributesBean")
        LogUtil.e("医院简介  " + JsonUtil.toJsonString(hospitalDetailAttributesBean))
    }

    override fun initView() {
        super.initView()
        //设置内容
        hospitalDetailAttributesBean?.let { hospitalDetailAttributesBean ->
            requireView().findViewById<TextView>(R.id.tv_hos_founded_time_content).text =
                hospitalDetailAttributesBean.founded_time//成立时间
            requireView().findViewById<TextView>(R.id.tv_hos_type_content).text =
                hospitalDetailAttributesBean.type//级别类型
            requireView().findViewById<TextView>(R.id.tv_hos_introduction_content).text =
                hospitalDetailAttributesBean.user_remark//简介内容

        }

    }
}

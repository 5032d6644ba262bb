/*
 * Screen that only inflates its layout; initData is empty, so all shown content comes from the
 * layout resource.
 */
package com.syvoza.ui.personal.order

import android.os.Bundle

import com.syvoza.R
import com.ym.base.ui.BaseActivity

/**
 * @Description 花呗分期付款明细
 */
class AboutHuabeiInstalmentDetailActivity : BaseActivity() {

    override fun getLayout(): Int {
        return R.layout.activity_about_huabei_instalment_detail
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
}

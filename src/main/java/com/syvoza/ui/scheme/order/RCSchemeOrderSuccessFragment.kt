/*
 * Last screen of the order flow, whose only action is a button that finishes the hosting activity.
 */
package com.syvoza.ui.scheme.order

import android.widget.TextView
import com.syvoza.R
import com.ym.base.ui.BaseFragment

class RCSchemeOrderSuccessFragment : BaseFragment() {
    override fun getLayout(): Int = R.layout.rc_app_fragment_scheme_order_success

    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.tv_back).setOnClickListener { activity?.finish() }
    }
}

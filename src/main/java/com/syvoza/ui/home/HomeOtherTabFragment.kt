/*
 * Tab page that reuses MainRecommendFragment, created through create so the tab key is stored as
 * position_key in its arguments, and marked with isOtherType before the parent's initView runs.
 */
package com.syvoza.ui.home

import android.os.Bundle

class HomeOtherTabFragment : MainRecommendFragment() {
    companion object {
        fun create(position_key: String): HomeOtherTabFragment {
            val fragment = HomeOtherTabFragment()
            val bundle = Bundle()
            bundle.putString("position_key", position_key)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        isOtherType()
        super.initView()

    }
}

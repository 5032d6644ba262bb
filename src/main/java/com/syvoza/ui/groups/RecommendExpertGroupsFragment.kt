/*
 * Hosts one CircleWaterfallFlowFragment, created with "热门" and null, in fl_recommend_container. It
 * is added only when the container is empty, so a restored child is kept instead of stacked.
 */
package com.syvoza.ui.groups

import com.syvoza.R
import com.ym.base.ui.BaseFragment

/**
 * 推荐页：各圈子的热门内容，按权重排序的瀑布流（CircleWaterfallFlowFragment 的"热门"）
 */
class RecommendExpertGroupsFragment : BaseFragment() {

    override fun getLayout(): Int {
        return R.layout.rc_app_fragment_recommend_expert_groups
    }

    override fun initView() {
        super.initView()
        if (childFragmentManager.findFragmentById(R.id.fl_recommend_container) == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.fl_recommend_container, CircleWaterfallFlowFragment.newInstance("热门", null))
                    .commit()
        }
    }
}

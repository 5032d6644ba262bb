/*
 * initView sets up the horizontal strip adapter, a CircleExpertViewModel scoped to this fragment
 * and a CircleExpertModuleManager, and adds the full expert list as a child fragment. initData
 * asks the manager for the strip's page. The success LiveData then drives getExpertTestSucData,
 * which shows or hides the strip and fills its adapter.
 */
package com.syvoza.ui.groups

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvoza.R
import com.syvoza.bean.FeedBean
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.route.RCRouter
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseFragment

/**
 * 达人页：顶部横向的达人测评，下面是全部达人列表（ExpertAllFragment）
 */
class ExpertFragment : BaseFragment() {

    /**
     * This tag is passed to ExpertAllFragment.newInstance for the child list.
     */
    private val mTag = "全部达人"
    private var mExpertTestAdapter: ExpertTestHorizontalAdapter? = null
    private var circleExpertViewModel: CircleExpertViewModel? = null
    private var circleExpertModuleManager: CircleExpertModuleManager? = null

    override fun getLayout(): Int {
        return R.layout.rc_app_fragment_expert
    }

    override fun initView() {
        super.initView()
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler_expert_test)
        recycler.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        mExpertTestAdapter = ExpertTestHorizontalAdapter()
        recycler.adapter = mExpertTestAdapter
        requireView().findViewById<View>(R.id.tv_expert_test_more).setOnClickListener {
            RCRouter.startToExpertTestActivity()
        }

        // Scoped to this fragment, so the strip does not share its LiveData with ExpertTestActivity.
        circleExpertViewModel = ViewModelProviders.of(this).get(CircleExpertViewModel::class.java)
        circleExpertModuleManager = SingleInstanceProvider.get(CircleExpertModuleManager::class.java)
        circleExpertViewModel?.expertTestSucLiveData?.observe(this, Observer { getExpertTestSucData(it) })

        // The child is added only when the container is empty, so a child restored with the
        // fragment is not added a second time.
        if (childFragmentManager.findFragmentById(R.id.fl_expert_list) == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.fl_expert_list, ExpertAllFragment.newInstance(mTag))
                    .commit()
        }
    }

    /**
     * Nothing here observes the failure LiveData, so a failed request leaves the strip as it was.
     */
    override fun initData() {
        // One random page of expert tests for the strip; the whole list is in ExpertTestActivity.
        circleExpertModuleManager?.getExpertTextListData(1, 10, "1",
                circleExpertViewModel?.expertTestSucLiveData, circleExpertViewModel?.expertTestFailedLiveData)
    }

    private fun getExpertTestSucData(success: ArrayHttpRequestSuccessCall<FeedBean>?) {
        // A null result, null data or an empty page all hide both the title row and the list.
        val data = success?.base?.data
        val visibility = if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.ll_expert_test_title).visibility = visibility
        requireView().findViewById<View>(R.id.recycler_expert_test).visibility = visibility
        // setNewData also gets null when the page has no data.
        mExpertTestAdapter?.setNewData(data)
    }
}

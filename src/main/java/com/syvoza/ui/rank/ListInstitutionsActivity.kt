/*
 * Shows a hospital ranking list in a vertical RecyclerView with an ad banner above it, and reloads
 * the list on pull-to-refresh. initData starts the loading indicator, takes the shared
 * RankGoodModelManager and an activity-scoped ListHospitalViewModel, and attaches observers to the
 * model's three LiveData fields. Only then does it hand those LiveData to the manager's requests,
 * and each result comes back through an observer into onRankDataSuccess, onRankDataFail or
 * onAdBannerSuccess. initAdapter runs first so the adapter exists before any rank data arrives.
 */
package com.syvoza.ui.rank

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvoza.R
import com.syvoza.adapter.ListInstitutionsAdapter
import com.syvoza.bean.HomeBannerBean
import com.syvoza.bean.HospitalBean
import com.syvoza.bean.RankBean
import com.syvoza.ui.ad.AdBannerHelper
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.theme.TransparentWhiteBarLifecycle
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.widget.RCLoadingImageView
import com.ym.base.widget.RCRoundBannerView
import com.ym.base.widget.item_decoration.LinearListItemDecoration
import com.ym.base.widget.refresh.OnPullToRefreshListener
import com.ym.base.widget.refresh.PullToRefreshCusView

class ListInstitutionsActivity : BaseActivity() {
    private lateinit var tvMonth: TextView
    lateinit var mRankGoodModelManager: RankGoodModelManager
    lateinit var adapter: ListInstitutionsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The anonymous TransparentWhiteBarLifecycle subclass is added as an observer so it
        // receives this activity's lifecycle events.
        lifecycle.addObserver(object :
            TransparentWhiteBarLifecycle(this) {})
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        tvMonth = findViewById(R.id.tv_right)
    }


    override fun initData(savedInstanceState: Bundle?) {
        changeLoadingState(true)
        initAdapter()
        mRankGoodModelManager =
            SingleInstanceProvider.get(RankGoodModelManager::class.java)
        // ViewModelProviders.of(this) scopes the model to this activity, so the same instance and
        // its LiveData survive a configuration change.
        val rankModel = ViewModelProviders.of(this)[ListHospitalViewModel::class.java]
        // observe(this) ties delivery to the activity lifecycle: values arrive only while it is at
        // least started, and the observer is dropped on destroy.
        rankModel.rankData.observe(this) { rankBean ->
            onRankDataSuccess(rankBean)
        }
        rankModel.rankFail.observe(this) { error ->
            onRankDataFail(error)
        }
        rankModel.adBannerData.observe(this) { adBannerData ->
            onAdBannerSuccess(adBannerData)
        }
        // The manager is given the LiveData instead of returning data, so results reach the screen
        // only through the observers above.
        mRankGoodModelManager.getListHospital(rankModel.rankData, rankModel.rankFail)
        //医院榜
        mRankGoodModelManager.getAdBanner(RankGoodModelManager.TYPE_HOSPITAL, rankModel.adBannerData)

        findViewById<PullToRefreshCusView>(R.id.pull_to_refresh).setRefreshLoadMoreListener(object :
            OnPullToRefreshListener {
            // Both page arguments are ignored: a refresh reloads the whole list, and setNewData
            // then replaces the adapter's contents rather than appending.
            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                mRankGoodModelManager.getListHospital(rankModel.rankData, rankModel.rankFail)
            }

            override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            }

        })
    }

    private fun initAdapter() {
        adapter = ListInstitutionsAdapter()
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            object : LinearListItemDecoration(0, 10) {})
    }


    private fun onRankDataFail(fail: RCResponseErrorInfo?) {
        val pullToRefreshCusView =
            findViewById<PullToRefreshCusView>(R.id.pull_to_refresh)
        // Only the pull-to-refresh view is told of the failure; the error object is not inspected.
        pullToRefreshCusView.refreshFail()
    }

    private fun onRankDataSuccess(data: RankBean<HospitalBean>) {
        // Stops the indicator that was started at the top of initData.
        changeLoadingState(false)
        findViewById<PullToRefreshCusView>(R.id.pull_to_refresh).refreshSuccess()
        adapter.setNewData(data.list)
    }

    private fun onAdBannerSuccess(data: List<HomeBannerBean>?) {
        val indexBanner = findViewById<RCRoundBannerView>(R.id.banner)
        AdBannerHelper.startBanner(3, this, indexBanner, data)
        // Reports a browse event under "hospital-activity", keyed by each banner's ad_id. This runs
        // on every adBannerData emission.
        EventUtil.sendBrowseEvent(this,
            "hospital-activity",
            data) { banner -> banner.ad_id }
    }


    private fun changeLoadingState(loading: Boolean) {
        if (loading) {
            findViewById<RCLoadingImageView>(R.id.iv_loading).startLoading()
        } else {
            findViewById<RCLoadingImageView>(R.id.iv_loading).stopLoading()
        }
    }

    /**
     * Every id looked up with findViewById in this class must exist in this layout, or that lookup
     * fails.
     */
    override fun getLayout(): Int {
        return R.layout.activity_list_institutions
    }

}

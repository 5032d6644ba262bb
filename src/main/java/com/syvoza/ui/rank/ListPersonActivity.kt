/*
 * Shows a person ranking list of ProductBean items in a vertical RecyclerView with an ad banner
 * above it, and reloads the list on pull-to-refresh. initData builds the adapter, takes the shared
 * RankGoodModelManager and an activity-scoped ListPersonViewModel, and observes the model's
 * rankData, rankFail and adBannerData. It then passes those LiveData to getListPerson and to
 * getAdBanner with TYPE_PRODUCT. Results come back only through the observers, into
 * onRankDataSuccess, onRankDataFail and onAdBannerSuccess.
 */
package com.syvoza.ui.rank

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvoza.R
import com.syvoza.adapter.ListPersonAdapter
import com.syvoza.bean.HomeBannerBean
import com.syvoza.bean.ProductBean
import com.syvoza.bean.RankBean
import com.syvoza.ui.ad.AdBannerHelper
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.theme.TransparentWhiteBarLifecycle
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.widget.RCLoadingImageView
import com.ym.base.widget.RCRoundBannerView
import com.ym.base.widget.refresh.OnPullToRefreshListener
import com.ym.base.widget.refresh.PullToRefreshCusView

class ListPersonActivity: BaseActivity() {
    lateinit var adapter: ListPersonAdapter
    private lateinit var tvMonth: TextView
    lateinit var mRankGoodModelManager: RankGoodModelManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding this anonymous TransparentWhiteBarLifecycle subclass as an observer lets it
        // follow this activity's lifecycle.
        lifecycle.addObserver(object : TransparentWhiteBarLifecycle(this) {})
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        tvMonth = findViewById(R.id.tv_right)
    }

    override fun initData(savedInstanceState: Bundle?) {
        changeLoadingState(true)
        // The adapter is created before any request is made, so onRankDataSuccess always has an
        // adapter to fill.
        adapter = ListPersonAdapter()
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        mRankGoodModelManager = SingleInstanceProvider.get(RankGoodModelManager::class.java)
        // The model is scoped to this activity and is kept across configuration changes. Its
        // observers receive values only while the activity is at least started.
        val rankModel = ViewModelProviders.of(this)[ListPersonViewModel::class.java]
        rankModel.rankData.observe(this) { rankBean -> onRankDataSuccess(rankBean) }
        rankModel.rankFail.observe(this) { error -> onRankDataFail(error) }
        rankModel.adBannerData.observe(this) { adBannerData -> onAdBannerSuccess(adBannerData) }
        // The requests write into the model's LiveData, and the screen reacts only through the
        // three observers registered just above.
        mRankGoodModelManager.getListPerson(rankModel.rankData, rankModel.rankFail)
        //明星榜
        mRankGoodModelManager.getAdBanner(RankGoodModelManager.TYPE_PRODUCT, rankModel.adBannerData)

        findViewById<PullToRefreshCusView>(R.id.pull_to_refresh).setRefreshLoadMoreListener(object :
            OnPullToRefreshListener {
            // pageNumber and pageCount are unused: each refresh fetches the full list again, and
            // setNewData swaps it in whole.
            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                mRankGoodModelManager.getListPerson(rankModel.rankData, rankModel.rankFail)
            }

            override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            }
        })
    }


    private fun onRankDataFail(fail: RCResponseErrorInfo?) {
        val pullToRefreshCusView =
            findViewById<PullToRefreshCusView>(R.id.pull_to_refresh)
        // A failure only ends the refresh gesture; the error details go unused.
        pullToRefreshCusView.refreshFail()
    }

    private fun onRankDataSuccess(data: RankBean<ProductBean>) {
        // Ends the loading animation that initData started before the first request.
        changeLoadingState(false)
        findViewById<PullToRefreshCusView>(R.id.pull_to_refresh).refreshSuccess()
        adapter.setNewData(data.list)
    }

    private fun onAdBannerSuccess(data: List<HomeBannerBean>?) {
        val indexBanner = findViewById<RCRoundBannerView>(R.id.banner)
        AdBannerHelper.startBanner(4, this, indexBanner, data)
        // Sends a browse event under "people-activity", keyed by each banner's ad_id. This repeats
        // whenever adBannerData emits.
        EventUtil.sendBrowseEvent(this,
            "people-activity",
            data) { banner -> banner.ad_id }
    }


    /**
     * iv_loading is looked up on every call instead of being kept in a field.
     */
    private fun changeLoadingState(loading: Boolean) {
        if (loading) {
            findViewById<RCLoadingImageView>(R.id.iv_loading).startLoading()
        } else {
            findViewById<RCLoadingImageView>(R.id.iv_loading).stopLoading()
        }
    }

    /**
     * The recycler_view, pull_to_refresh, banner, iv_loading and tv_right ids used above must all
     * be present in this layout.
     */
    override fun getLayout(): Int {
        return R.layout.activity_list_person
    }

}

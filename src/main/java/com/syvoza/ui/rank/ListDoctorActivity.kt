/*
 * Shows a ranked list of doctors under an ad banner, with pull-to-refresh. initData starts the
 * loading spinner, builds the list, then has RankGoodModelManager post list, failure and banner
 * results into ListDoctorViewModel's LiveData, which this activity observes. A list result stops
 * the spinner, ends the refresh and replaces the adapter's data. A failure only ends the refresh,
 * and a refresh sends the same list request again.
 */
package com.syvoza.ui.rank

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvoza.R
import com.syvoza.adapter.ListDoctorAdapter
import com.syvoza.bean.DoctorBean
import com.syvoza.bean.HomeBannerBean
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

class ListDoctorActivity : BaseActivity() {

    lateinit var adapter: ListDoctorAdapter
    lateinit var mRankGoodModelManager: RankGoodModelManager
    private lateinit var tvMonth: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(object : TransparentWhiteBarLifecycle(this) {})
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        tvMonth = findViewById(R.id.tv_right)
    }
    override fun initData(savedInstanceState: Bundle?) {
        // The spinner is stopped only in onRankDataSuccess, so it keeps running until a list
        // result arrives.
        changeLoadingState(true)
        // Must run before any observer can fire, because onRankDataSuccess uses the lateinit
        // adapter.
        initAdapter()

        mRankGoodModelManager = SingleInstanceProvider.get(RankGoodModelManager::class.java)
        val mListDoctorViewModel = ViewModelProviders.of(this).get(ListDoctorViewModel::class.java)
        // Observers are bound to this activity's lifecycle, so results are delivered only while it
        // is active.
        mListDoctorViewModel.rankData.observe(this , Observer { onRankDataSuccess(it) })
        mListDoctorViewModel.rankFail.observe(this , Observer { onRankDataFail(it) })
        mListDoctorViewModel.adBannerData.observe(this , Observer { onAdBannerSuccess(it) })
        // The manager returns nothing here and reports only by setting values on the LiveData
        // passed in.
        mRankGoodModelManager.getListDoctor(
            mListDoctorViewModel.rankData ,
            mListDoctorViewModel.rankFail)
        mRankGoodModelManager.getAdBanner(RankGoodModelManager.TYPE_DOCTOR , mListDoctorViewModel.adBannerData)
        findViewById<PullToRefreshCusView>(R.id.pull_to_refresh).setRefreshLoadMoreListener(
            object : OnPullToRefreshListener {
                override fun onRefresh(pageNumber: Int , pageCount: Int) {
                    // The pageNumber and pageCount arguments are not used, so each refresh fetches
                    // the same list, which onRankDataSuccess then swaps in whole.
                    mRankGoodModelManager.getListDoctor(
                        mListDoctorViewModel.rankData ,
                        mListDoctorViewModel.rankFail)

                }
                override fun onLoadMore(pageNumber: Int , pageCount: Int) {
                }
            })

    }

    private fun initAdapter() {
        adapter = ListDoctorAdapter()
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view)
            .addItemDecoration(object : LinearListItemDecoration(0 , 10) {})
    }

    private fun onRankDataFail(it: RCResponseErrorInfo?) {
        // Only the refresh state is reset here, so the spinner started in initData keeps running.
        findViewById<PullToRefreshCusView>(R.id.pull_to_refresh).refreshFail()
    }

    private fun onRankDataSuccess(it: RankBean<DoctorBean>) {
        changeLoadingState(false)
        findViewById<PullToRefreshCusView>(R.id.pull_to_refresh).refreshSuccess()
        // setNewData replaces the list rather than appending, so repeated refreshes do not
        // duplicate rows.
        adapter.setNewData(it.list)
    }

    private fun onAdBannerSuccess(dataList: List<HomeBannerBean>?) {
        val bannerView = findViewById<RCRoundBannerView>(R.id.banner)
        // dataList may be null and is passed through unchanged to both the banner helper and the
        // event report.
        AdBannerHelper.startBanner(2 , this , bannerView , dataList)
        // Reports a browse event keyed by each banner's ad_id.
        EventUtil.sendBrowseEvent(this , "doctors-activity" , dataList){
            it.ad_id
        }
    }


    private fun changeLoadingState(isLoading: Boolean) {
        if (isLoading) {
            findViewById<RCLoadingImageView>(R.id.iv_loading).startLoading()
        } else {
            findViewById<RCLoadingImageView>(R.id.iv_loading).stopLoading()
        }
    }

    /**
     * The layout must contain every id looked up here: pull_to_refresh, recycler_view, banner,
     * iv_loading and tv_right.
     */
    override fun getLayout(): Int {
        return R.layout.activity_list_doctor
    }
}

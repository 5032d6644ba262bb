/*
 * Shows a scrolling list on a pull-to-refresh view whose refresh and load-more events both go to
 * loadData, which grows one shared list of empty FeedBean entries and hands it to the adapter.
 */
package com.syvoza.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.syvoza.R
import com.syvoza.adapter.HomeFollowAdapter
import com.syvoza.bean.FeedBean
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.refresh.OnPullToRefreshListener
import kotlinx.android.synthetic.main.rc_app_refresh_recyclerview.*

class HomeQuestionAnswerFragment : BaseFragment() {
    var mAdapter: HomeFollowAdapter? = null
    override fun getLayout(): Int = R.layout.rc_app_refresh_recyclerview

    private val mQuestionAnswerDataList: MutableList<FeedBean> = mutableListOf()

    override fun initView() {
        // The adapter starts with its own empty list, and the data list replaces it on the first
        // loadData call.
        mAdapter = HomeFollowAdapter(mutableListOf(), 1)

        refreshCusView.contentView.layoutManager = LinearLayoutManager(activity)
        refreshCusView.contentView.adapter = mAdapter
        // Both refresh and load-more take the same path, so the page number alone decides whether
        // old items are kept.
        refreshCusView.setRefreshLoadMoreListener(object : OnPullToRefreshListener {
            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                loadData(pageNumber, pageCount)

            }

            override fun onLoadMore(pageNumber: Int, pageCount: Int) {
                loadData(pageNumber, pageCount)

            }

        })
        // The first fill is page 1 with 20 entries, shown without waiting for a pull.
        loadData(1, 20)
    }

    // Fills the list with placeholder items, one per requested entry
    private fun loadData(pageNumber: Int, pageCount: Int) {
        // Page 1 clears the list first, so a refresh with 20 entries leaves 20 items, and a
        // following load-more with page 2 and 20 entries grows it to 40.
        if (pageNumber == 1)
            mQuestionAnswerDataList.clear()
        (1..pageCount).forEach { _ ->
            mQuestionAnswerDataList.add(FeedBean())


        }
        // The same list object is passed every time.
        mAdapter?.setNewData(mQuestionAnswerDataList)
    }
}

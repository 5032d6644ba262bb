/*
 * Diary list page for one wiki project, shown as a two-column staggered grid. It plugs into
 * RCBaseSchemeDetailListFragment by supplying the adapter, the sort choices, fresh callback
 * LiveData objects and a loader. onRealLoad forwards the paging values, city, sort and scheme id
 * to WikiModelManager.getDiarys and returns its IRCHttpFuture.
 */
package com.syvoza.ui.wiki

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.adapter.StoreRecommendCaseAdapter
import com.syvoza.bean.DiaryBean
import com.syvoza.ui.scheme.RCBaseSchemeDetailListFragment
import com.ym.base.bean.RCSortBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.IRCHttpFuture
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.widget.filter.FilterCompositeGroupView
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration

class WikiDiaryListFragment : RCBaseSchemeDetailListFragment<DiaryBean>() {

    private val mAdapter = StoreRecommendCaseAdapter()
    override fun initView() {
        super.initView()
        val context = context
        // When the fragment has no context, all of this view setup is skipped, and this method
        // leaves the recycler without an adapter or layout manager.
        context?.let {
            recyclerView.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recyclerView.adapter = mAdapter
            val headerView = requireView().findViewById<FilterCompositeGroupView>(R.id.header)
            headerView.setBackgroundColor(
                context.getColor(R.color.rcBackground)
            )
            recyclerView.setBackgroundColor(context.getColor(R.color.rcBackground))
            // Spacing decoration for the two columns, built with the same column count as the
            // layout manager above.
            recyclerView.addItemDecoration(
                StaggeredGridSpaceItemDecoration.Builder()
                    .column(2).bottom(10).space(10).bounds(10).ignoreTopOffset(0b01, 0b10)
                    .build()
            )
        }
    }


    /**
     * Sort options begin with the default entry, followed by four entries each created from a
     * display label and a key string.
     */
    override fun getSort(): MutableList<RCSortBean> {
        val list = ArrayList<RCSortBean>()
        list.add(RCSortBean.DEFAULT)
        list.add(RCSortBean.create("离我最近", "nearest"))
        list.add(RCSortBean.create("日记最多", "case"))
        list.add(RCSortBean.create("咨询量", "conversation_total"))
        list.add(RCSortBean.create("预约数", "place_total"))
        return list
    }

    override fun onRealLoad(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>>,
        fail: MutableLiveData<ArrayHttpRequestFailCall>,
        pageNumber: Int,
        pageCount: Int,
        city: String?,
        sort: String?
    ): IRCHttpFuture {
        // schemeId() comes from the base class. WikiDetailFragment sets this fragment's arguments
        // with createBundle(wiki id).
        return SingleInstanceProvider.get(WikiModelManager::class.java)
            .getDiarys(success, fail, pageNumber, pageCount, city, sort, schemeId())
    }

    override fun getAdapter(): BaseQuickAdapter<DiaryBean, out BaseViewHolder> = mAdapter

    /**
     * Each call creates a new LiveData, so a caller has to keep the instance it receives.
     */
    override fun getSuccessCallback(): MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> =
        MutableLiveData()

    override fun getFailCallback(): MutableLiveData<ArrayHttpRequestFailCall> = MutableLiveData()

    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)


}

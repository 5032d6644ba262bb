/*
 * Hospital tab of a wiki project. onRealLoad sends page, page size, city and sort key, with the
 * project id, to the shared WikiModelManager. Results arrive in this fragment's own success and
 * fail LiveData, which getSuccessCallback and getFailCallback expose. One
 * RecommendHospitalAdapter2 instance is both set on the RecyclerView and returned from getAdapter.
 */
package com.syvoza.ui.wiki

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.adapter.store_recommend.RecommendHospitalAdapter2
import com.syvoza.bean.HospitalBean
import com.syvoza.ui.scheme.RCBaseSchemeDetailListFragment
import com.ym.base.bean.RCSortBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.IRCHttpFuture
import com.ym.base.tools.SingleInstanceProvider

/**
 * "相关医院" tab of a wiki project: hospitals that offer the project, filtered by city and sort.
 */
class WikiHospitalListFragment : RCBaseSchemeDetailListFragment<HospitalBean>() {

    private val mAdapter = RecommendHospitalAdapter2()
    private val mSuccess = MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>>()
    private val mFail = MutableLiveData<ArrayHttpRequestFailCall>()

    override fun initView() {
        super.initView()
        // Same instance as getAdapter returns, so the adapter on screen is the one handed out.
        recyclerView.adapter = mAdapter
    }

    override fun getSort(): MutableList<RCSortBean> {
        val list = ArrayList<RCSortBean>()
        // Five options, the default first; the doctor tab offers the same list.
        list.add(RCSortBean.DEFAULT)
        list.add(RCSortBean.create("离我最近", "nearest"))
        list.add(RCSortBean.create("日记最多", "case"))
        list.add(RCSortBean.create("咨询量", "conversation_total"))
        list.add(RCSortBean.create("预约数", "place_total"))
        return list
    }

    /**
     * Returns the future from getHospitals unchanged; a null city or sort is forwarded as null.
     */
    override fun onRealLoad(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>>,
        fail: MutableLiveData<ArrayHttpRequestFailCall>,
        pageNumber: Int,
        pageCount: Int,
        city: String?,
        sort: String?
    ): IRCHttpFuture {
        // schemeId() is the project id WikiDetailFragment supplies through createBundle.
        return SingleInstanceProvider.get(WikiModelManager::class.java)
            .getHospitals(success, fail, pageNumber, pageCount, city, sort, schemeId())
    }

    override fun getAdapter(): BaseQuickAdapter<HospitalBean, out BaseViewHolder> = mAdapter

    override fun getSuccessCallback(): MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> = mSuccess

    override fun getFailCallback(): MutableLiveData<ArrayHttpRequestFailCall> = mFail

    /**
     * A fresh manager on each call, because a LayoutManager can be attached to only one
     * RecyclerView.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)
}

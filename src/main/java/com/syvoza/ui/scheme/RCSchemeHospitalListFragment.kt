/*
 * Shows the hospitals of one scheme as a sortable, paged list by filling in the hooks of the
 * scheme detail list base class: adapter, layout manager, sort options and a page loader. Load
 * results and failures come back through LiveData held by an RCSchemeListVM scoped to this
 * fragment. Chat and get-price clicks from the adapter are posted to an RCSchemeViewModel scoped
 * to the activity, so whatever observes that model in the activity handles them. One adapter
 * instance is shared by getAdapter and initView, so the click listeners attached in initView
 * belong to the adapter the base class uses.
 */
package com.syvoza.ui.scheme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.ui.scheme.bean.RCSchemeHospitalBean
import com.ym.base.bean.RCSortBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.IRCHttpFuture
import com.ym.base.tools.getDimesFloat
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.widget.item_decoration.RCDividerItemDecoration
import com.ym.base.widget.recycler_view.RCRecyclerView

class RCSchemeHospitalListFragment:RCBaseSchemeDetailListFragment<RCSchemeHospitalBean>() {

    /**
     * Created once per fragment, so getAdapter always returns the same instance that initView
     * wires up.
     */
    private val mAdapter = RCSchemeHospitalAdapter()

    override fun getAdapter(): BaseQuickAdapter<RCSchemeHospitalBean, out BaseViewHolder> {
        return mAdapter
    }

    override fun getSuccessCallback(): MutableLiveData<ArrayHttpRequestSuccessCall<RCSchemeHospitalBean>> {
        // ViewModelProviders.of(this) returns the same view model for as long as this fragment
        // lives, so repeated calls hand back the same LiveData objects.
        return ViewModelProviders.of(this).get(RCSchemeListVM::class.java).hospitalSuccessLD
    }

    override fun getFailCallback(): MutableLiveData<ArrayHttpRequestFailCall> {
        return ViewModelProviders.of(this).get(RCSchemeListVM::class.java).failLD
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun initView() {
        super.initView()
        // When the fragment has no context, nothing in this block runs: no adapter, divider or
        // click listeners are attached.
        context?.let {
            requireView().findViewById<RCRecyclerView>(R.id.recycler_view).adapter = mAdapter
            requireView().findViewById<RCRecyclerView>(R.id.recycler_view).addItemDecoration(
                RCDividerItemDecoration.Factory.createHorizontalMarginCusColorAndRadii(it, R.dimen.dp_15,R.dimen.dp_5,
                    0xFFF7F8FF.toInt(),
                    it.getDimesFloat(R.dimen.dp_3))
            )
            mAdapter.setChatClickListener(this::onChatClick)
            mAdapter.setGetPriceListener(this::onGetPriceClick)
        }
    }

    /**
     * DEFAULT comes first, and each later entry pairs a displayed Chinese label with a key string.
     */
    override fun getSort(): MutableList<RCSortBean> {
        return mutableListOf<RCSortBean>().apply {
            add(RCSortBean.DEFAULT)
            add(RCSortBean.create("离我最近","nearest"))
            add(RCSortBean.create("日记最多","case"))
            add(RCSortBean.create("咨询量","conversation_total"))
            add(RCSortBean.create("预约数","place_total"))
        }
    }

    private fun onChatClick(item: RCSchemeHospitalBean) {
        // The activity-scoped model lets the hosting activity observe chat requests. A null
        // hospital user_id is sent as an empty string, and the item itself is attached as schema
        // info.
        activity?.let { ViewModelProviders.of(it)[RCSchemeViewModel::class.java].mChat.postValue(
            RCSchemeViewModel.RCChatBean(
                RCSchemeViewModel.ChatType.HOSPITAL,
                schemeId(),
                item.hospital.user_id ?: "",
                item.hospital.im_id,
                RCSchemeViewModel.RCChatSchemaInfo(null, item),
                null
            )
        ) }
    }

    /**
     * The type string is fixed to "hospital", and a null user_id is passed through unchanged.
     */
    private fun onGetPriceClick(item: RCSchemeHospitalBean) {
        activity?.let {
            ViewModelProviders.of(it)[RCSchemeViewModel::class.java].getPrice
                .postValue(
                    RCSchemeViewModel.RCGetPriceBean(
                        schemeId(),
                        "hospital",
                        item.hospital?.user_id,
                        null
                    )
                )
        }
    }

    override fun onRealLoad(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<RCSchemeHospitalBean>>,
        fail: MutableLiveData<ArrayHttpRequestFailCall>,
        pageNumber: Int,
        pageCount: Int,
        city: String?,
        sort: String?
    ): IRCHttpFuture {
        // Fetching goes to the shared RCSchemeModelManager instance. Results are delivered through
        // the success and fail LiveData passed in, while the returned future is handed back to the
        // caller.
        return SingleInstanceProvider.get(RCSchemeModelManager::class.java).getHospitals(
            success,
            fail,
            pageNumber,
            pageCount,
            city,
            sort,
            schemeId()
        )
    }
}

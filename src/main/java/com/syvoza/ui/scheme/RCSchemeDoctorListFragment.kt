/*
 * Shows the doctors offered for one scheme as a paged, sortable list, built on
 * RCBaseSchemeDetailListFragment. The overrides supply the sort options, the page loader, the
 * adapter, the layout manager and a success/fail LiveData pair from this fragment's
 * RCSchemeListVM. onRealLoad asks RCSchemeModelManager for one page of doctors filtered by city,
 * sort and schemeId(). Chat and get-price taps from the adapter are turned into request beans.
 * These are posted to the activity-scoped RCSchemeViewModel, so the hosting activity, not this
 * fragment, acts on them.
 */
package com.syvoza.ui.scheme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.DoctorBean
import com.syvoza.ui.scheme.bean.RCSchemeDoctorBean
import com.ym.base.bean.RCSortBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.IRCHttpFuture
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.getDimesFloat
import com.ym.base.widget.item_decoration.RCDividerItemDecoration
import com.ym.base.widget.recycler_view.RCRecyclerView

class RCSchemeDoctorListFragment : RCBaseSchemeDetailListFragment<RCSchemeDoctorBean>() {

    /**
     * Created with the fragment, so the same adapter instance is attached again each time initView
     * runs.
     */
    private val mAdapter = RCSchemeDoctorAdapter()

    override fun initView() {
        super.initView()
        val context = getContext()
        // Without a context, initView neither attaches the adapter nor wires the click callbacks.
        if (context != null) {
            requireView().findViewById<RCRecyclerView>(R.id.recycler_view).adapter = mAdapter
            requireView().findViewById<RCRecyclerView>(R.id.recycler_view).addItemDecoration(RCDividerItemDecoration.Factory.createHorizontalMarginCusColorAndRadii(context, R.dimen.dp_15, R.dimen.dp_1, 0xFFF7F8FF.toInt(), context.getDimesFloat(R.dimen.dp_3)))
            mAdapter.setChatClickListener {
                onChatClick(it)
            }
            mAdapter.setGetPriceListener {
                onGetPriceClick(it)
            }
        }
    }

    /**
     * Returns a new list on every call: the default entry first, then four options, each pairing a
     * shown label with a key string.
     */
    override fun getSort(): MutableList<RCSortBean> {
        return mutableListOf<RCSortBean>().apply {
            add(RCSortBean.DEFAULT)
            add(RCSortBean.create("离我最近", "nearest"))
            add(RCSortBean.create("日记最多", "case"))
            add(RCSortBean.create("咨询量", "conversation_total"))
            add(RCSortBean.create("预约数", "place_total"))
        }
    }

    override fun onRealLoad(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<RCSchemeDoctorBean>>,
        fail: MutableLiveData<ArrayHttpRequestFailCall>,
        pageNumber: Int,
        pageCount: Int,
        city: String?,
        sort: String?
    ): IRCHttpFuture {
        // schemeId() is passed along with city and sort, so each page is limited to doctors of the
        // current scheme.
        return SingleInstanceProvider.get(RCSchemeModelManager::class.java).getDoctors(success, fail, pageNumber, pageCount, city, sort, schemeId())
    }

    override fun getAdapter(): BaseQuickAdapter<RCSchemeDoctorBean, out BaseViewHolder> {
        return mAdapter
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment. The success and fail
     * LiveData therefore come from one shared RCSchemeListVM instance and outlive configuration
     * changes.
     */
    override fun getSuccessCallback(): MutableLiveData<ArrayHttpRequestSuccessCall<RCSchemeDoctorBean>> {
        return ViewModelProviders.of(this).get(RCSchemeListVM::class.java).doctorSuccessLD
    }

    override fun getFailCallback(): MutableLiveData<ArrayHttpRequestFailCall> {
        return ViewModelProviders.of(this).get(RCSchemeListVM::class.java).failLD
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(getContext())
    }

    /**
     * When the fragment has no activity the tap is dropped. A missing user_id is sent as an empty
     * string.
     */
    private fun onChatClick(item: DoctorBean) {
        activity?.let {
            val chatSchemaInfo = RCSchemeViewModel.RCChatSchemaInfo(item, null)
            val bean = RCSchemeViewModel.RCChatBean(RCSchemeViewModel.ChatType.DOCTOR, schemeId(), item.user_id ?: "", item.im_id, chatSchemaInfo, null)
            // postValue hands the bean over asynchronously on the main thread to observers of the
            // activity's RCSchemeViewModel.
            ViewModelProviders.of(it).get(RCSchemeViewModel::class.java).mChat.postValue(bean)
        }
    }

    /**
     * Sends the scheme id, the fixed type "doctor" and the doctor's hospital and user ids, either
     * of which may be null.
     */
    private fun onGetPriceClick(item: DoctorBean) {
        activity?.let {
            ViewModelProviders.of(it).get(RCSchemeViewModel::class.java).getPrice.postValue(
                RCSchemeViewModel.RCGetPriceBean(schemeId(), "doctor", item.user_attributes?.hospital_id, item.user_id)
            )
        }
    }
}

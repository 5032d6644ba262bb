/*
 * Shows a paged list of exchange records in a vertical RecyclerView, loaded through
 * HomeModuleManager and drawn by HistoryUseSignProductAdapter. The base list activity drives the
 * flow: it asks for the adapter, the layout manager and the callbacks, then calls loadData with a
 * page number and size. Each successful page arrives through the success LiveData created in
 * initRecyclerView, and its observer reports the entities' activity_id values as a browse event.
 */
package com.syvoza.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.sign.UseProductEntity
import com.syvoza.ui.home.adapter.HistoryUseSignProductAdapter
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.optional.RCFunction
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.ui.BaseListActivity

class HistoryUseProductActivity:BaseListActivity<UseProductEntity>() {
    override fun getTitleContent(): String {
        // Requesting the title also attaches the black status bar lifecycle observer, so the
        // status bar styling is set up as a side effect of this call.
        lifecycle.addObserver(
            BlackStateBarLifecycle(
                this
            )
        )
        return "兑换列表"
    }

    override fun initRecyclerView(rvRecycleView: RecyclerView?) {
        super.initRecyclerView(rvRecycleView)
        rvRecycleView?.setBackgroundColor(getColor(R.color.background_3_1_13));

        // The success holder is created here, so getSuccessCallback must not run before
        // initRecyclerView, or reading the lateinit field throws.
        successLiveData = MutableLiveData()
        successLiveData.observe(this, object : Observer<ArrayHttpRequestSuccessCall<UseProductEntity>> {
            override fun onChanged(it: ArrayHttpRequestSuccessCall<UseProductEntity>?) {
                EventUtil.sendBrowseEvent(
                    this@HistoryUseProductActivity,
                    "exchange-list", it!!.base.getData(),
                    RCFunction<UseProductEntity, String> { entity -> entity.activity_id })
            }
        })
    }
    override fun getAdapter(): BaseQuickAdapter<UseProductEntity, out BaseViewHolder> {
        val adapter = HistoryUseSignProductAdapter(ArrayList())
        adapter.setEmptyView(emptyView)
        return adapter
    }

    override fun loadData(successLiveData: MutableLiveData<ArrayHttpRequestSuccessCall<UseProductEntity>>, failLiveData: MutableLiveData<ArrayHttpRequestFailCall>, pageNumber: Int, pageSize: Int) {
        // Only the success holder given by the caller is passed on; failLiveData is not used.
        HomeModuleManager.get().getSignProductList(1,successLiveData,pageNumber,pageSize)
    }

    private lateinit var successLiveData: MutableLiveData<ArrayHttpRequestSuccessCall<UseProductEntity>>
    override fun getSuccessCallback(): MutableLiveData<ArrayHttpRequestSuccessCall<UseProductEntity>> {
        return successLiveData
    }

    override fun getFailCallback(): MutableLiveData<ArrayHttpRequestFailCall> {
        // A new holder is returned on every call, and this class attaches no observer to it.
        return MutableLiveData();
    }
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }
}

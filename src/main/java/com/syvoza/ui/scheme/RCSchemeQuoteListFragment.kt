/*
 * Shows a paged list of quotes for one scheme, filling in the layout manager, adapter, callbacks,
 * sort options and load call that RCBaseSchemeDetailListFragment asks for. initView reads the from
 * argument, wires the recycler view and hooks the adapter's chat and get-price clicks. onRealLoad
 * later uses from to choose between getQuotes and getLevelQuotes on the shared
 * RCSchemeModelManager. Both clicks post to an activity-scoped RCSchemeViewModel instead of acting
 * here, so whatever observes that view model in the activity handles chat and pricing.
 */
package com.syvoza.ui.scheme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.scheme.QuoteBean
import com.syvoza.ui.scheme.bean.RCSchemeHospitalBean
import com.ym.base.bean.RCSortBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.IRCHttpFuture
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.getDimesFloat
import com.ym.base.widget.item_decoration.RCDividerItemDecoration
import com.ym.base.widget.recycler_view.RCRecyclerView

/**
 * desc : 报价列表
 */
class RCSchemeQuoteListFragment :
    RCBaseSchemeDetailListFragment<QuoteBean>() {

    companion object {
        /**
         * Argument key read in initView, and its value picks the request in onRealLoad;
         * RCSchemeSecondDetailFragment stores "first" under it.
         */
        const val TAG_FROM = "from"
    }

    /**
     * Created with the fragment, so getAdapter and initView hand out the same instance, and the
     * click listeners set in initView stay on the adapter the list uses.
     */
    private val mAdapter: RCSchemeQuoteAdapter = RCSchemeQuoteAdapter()

    /**
     * Set only in initView, and only when context is non-null. onRealLoad reads it, so a load
     * before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var from: String

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun getAdapter(): BaseQuickAdapter<QuoteBean, out BaseViewHolder> {
        return mAdapter
    }

    override fun getSuccessCallback(): MutableLiveData<ArrayHttpRequestSuccessCall<QuoteBean>> {
        // ViewModelProviders.of(this) is scoped to this fragment, so this method and
        // getFailCallback return LiveData from one RCSchemeListVM instance that lives as long as
        // the fragment.
        return ViewModelProviders.of(this).get(RCSchemeListVM::class.java).quoteSuccessLD
    }

    override fun getFailCallback(): MutableLiveData<ArrayHttpRequestFailCall> {
        return ViewModelProviders.of(this).get(RCSchemeListVM::class.java).failLD
    }

    override fun onRealLoad(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<QuoteBean>>,
        fail: MutableLiveData<ArrayHttpRequestFailCall>,
        pageNumber: Int,
        pageCount: Int,
        city: String?,
        sort: String?
    ): IRCHttpFuture {
        // An absent argument defaults to "second" and takes getQuotes. Any other value, such as
        // the "first" set by RCSchemeSecondDetailFragment, takes getLevelQuotes. Both calls get
        // the same paging, city, sort and schemeId() values.
        return when (from) {
            "second" -> {
                SingleInstanceProvider.get(RCSchemeModelManager::class.java)
                    .getQuotes(
                        success,
                        fail,
                        pageNumber,
                        pageCount,
                        city,
                        sort,
                        schemeId()
                    )
            }
            else -> {
                SingleInstanceProvider.get(RCSchemeModelManager::class.java)
                    .getLevelQuotes(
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
    }

    override fun initView() {
        super.initView()
        val context = context
        if (context != null) {
            //这里一定在initView赋值
            from = requireArguments().getString(TAG_FROM, "second")!!
            requireView().findViewById<RCRecyclerView>(R.id.recycler_view).adapter = mAdapter
            requireView().findViewById<RCRecyclerView>(R.id.recycler_view).addItemDecoration(
                RCDividerItemDecoration.Factory.createHorizontalMarginCusColorAndRadii(
                    context,
                    R.dimen.dp_15,
                    R.dimen.dp_5,
                    0xFFF7F8FF.toInt(),
                    context.getDimesFloat(R.dimen.dp_3)
                )
            )
            // The adapter callbacks pass the tapped QuoteBean, which the two handlers below turn
            // into view-model events.
            mAdapter.setChatClickListener {
                onChatClick(it)
            }
            mAdapter.setGetPriceListener {
                onGetPriceClick(it)
            }
        }
    }

    /**
     * Five options in display order with DEFAULT first; each create call pairs a visible label
     * with the key string, for example "nearest" for the first option added after DEFAULT.
     */
    override fun getSort(): MutableList<RCSortBean> {
        return mutableListOf<RCSortBean>().also {
            it.add(RCSortBean.DEFAULT)
            it.add(RCSortBean.create("离我最近", "nearest"))
            it.add(RCSortBean.create("日记最多", "case"))
            it.add(RCSortBean.create("咨询量", "conversation_total"))
            it.add(RCSortBean.create("预约数", "place_total"))
        }
    }

    private fun onChatClick(item: QuoteBean) {
        // Does nothing when the fragment is detached and activity is null. The view model comes
        // from the activity, so the RCChatBean reaches observers outside this fragment that share
        // that activity.
        activity?.let {
            val hospitalBean = item.hospital
            // Wraps the quote's hospital together with its project_id as the scheme info carried
            // in the chat event.
            val projectBean = RCSchemeHospitalBean().also { scheme ->
                scheme.hospital = hospitalBean
                scheme.project_id = item.project_id
            }

            // Type HOSPITAL with this scheme's id; a null user_id becomes an empty string, while
            // im_id is passed as it is.
            val bean = RCSchemeViewModel.RCChatBean(
                RCSchemeViewModel.ChatType.HOSPITAL,
                schemeId(),
                hospitalBean.user_id ?: "",
                hospitalBean.im_id,
                RCSchemeViewModel.RCChatSchemaInfo(
                    null,
                    projectBean
                ),
                null
            )
            // postValue delivers on the main thread later, so if several clicks post before
            // delivery, only the last bean reaches observers.
            ViewModelProviders.of(it).get(RCSchemeViewModel::class.java).mChat.postValue(bean)
        }

    }

    private fun onGetPriceClick(item: QuoteBean) {
        activity?.let {
            val hospitalBean = item.hospital
            // Tags the source as "quote" and passes the hospital's user_id, which stays null if
            // hospital or user_id is null.
            ViewModelProviders.of(it).get(RCSchemeViewModel::class.java).getPrice.postValue(
                RCSchemeViewModel.RCGetPriceBean(
                    schemeId(),
                    "quote",
                    hospitalBean?.user_id,
                    null
                )
            )
        }
    }
}

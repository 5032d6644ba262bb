/*
 * Shows the level list of one scheme inside the shared scheme-detail list base. The base drives
 * paging through onRealLoad and gets its results through the success and fail LiveData returned
 * here. initView attaches the adapter, starts a recommend-quotes request with a fragment-scoped
 * chat LiveData, and connects the adapter's chat and get-price callbacks. A chat click waits for a
 * value on that same LiveData before it shows the dialog. A get-price click posts a request to the
 * activity-scoped view model, so observers on the activity side can react to it.
 */
package com.syvoza.ui.scheme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.scheme.LevelBean
import com.ym.base.bean.RCSortBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.IRCHttpFuture
import com.ym.base.route.RCRouter
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.getDimesFloat
import com.ym.base.user.RCUserClient
import com.ym.base.widget.item_decoration.RCDividerItemDecoration
import com.ym.base.widget.recycler_view.RCRecyclerView

class RCSchemeLevelListFragment : RCBaseSchemeDetailListFragment<LevelBean>() {
    private val mAdapter = RCSchemeLevelAdapter()

    override fun initView() {
        super.initView()
        // Without a context, nothing below is set up, and that includes the adapter callbacks.
        val context = context ?: return

        requireView().findViewById<RCRecyclerView>(R.id.recycler_view).adapter = mAdapter
        requireView().findViewById<RCRecyclerView>(R.id.recycler_view).addItemDecoration(
            RCDividerItemDecoration.Factory.createHorizontalMarginCusColorAndRadii(
                context,
                R.dimen.dp_15,
                R.dimen.dp_5,
                0xFFF7F8FF.toInt(),
                requireContext().getDimesFloat(R.dimen.dp_3)
            )
        )
        // This view model is scoped to the fragment, so this chat LiveData is the same one that
        // onChatClick observes later.
        val vmChat = ViewModelProviders.of(this).get(RCSchemeViewModel::class.java).mChat
        SingleInstanceProvider.get(RCSchemeModelManager::class.java).getRecommendQuotesV3(
            vmChat,
            RCSchemeViewModel.RCChatBean(RCSchemeViewModel.ChatType.SCHEME_DETAIL, schemeId() ?: "", null, null, null, null)
        )
        mAdapter.setChatClickListener { onChatClick(it, vmChat) }
        mAdapter.setGetPriceListener { onGetPriceClick(it) }
        hideFilter()

    }

    override fun getSort(): MutableList<RCSortBean> {
        return mutableListOf(RCSortBean.DEFAULT)
    }

    override fun onRealLoad(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<LevelBean>>
        , fail: MutableLiveData<ArrayHttpRequestFailCall>
        , pageNumber: Int
        , pageCount: Int
        , city: String?
        , sort: String?
    ): IRCHttpFuture = SingleInstanceProvider.get(RCSchemeModelManager::class.java)
        .getLevels(success, fail, pageNumber, pageCount, city, sort, schemeId())

    override fun getAdapter(): BaseQuickAdapter<LevelBean, out BaseViewHolder> {
        return mAdapter
    }

    override fun getSuccessCallback(): MutableLiveData<ArrayHttpRequestSuccessCall<LevelBean>> {
        // Both callbacks come from the same fragment-scoped RCSchemeListVM, so level results and
        // failures use one instance for as long as the fragment lives.
        return ViewModelProviders.of(this).get(RCSchemeListVM::class.java).levelSuccessLD
    }

    override fun getFailCallback(): MutableLiveData<ArrayHttpRequestFailCall> {
        return ViewModelProviders.of(this).get(RCSchemeListVM::class.java).failLD
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    private fun onChatClick(bean: LevelBean, vmChat: MutableLiveData<RCSchemeViewModel.RCChatBean>) {
        val activity = activity ?: return
        // A logged-out user is sent to login, and no observer is added.
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin()
            return
        }
        var observer: Observer<RCSchemeViewModel.RCChatBean>? = null
        // This observer runs once: it removes itself on the first value it gets, then shows the
        // dialog. LiveData delivers that value at once if vmChat already holds one and the owner
        // is active.
        observer = Observer { item ->
            vmChat.removeObserver(observer!!)
            onShowChatDialog(item)
        }
        // The activity is the lifecycle owner here, so a waiting observer stays registered even
        // after this fragment's view is gone, until a value arrives.
        vmChat.observe(activity, observer!!)
    }

    private fun onGetPriceClick(bean: LevelBean) {
        activity?.let {
            ViewModelProviders.of(it).get(RCSchemeViewModel::class.java).getPrice
                .postValue(RCSchemeViewModel.RCGetPriceBean(schemeId(), "level", null, null))
        }
    }
}

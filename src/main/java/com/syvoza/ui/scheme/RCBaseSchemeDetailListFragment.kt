/*
 * Base fragment for a paged list tied to one scheme id, with an area filter and a sort filter in
 * its header. The id arrives through the bundle built by createBundle and is read in initArgument.
 * Choosing an area or a sort stores it in mCity or mSort and triggers autoRefresh. loadData passes
 * both values, with the page number and size, to the subclass's onRealLoad and keeps the returned
 * future so the next load can cancel it. Load success or failure stops the loading image and sets
 * the empty view's visibility.
 */
package com.syvoza.ui.scheme

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import com.syvoza.R
import com.syvoza.ui.scheme.widget.SchemeChatDialog
import com.ym.base.bean.RCSortBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.IRCHttpFuture
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.goneView
import com.ym.base.tools.visibleView
import com.ym.base.ui.BaseListFragment
import com.ym.base.widget.RCLoadingImageView
import com.ym.base.widget.filter.AreaFilterImpl
import com.ym.base.widget.filter.FilterCompositeGroupView
import com.ym.base.widget.filter.IFilterNode
import com.ym.base.widget.filter.RCFilterResultBean
import com.ym.base.widget.filter.SortFilterImpl

abstract class RCBaseSchemeDetailListFragment<T> : BaseListFragment<T>() {

    companion object {
        /**
         * Bundle key under which createBundle stores the scheme id and initArgument reads it back.
         */
        const val KEY_SCHEME_ID = "id"
        fun createBundle(schemeId: String): Bundle {
            return Bundle().apply {
                putString(KEY_SCHEME_ID, schemeId)
            }
        }
    }

    private var mSchemeId: String? = null
    private var mLoadingView: RCLoadingImageView? = null
    /**
     * Current area and sort values; both are seeded in initView and passed to every onRealLoad
     * call.
     */
    private var mCity: String? = null
    private var mSort: String? = null
    /**
     * Future of the most recent request, cancelled when the next loadData starts.
     */
    private var mLastCall: IRCHttpFuture? = null


    override fun getLayout(): Int {
        return R.layout.rc_app_fragment_scheme_doctor_list
    }

    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        // A missing argument leaves the id null, which schemeId() turns into an empty string.
        mSchemeId = argument?.getString(KEY_SCHEME_ID)

    }

    override fun initView() {
        super.initView()
        mLoadingView?.startLoading()

        // view!! requires this to run only after the fragment's view has been created.
        val group = view!!.findViewById<FilterCompositeGroupView>(R.id.header)
        val area = AreaFilterImpl.create()
        // The initial city is the area filter's default title, so the first load already carries a
        // city value before any choice is made.
        mCity = area.defTitle
        val sort = SortFilterImpl.create(this.getSort())
        // The flag of the first sort option supplied by the subclass becomes the initial sort.
        mSort = sort.first()?.flag
        group.registerNode(
            area, sort
        )
        group.setOnItemChoiceListener(object : FilterCompositeGroupView.OnChoiceListener {
            override fun onItemChoice(bean: RCFilterResultBean?, type: Int) {
                // 1: area filter, 3: sort filter
                when (type) {
                    1 -> {
                        onCityChoice(bean!!.name)
                    }
                    3 -> {
                        onSortSuccess(bean!!.createSort())
                    }
                    else -> {
                    }
                }
            }
        })
        group.setOnItemClickListener(object : FilterCompositeGroupView.OnItemClickListener {
            override fun onItemClick(view: TextView?, node: IFilterNode?) {
                offsetToTop()
            }
        })
    }

    protected fun hideFilter() {
        view!!.findViewById<FilterCompositeGroupView>(R.id.header).goneView()
    }

    /**
     * Uses the activity as the ViewModel owner, so the value reaches the RCSchemeViewModel shared
     * across that activity; with no attached activity nothing is posted.
     */
    private fun offsetToTop() {
        activity?.let {
            ViewModelProviders.of(it).get(RCSchemeViewModel::class.java).mScrollToTop.postValue(false)
        }
    }

    private fun onSortSuccess(rcSortBean: RCSortBean) {
        mSort = rcSortBean.flag
        refreshData()
    }

    private fun onCityChoice(city: String) {
        mCity = city
        refreshData()
    }

    /**
     * Every filter change reloads from scratch through the base list's autoRefresh, using the
     * updated mCity and mSort.
     */
    private fun refreshData() {
        autoRefresh()
    }

    override fun dispatchOnLoadSuccess(success: ArrayHttpRequestSuccessCall<T>?) {
        super.dispatchOnLoadSuccess(success)
        mLoadingImageView.stopLoading()
        // The empty view is shown only when the returned data list is empty.
        mEmptyView.visibility = if (CheckUtils.isEmpty(success!!.base.data)) View.VISIBLE else View.GONE
    }

    override fun dispatchOnLoadFail(fail: ArrayHttpRequestFailCall?) {
        super.dispatchOnLoadFail(fail)
        // On failure the empty view is shown regardless of rows already listed.
        mEmptyView.visibleView()
        mLoadingImageView.stopLoading()
    }

    override fun loadData(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<T>>,
        fail: MutableLiveData<ArrayHttpRequestFailCall>,
        pageNumber: Int,
        pageCount: Int
    ) {
        // Cancels the previous request before issuing one with the current filters, so an earlier
        // request for an old city or sort is not left running alongside it.
        mLastCall?.cancel()
        this.mLoadingImageView.startLoading()
        this.mEmptyView.visibility = View.GONE
        mLastCall = onRealLoad(
            success,
            fail,
            pageNumber,
            pageCount,
            mCity,
            mSort
        )
    }

    /**
     * Subclasses issue the actual request with the current city and sort, either of which may be
     * null, and return its future so the next load can cancel it.
     */
    abstract fun onRealLoad(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<T>>,
        fail: MutableLiveData<ArrayHttpRequestFailCall>,
        pageNumber: Int,
        pageCount: Int,
        city: String?,
        sort: String?

    ): IRCHttpFuture


    /**
     * Sort options for the header filter; the first entry sets the initial sort.
     */
    abstract fun getSort(): MutableList<RCSortBean>

    /**
     * Never returns null; an absent id becomes an empty string.
     */
    protected fun schemeId(): String {
        return mSchemeId ?: ""
    }

    protected fun onShowChatDialog(item: RCSchemeViewModel.RCChatBean) {
        SchemeChatDialog.create(item).show(this, "chat")
    }

    override fun getLoadMode(): Int {
        return 1
    }
}

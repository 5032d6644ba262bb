/*
 * Shows a paged vertical list of expert users and lets the user toggle following each one. Page
 * requests go through CircleExpertModuleManager and come back on two LiveData of an
 * activity-scoped CircleExpertViewModel, whose observers fill the adapter and advance pageNumber.
 * mLoadDataStatus keeps requests from overlapping: loadMore only runs when idle, and a refresh
 * begun during a pending load-more makes the late page result be dropped. Follow toggles go
 * through OtherUserModelManager, whose outcome arrives on four LiveData that toast a message and
 * notify the row saved in mExpertVerticalAdapter_position. Requests made before initView are
 * skipped, because the manager and model are still null.
 */
package com.syvoza.ui.groups

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvoza.R
import com.syvoza.ui.user.OtherUserModelManager
import com.syvoza.ui.user.OtherUserViewModel
import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.tools.LogUtil
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.RCLoadingImageView

class ExpertAllFragment : BaseFragment() {
    private var mTag: String? = null

    var mExpertVerticalAdapter: ExpertVerticalAdapter? = null

    /**
     * Runs when a follow request succeeds, and notifies only the row saved by the click listener,
     * passing a payload string so the adapter gets a partial update for that row.
     */
    private fun createFocusSuc(createFocusSucStr: String?) {

        ToastUtil.showToast(createFocusSucStr)
        mExpertVerticalAdapter?.notifyItemChanged(mExpertVerticalAdapter_position, "payload_expert_state_facus_suc")
    }

    private fun createFocusFail(s: String?) {
        ToastUtil.showToast(s)
    }

    private var mCreateFocusSuc: MutableLiveData<String>? = null
    private var mCreateFocusFail: MutableLiveData<String>? = null

    private var mCancelFocusSuc: MutableLiveData<String>? = null
    private var mCancelFocusFail: MutableLiveData<String>? = null

    private fun cancelFocusSuc(cancelFocusSucStr: String?) {

        ToastUtil.showToast(cancelFocusSucStr)
        mExpertVerticalAdapter?.notifyItemChanged(mExpertVerticalAdapter_position, "payload_expert_state_facus_cancel_suc")
    }

    private fun cancelFocusFail(s: String?) {
        ToastUtil.showToast(s)
    }

    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        // Reads the key that newInstance writes through KEY_TAG. With no arguments, mTag stays
        // null.
        mTag = argument?.getString("tag")
    }

    override fun getLayout(): Int {
        return R.layout.rc_app_fragment_home_waterfall_flow
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv).setLayoutManager(
                LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        )
        mExpertVerticalAdapter = ExpertVerticalAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv).setAdapter(mExpertVerticalAdapter)
        mExpertVerticalAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadMore()
        }, requireView().findViewById(R.id.rv))

        // Scoped to the activity, so every fragment of that activity that asks for this model gets
        // the same instance and the same list LiveData.
        circleExpertViewModel = ViewModelProviders.of(mActivity).get(CircleExpertViewModel::class.java)
        circleExpertModuleManager = SingleInstanceProvider.get(CircleExpertModuleManager::class.java)

        // Both observers use this fragment as lifecycle owner, so results are delivered only while
        // it is at least started.
        circleExpertViewModel?.expertListAllSucLiveData?.observe(
                this, Observer { call ->
            getExpertListAllSucData(call)
        }
        )

        circleExpertViewModel?.expertListAllFailedLiveData?.observe(
                this, Observer { call ->
            getExpertListAllFailedData(call)
        }
        )

        // Scoped to this fragment. Its four LiveData are passed to changeFocusState on every
        // click, so that call reports back through the observers below.
        var model = ViewModelProviders.of(this).get(
                OtherUserViewModel::class.java
        )
        mCreateFocusSuc = model?.getCreateFocusSuc()
        mCreateFocusSuc?.observe(this, Observer { createFocusSucStr ->
            createFocusSuc(
                    createFocusSucStr
            )
        })
        mCreateFocusFail = model?.getCreateFocusFail()
        mCreateFocusFail?.observe(this, Observer { createFocusFailStr ->
            createFocusFail(
                    createFocusFailStr
            )
        })
        mCancelFocusSuc = model?.getCancelFocusSuc()
        mCancelFocusSuc?.observe(this, Observer { cancelFocusSucStr ->
            cancelFocusSuc(
                    cancelFocusSucStr
            )
        })
        mCancelFocusFail = model?.getCancelFocusFail()
        mCancelFocusFail?.observe(this, Observer { cancelFocusFailStr ->
            cancelFocusFail(
                    cancelFocusFailStr
            )
        })

        // The position is saved before any request so that the success observers know which row to
        // notify. A row with null info only updates the saved position.
        mExpertVerticalAdapter?.onFocusClickListener = { user_id: String, position: Int, expert_focus_button: TextView, info: RCOtherUserInfo?
            ->
            mExpertVerticalAdapter_position = position; // 持有当前item的位置
            if (info != null) {
                LogUtil.e("关注", "user_id= " + info.user_id + " is_focus  =" + info.is_focus + "  position="
                        + position)
                // An is_focus of 1 sends true and any other value sends false. The result comes
                // back through one of the four LiveData observed above.
                if (info.is_focus == 1) {
                    SingleInstanceProvider.get(OtherUserModelManager::class.java).
                            changeFocusState(info.user_id.toString(),
                                    true, mCreateFocusSuc, mCreateFocusFail,
                                    mCancelFocusSuc, mCancelFocusFail
                            )
                } else {
                    SingleInstanceProvider.get(OtherUserModelManager::class.java).
                            changeFocusState(
                                    info.user_id.toString(), false,
                                    mCreateFocusSuc, mCreateFocusFail,
                                    mCancelFocusSuc, mCancelFocusFail
                            )
                }
            }
        }
        setEventListener()
    }

    /**
     * Idle allows loadMore, and load-more blocks further loads. Refresh marks a page-1 request.
     * Load-more-to-refresh marks a refresh begun while a load-more was still pending.
     */
    private val STATE_IDLE: Int = 1
    private val STAGE_LOAD_MORE: Int = 2
    private val STATE_REFRESH: Int = 3
    private val STATE_LOAD_MORE_TO_REFRESH: Int = 4


    /**
     * 从第一页重新加载达人列表
     */
    fun refreshData(refreshCallback: (() -> Unit)? = null, mTag: String?) {
        this.refreshCallback = refreshCallback
        // Example: loadMore sent page 3 and is still pending, so the state becomes 4. When the
        // page 3 answer arrives, it is discarded instead of appended after the new page 1.
        mLoadDataStatus = if (mLoadDataStatus == STAGE_LOAD_MORE) STATE_LOAD_MORE_TO_REFRESH else STATE_REFRESH
        this.mTag = mTag
        // Reset here so that the page-1 success raises it to 2 for the next loadMore.
        pageNumber = 1
        circleExpertModuleManager?.getExpertAllListData(pageSize, 1, null,
                circleExpertViewModel?.expertListAllSucLiveData,
                circleExpertViewModel?.expertListAllFailedLiveData)
    }


    private fun loadMore() {
        // While any request is pending, the adapter's load-more trigger does nothing until a
        // result or failure sets the state back to idle.
        if (mLoadDataStatus != STATE_IDLE) {
            return
        }
        mLoadDataStatus = STAGE_LOAD_MORE
        circleExpertModuleManager?.getExpertAllListData(pageSize, pageNumber, null,
                circleExpertViewModel?.expertListAllSucLiveData,
                circleExpertViewModel?.expertListAllFailedLiveData)
    }


    override fun initData() {
        // The animation runs until the first list result or failure calls stopLoading.
        requireView().findViewById<RCLoadingImageView>(R.id.iv_loading).startLoading()
        LogUtil.e("ExpertAllFragment", "在达人界面   初始化  $mTag 界面    请求 $mTag 数据 ")

    }

    override fun initDataByVisibleToUser() {
        // The callback is empty, so closeRefresh runs nothing visible when this load finishes.
        refreshData({}, mTag)
    }

    private fun getExpertListAllSucData(success: ArrayHttpRequestSuccessCall<RCOtherUserInfo>?) {
        stopLoading()
        mExpertVerticalAdapter?.run { loadMoreComplete() }
        if (success == null) {
            throw NullPointerException()
        } else {
            val currentPage = success.pageNumber
            var hasMore = true
            // 加载更多期间触发了刷新，忽略旧的分页结果
            if (mLoadDataStatus == STATE_LOAD_MORE_TO_REFRESH && currentPage > 1) {
                return
            }

            // For the fixed tag compared here, hasMore stays true and paging never ends. For other
            // tags, the end is reached only once a response's page number exceeds last_page.
            // Example: with last_page 3, page 3 still counts as more and pageNumber becomes 4. The
            // page 4 response has 4 > 3, so hasMore is false and pageNumber stays 4.
            when (TextUtils.equals("推荐", mTag)) {
                true -> {
                }
                else -> {
                    when (success.pageNumber > success.base.meta.last_page) {
                        true -> hasMore = false
                        else -> {
                        }
                    }
                }
            }
            when (hasMore) {
                true -> {
                    pageNumber++
                }
                else -> {}
            }
            // Page 1 replaces the list and fires the refresh callback. Later pages are appended.
            when (currentPage) {
                1 -> {
                    mExpertVerticalAdapter?.run { setNewData(success.base!!.data) }
                    closeRefresh()
                }

                else -> {
                    mExpertVerticalAdapter?.run { addData(success.base!!.data) }
                }
            }
            // Load more is re-enabled on every success, then ended with loadMoreEnd when no pages
            // remain.
            mExpertVerticalAdapter?.run { setEnableLoadMore(true) }

            when (hasMore) {
                false -> mExpertVerticalAdapter?.run { loadMoreEnd(true) }
                else -> {}
            }
        }
        mLoadDataStatus = STATE_IDLE
    }

    var refreshCallback: (() -> Unit)? = null


    private fun getExpertListAllFailedData(fail: ArrayHttpRequestFailCall?) {
        // A failure always returns to idle. pageNumber was not advanced, so the next loadMore
        // retries the same page. Only a page-1 failure runs the refresh callback, and a null fail
        // matches no branch.
        mExpertVerticalAdapter?.run { loadMoreComplete() }
        mLoadDataStatus = STATE_IDLE
        stopLoading()
        when (fail?.pageNumber) {
            1 -> closeRefresh()
        }
    }

    private fun closeRefresh() {
        when {
            refreshCallback != null -> refreshCallback?.invoke()
        }
    }

    private fun setEventListener() {

    }

    var circleExpertModuleManager: CircleExpertModuleManager? = null
    var circleExpertViewModel: CircleExpertViewModel? = null


    private var mLoadDataStatus = STATE_IDLE

    private val pageSize = 10 // 每页的数量

    private var pageNumber = 1 // 当前页码

    private fun stopLoading() {
        // findViewById returns null when the id is absent from the layout. requireView throws if
        // the fragment has no view.
        when {
            requireView().findViewById<RCLoadingImageView>(R.id.iv_loading) != null -> requireView().findViewById<RCLoadingImageView>(R.id.iv_loading)
                    .stopLoading()
        }
    }

    companion object {
        const val KEY_TAG: String = "tag"

        @JvmStatic
        fun newInstance(tag: String): ExpertAllFragment {
            return ExpertAllFragment().apply {
                this.arguments = Bundle().apply {
                    this.putString(KEY_TAG, tag)
                }
            }
        }
    }

    /**
     * Written by the click listener and read by the focus success observers. It is 0 until the
     * first click.
     */
    private var mExpertVerticalAdapter_position: Int = 0
}

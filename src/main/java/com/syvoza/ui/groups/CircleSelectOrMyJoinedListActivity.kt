/*
 * Shows a paged list of circles in one of two modes, chosen by the route's isCirCleMyJoined query
 * parameter. getAdapter reads that mode, so it depends on initARouteBundle having run first. In
 * joined mode the adapter gets a header that shows the total count. In select mode a tap returns
 * the chosen circle to the caller. onSucResponse sets the empty view when the first page is empty
 * and updates the header count from the response meta.
 */
package com.syvoza.ui.groups

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.circle_expert.CircleBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseListActivity
import com.ym.base.user.RCUserClient

/**
 * 圈子列表页
 */
class CircleSelectOrMyJoinedListActivity : BaseListActivity<CircleBean>() {
    private val circleExpertViewModel: CircleExpertViewModel by viewModels()
    private var mTitle: String? = null

    //如果 它为true 显示已加入的        更换为我的圈子   cons_my_circles
    private var mIsCirCleMyJoined = false
    /**
     * This is assigned in getAdapter, and onSucResponse reads it, so a response that arrives
     * before getAdapter runs would throw on the uninitialized property.
     */
    lateinit var circleSelectJoinAdapter: CircleSelectJoinAdapter
    /**
     * Set only in joined mode and null otherwise, so the count updates in onSucResponse do nothing
     * in select mode.
     */
    var myJoinedCircleCounter: TextView? = null

    override fun initARouteBundle(bundle: Bundle?, data: Uri?, routeUri: Uri?) {
        super.initARouteBundle(bundle, data, routeUri)
        if (routeUri != null) {
            mTitle = routeUri.getQueryParameter("title")
            // A missing parameter means select mode; without a route URI, both the title and the
            // mode keep their defaults.
            mIsCirCleMyJoined = routeUri.getBooleanQueryParameter("isCirCleMyJoined", false)
        }
    }

    override fun getTitleContent(): String {
        return CheckUtils.emptyDef(mTitle, "标题")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        lifecycle.addObserver(BlackStateBarLifecycle(this))
        mPullToRefresh.contentView.setBackgroundColor(resources.getColor(R.color.white))

    }

    override fun getAdapter(): BaseQuickAdapter<CircleBean, BaseViewHolder> {
        circleSelectJoinAdapter = CircleSelectJoinAdapter()
        circleSelectJoinAdapter.isCirCleMyJoined(mIsCirCleMyJoined)//是否显示
        if (mIsCirCleMyJoined) {
            // The header is inflated with a null parent and added at index 0, so it sits above the
            // rows.
            val headerView = layoutInflater.inflate(R.layout.rc_app_circle_my_joined_headerview, null)
            myJoinedCircleCounter = headerView.findViewById<TextView>(R.id.cons_my_circles)
            circleSelectJoinAdapter.addHeaderView(headerView, 0)
        } else {
            circleSelectJoinAdapter.setOnItemClickListener { t, position ->
                setSelectResult(t)
            }
        }
        return circleSelectJoinAdapter
    }

    /**
     * Returns the name and id as string extras under the companion keys with
     * RESULT_CODE_SELECT_CIRCLE, then closes the screen; a null circle sends null extras.
     */
    private fun setSelectResult(circleBean: CircleBean?) {
        val intent = Intent()
        intent.putExtra(KEY_SELECT_CIRCLE_NAME, circleBean?.circle_name)
        intent.putExtra(KEY_SELECT_CIRCLE_ID, circleBean?.circle_id?.toString())
        setResult(RESULT_CODE_SELECT_CIRCLE, intent)
        finish()
    }

    override fun loadData(success: MutableLiveData<ArrayHttpRequestSuccessCall<CircleBean>>, fail: MutableLiveData<ArrayHttpRequestFailCall>, pageNumber: Int, pageCount: Int) {
        val userInfo = RCUserClient.getUserInfo()
        // Without a signed-in user no request is made, so neither LiveData receives a result.
        if (userInfo != null) {
            val userId = userInfo.user_id
            val simpleServiceProvider = SingleInstanceProvider.get(CircleExpertModuleManager::class.java)
            // The arguments are pageCount, then pageNumber, a null, the user id and "hot"; both
            // modes run the same query.
            simpleServiceProvider?.getCircleListData(pageCount, pageNumber, null, userId, "hot", success, fail)
        }
    }

    override fun getSuccessCallback(): MutableLiveData<ArrayHttpRequestSuccessCall<CircleBean>> {

        return circleExpertViewModel.circleListMyJoinedSucLiveData
    }

    override fun getFailCallback(): MutableLiveData<ArrayHttpRequestFailCall> {
        return circleExpertViewModel.circleListMyJoinedFailedLiveData
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
    }

    override fun onSucResponse(success: ArrayHttpRequestSuccessCall<CircleBean>?) {
        super.onSucResponse(success)
        val meta = success?.base?.meta
        // Only the first page decides emptiness, so an empty later page keeps the existing rows
        // and shows no empty view.
        if (success != null && success.pageNumber == 1) { //第一页没有数据时 显示空视图
            if (success.base?.data.isNullOrEmpty()) {

                circleSelectJoinAdapter.setEmptyView(getEmptyView(R.string.no_select_enable_circle))
            }
        }
        meta?.let {
            // For example, a total of 5 shows "共5个圈子", and a total of 0 hides the header count.
            if (it.total > 0) {
                myJoinedCircleCounter?.visibility = View.VISIBLE
                myJoinedCircleCounter?.text = "共${it.total}个圈子"
            } else {
                myJoinedCircleCounter?.visibility = View.GONE
            }

        }
    }


    override fun onFailResponse(fail: ArrayHttpRequestFailCall?) {
        super.onFailResponse(fail)
    }


    companion object {
        /**
         * The result code set by setSelectResult, sent together with the two extra keys below.
         */
        const val RESULT_CODE_SELECT_CIRCLE = 10001

        const val KEY_SELECT_CIRCLE_NAME = "key_select_circle__name"

        const val KEY_SELECT_CIRCLE_ID = "key_select_circle_id"

    }
}

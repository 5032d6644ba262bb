/*
 * Shows a paged, vertically scrolling list of circles and lets the user join or leave each one. A
 * refresh or a scroll to the end calls loadData, which asks CircleExpertModuleManager for a page.
 * The reply comes back through LiveData on the activity-scoped CircleExpertViewModel to
 * getCircleListAllSucData or getCircleListAllFailedData, which append rows and advance pageNumber.
 * mLoadDataStatus stops a load-more from starting while another load runs. Join-button clicks go
 * through the same manager, and their replies update one row and post to other LiveData so the
 * other list of circles stays in step.
 */
package com.syvoza.ui.groups

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvoza.R
import com.syvoza.bean.circle_expert.CircleBean
import com.syvoza.bean.circle_expert.CircleFollowedSateBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.BaseBean
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.tools.LogUtil
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.RCLoadingImageView
import kotlin.jvm.JvmStatic

class CircleAllFragment : BaseFragment() {
    private var mTag: String? = null
    private var mCircleId: String? = null
    /**
     * Only one position is kept, so a second click before the first reply arrives overwrites it,
     * and the first reply then refreshes the second row.
     */
    private var mCircleVerticalAdapter_position = 0 //主要记录加入圈子/取消加入圈子的第几个entity,方便局部刷新数据
    private var mJoinedList //已经加入的圈子
            : Set<CircleBean?>? = null
    var userId: String? = null
    var mCircleVerticalAllAdapter: CircleVerticalAllAdapter? = null
    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        mTag = argument?.getString(KEY_TAG)
    }

    override fun initView() {
        var space = resources.getDimensionPixelOffset(R.dimen.dp_10)
        // Adds a dp_10 gap below every row, including the last.
        requireView().findViewById<RecyclerView>(R.id.rv).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = space
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        mCircleVerticalAllAdapter = CircleVerticalAllAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = mCircleVerticalAllAdapter
        mCircleVerticalAllAdapter?.setOnLoadMoreListener({ loadMore() }, requireView().findViewById(R.id.rv))
        // Scoped to the activity, so other fragments in the same activity that ask for
        // CircleExpertViewModel get this instance and its LiveData.
        circleExpertViewModel = ViewModelProviders.of(mActivity as FragmentActivity).get(CircleExpertViewModel::class.java)
        circleExpertModuleManager = SingleInstanceProvider.get(CircleExpertModuleManager::class.java)
        circleExpertViewModel.circleListTopAllSucLiveData.observe(this,
                androidx.lifecycle.Observer<ArrayHttpRequestSuccessCall<CircleBean>> { getCircleListAllSucData(it) })
        circleExpertViewModel.circleListTopAllFailedLiveData.observe(this,
                androidx.lifecycle.Observer<ArrayHttpRequestFailCall?> { getCircleListAllFailedData(it) })
        //圈子加入或者取消加入
        circleExpertViewModel.followCircleSucLiveData_All.observe(this, androidx.lifecycle.Observer { followCircleSuc(it) })
        circleExpertViewModel.followCircleLiveDataFail_All.observe(this, androidx.lifecycle.Observer { followCircleFail(it) })
        // Records the row position for followCircleSuc, then sends the opposite of the current
        // state: followed == 0 sends "1", and any other value sends "0".
        mCircleVerticalAllAdapter?.onJoinButtonClickListener = { entity: CircleBean?, position: Int ->
            mCircleVerticalAdapter_position = position
            if (entity != null) {
                LogUtil.e("圈子_ALL", "circle_id = " + entity.circle_id + " followed  = " + entity.followed + "  position=" + position)
                val status = if (entity.followed == 0) "1" else "0"
                circleExpertModuleManager?.userFollowCircle(
                        entity.circle_id.toString(), status,
                        circleExpertViewModel.followCircleSucLiveData_All, circleExpertViewModel.followCircleLiveDataFail_All)
            }
        }
        //置顶圈子的被关注状态改变
        circleExpertViewModel.refleshCircleAllItemFollowedStateChangeLiveData?.observe(this, androidx.lifecycle.Observer { bean ->
            mCircleVerticalAllAdapter?.data?.let {
                for (i in 0 until it.size) {
                    if (bean.circle_id == it[i].circle_id) {
                        when (bean.status) {
                            "0" -> {//加入圈子成功
                                mCircleVerticalAllAdapter?.notifyItemChanged(i, "payload_circle_state_join_in_suc_type_all")
                            }
                            "1" -> {//退出圈子成功
                                mCircleVerticalAllAdapter?.notifyItemChanged(i, "payload_circle_state_join_out_suc_type_all")
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        })
    }


    override fun initData() {
        requireView().findViewById<RCLoadingImageView>(R.id.iv_loading).startLoading()
        LogUtil.e("CircleAllFlowFragment", "在圈子界面   初始化  " + mTag + " 界面    请求 " + mTag + " 数据 ")
    }


    /**
     * Always starts again from page 1 with a no-op callback, so rows loaded earlier are dropped.
     */
    override fun initDataByVisibleToUser() {
        refreshData({}, mTag)
    }

    /**
     * Clears the rows before the request, so the list stays empty until page 1 arrives.
     */
    fun refreshData(refreshCallback: (() -> Unit)? = null, mTag: String?) {
        mCircleVerticalAllAdapter?.data?.clear()
        mCircleVerticalAllAdapter?.notifyDataSetChanged()
        this.refreshCallback = refreshCallback
        // If a load-more is still waiting for its reply, the state becomes
        // STATE_LOAD_MORE_TO_REFRESH, and the success handler then ignores replies for any page
        // above 1.
        mLoadDataStatus = if (mLoadDataStatus == STAGE_LOAD_MORE) {
            STATE_LOAD_MORE_TO_REFRESH
        } else {
            STATE_REFRESH
        }
        this.mTag = mTag
        pageNumber = 1
        loadData()
    }

    var refreshCallback: (() -> Unit)? = null
    var circleExpertModuleManager: CircleExpertModuleManager? = null
    private lateinit var circleExpertViewModel: CircleExpertViewModel
    /**
     * The load states. Only STATE_IDLE lets loadMore start a request, and both handlers set it
     * back.
     */
    private val STATE_IDLE = 1
    private val STAGE_LOAD_MORE = 2
    private val STATE_REFRESH = 3
    private val STATE_LOAD_MORE_TO_REFRESH = 4
    private val pageSize = 10//每页数量
    private var pageNumber = 1//第几页

    private var mLoadDataStatus = STATE_IDLE

    /**
     * A scroll to the end while a refresh or another load-more is running is ignored.
     */
    private fun loadMore() {
        if (mLoadDataStatus != STATE_IDLE) {
            return
        }
        mLoadDataStatus = STAGE_LOAD_MORE
        loadData()
    }

    /**
     * Asks for page pageNumber of pageSize items, sorted by "hot". The reply reaches the observers
     * registered in initView, not a return value.
     */
    fun loadData() {
        if (circleExpertModuleManager != null) {
            circleExpertModuleManager?.getCircleListData(pageSize, pageNumber, null, null,
                    "hot", circleExpertViewModel.circleListTopAllSucLiveData,
                    circleExpertViewModel.circleListTopAllFailedLiveData)
        }
    }

    private fun getCircleListAllSucData(success: ArrayHttpRequestSuccessCall<CircleBean>?) {
        stopLoading()
        mCircleVerticalAllAdapter?.loadMoreComplete()
        // This local copy is the page the reply belongs to. The field this.pageNumber is the next
        // page to request.
        val pageNumber = success!!.pageNumber
        if (mLoadDataStatus == STATE_LOAD_MORE_TO_REFRESH && pageNumber > 1) {
            return
        }
        var hasMoreDate = true
        // With the tag equal to that literal, more pages are always assumed. Otherwise the last
        // page is known only after asking for the page beyond it. For example, with last_page 3,
        // the reply for page 3 gives 3 > 3 false, so the field becomes 4. The reply for page 4
        // gives 4 > 3, so there are no more pages and loadMoreEnd is called.
        if (TextUtils.equals("推荐", mTag)) {
            hasMoreDate = true
        } else if (success.pageNumber > success.base.meta.last_page) {
            hasMoreDate = false
        }
        if (hasMoreDate) {
            this.pageNumber++
        }
        // Page 1 replaces the list and ends the caller's refresh. Any later page is appended.
        if (pageNumber == 1) {
            mCircleVerticalAllAdapter?.setNewData(success.base.data)
            closeRefresh()
        } else {
            mCircleVerticalAllAdapter?.addData(success.base.data)
        }
        mCircleVerticalAllAdapter?.setEnableLoadMore(true)
        if (!hasMoreDate) {
            mCircleVerticalAllAdapter?.loadMoreEnd(true)
        }
        mLoadDataStatus = STATE_IDLE
    }

    /**
     * Going back to idle lets the next scroll retry the same page, because pageNumber was not
     * advanced.
     */
    private fun getCircleListAllFailedData(failed: ArrayHttpRequestFailCall?) {
        mCircleVerticalAllAdapter?.loadMoreComplete()
        mLoadDataStatus = STATE_IDLE
        stopLoading()
        if (failed != null) {
            // Only a failure on page 1 ends the refresh the caller is waiting on.
            if (failed.pageNumber == 1) {
                closeRefresh()
            }
        }
    }

    private fun closeRefresh() {
        if (refreshCallback != null) {
            refreshCallback?.invoke()
        }
    }

    private fun stopLoading() {
        if (requireView().findViewById<RCLoadingImageView>(R.id.iv_loading) != null) {
            requireView().findViewById<RCLoadingImageView>(R.id.iv_loading).stopLoading()
        }
    }

    //全部圈子加入或者取消加入圈子返回
    private fun followCircleSuc(baseBean: BaseBean<CircleFollowedSateBean>?) {
        // On a join ("0") or leave ("1") reply, refreshes the clicked row through its payload,
        // tells the joined-circles list which way it changed, and passes the bean on so the pinned
        // list updates its own row. Other status values do nothing.
        val bean = baseBean?.data
        if (bean != null) {
            when (bean.status) {
                "0" -> {//加入圈子成功
                    ToastUtil.showToast(R.string.join_in_circle_suc)
                    mCircleVerticalAllAdapter?.notifyItemChanged(mCircleVerticalAdapter_position, "payload_circle_state_join_in_suc_type_all")
                    circleExpertViewModel.refleshMyJoinedCirCleListLiveData.postValue("0")
                    //通知置顶圈子刷新数据
                    circleExpertViewModel.refleshCircleTopItemFollowedStateChangeLiveData.postValue(bean)
                }
                "1" -> {//退出圈子成功
                    ToastUtil.showToast(R.string.join_out_circle_suc)
                    mCircleVerticalAllAdapter?.notifyItemChanged(mCircleVerticalAdapter_position, "payload_circle_state_join_out_suc_type_all")
                    circleExpertViewModel.refleshMyJoinedCirCleListLiveData.postValue("1")
                    //通知置顶圈子刷新数据
                    circleExpertViewModel.refleshCircleTopItemFollowedStateChangeLiveData.postValue(bean)
                }
                else -> {

                }
            }
        }
    }

    //全部圈子加入或者取消加入圈子失败（直接提示内容，不显示状态）
    private fun followCircleFail(bean: RCResponseErrorInfo?) {
        // Shows a fixed message and ignores the error details, and the row keeps its old state.
        ToastUtil.showToast("操作失败,请稍后重试!")
    }

    private fun observerCircleTopFollowedStateChange(circleFollowedSateBean: CircleFollowedSateBean) {
    }

    companion object {
        const val KEY_TAG = "tag"
        @JvmStatic
        fun newInstance(tag: String, circleId: String?): CircleAllFragment {
            val args = Bundle()
            args.putString(KEY_TAG, tag)
            val fragment = CircleAllFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayout(): Int {
        return R.layout.rc_app_fragment_home_waterfall_flow
    }
}

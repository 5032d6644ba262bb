/*
 * A ConstraintLayout widget that shows a user's timeline section in one of four states, chosen by
 * whether the bound user is the signed-in user and whether their timeline list is empty. bindUser
 * works out the state into mTimeAxisType, and initViewByType then toggles the list and empty
 * panels and the buttons, and fills the horizontal adapter with at most four items. Every click is
 * forwarded to the TimeAxisEvent set through bindEvent; until one is bound, clicks do nothing.
 * Each constructor starts in the title-only state.
 */
package com.syvoza.ui.time_axis.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvoza.R
import com.syvoza.ui.time_axis.adapter.RCPersonTimeAxisAdapter
import com.syvoza.ui.time_axis.model.TimeAxisListBean
import com.syvoza.ui.user.UserCenterInfoBean
import com.ym.base.IChangeFocusState
import com.ym.base.tools.CheckUtils
import com.ym.base.user.RCUserClient

import kotlinx.android.synthetic.main.rc_app_person_time_axis.view.*

class PersonTimeAxisView : ConstraintLayout {

    /**
     * 用户信息为null 只显示时间轴标题
     * 用户信息不为空 自己 无时间轴
     * 用户信息不为空 自己 有时间轴 最多显示四条 点击全部列表查看
     * 用户信息不为空 非自己 无时间轴
     * 用户信息不为空 非自己 有时间轴 最多显示四条，标题->Ta的变美时间轴 点击全部列表查看
     */
    private var mTimeAxisType = 0

    /**
     * 时间轴外部事件
     */
    private var mTimeAxisEvent: TimeAxisEvent? = null

    /**
     * 用户信息
     */
    private var mUserId: String? = null
    // Kept as the interface type; initViewByType casts it back to UserCenterInfoBean to read
    // im_id. It is not cleared when bindUser receives a null user, so the previous value stays.
    private var mUserInfo: IChangeFocusState? = null
    private val mPersonAdapter = RCPersonTimeAxisAdapter()

    // Even values mean an empty list and odd values a list; 0 and 1 are the signed-in user's own
    // timeline, 2 and 3 another user's. mTimeAxisType starts at 0.
    companion object {
        const val TYPE_MINE_LIST = 1
        const val TYPE_MINE_NONE = 0
        const val TYPE_OTHER_LIST = 3
        const val TYPE_OTHER_NONE = 2
    }

    // The layout must be inflated into this view before initView and initEvent, because the
    // synthetic view references they use only resolve after inflation.
    constructor(context: Context?) : super(context) {
        inflate(getContext(), R.layout.rc_app_person_time_axis, this)
        initView(getContext())
        initEvent(getContext())
        onlyShowTimeAxisTitle()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.rc_app_person_time_axis, this)
        initView(getContext())
        initEvent(getContext())
        onlyShowTimeAxisTitle()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.rc_app_person_time_axis, this)
        initView(getContext())
        initEvent(getContext())
        onlyShowTimeAxisTitle()
    }

    private fun initView(context: Context) {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        rv_person_time_axis.layoutManager = layoutManager
        rv_person_time_axis.adapter = mPersonAdapter
    }

    private fun initEvent(context: Context) {
        tv_start.setOnClickListener {
            mTimeAxisEvent?.onCreateTimeAxis()
        }

        tv_all_list.setOnClickListener {
            mTimeAxisEvent?.loadAll()
        }

        tv_record_mine.setOnClickListener {
            mTimeAxisEvent?.recordProfile()

        }

        tv_record_other.setOnClickListener {
            mTimeAxisEvent?.remindUpdate()
        }

        // The same button acts by state: on the user's own list it calls update(), on another
        // user's list it calls recordProfile(), and in the empty states it does nothing.
        tv_update.setOnClickListener {
            when (mTimeAxisType) {
                TYPE_MINE_LIST -> {
                    mTimeAxisEvent?.update()
                }
                TYPE_OTHER_LIST -> {
                    mTimeAxisEvent?.recordProfile()
                }
                else -> {}
            }
        }

        iv_need_update.setOnClickListener {
            mTimeAxisEvent?.remindUpdate()
        }
    }

    fun bindUser(userBean: UserCenterInfoBean?, list: List<TimeAxisListBean.ListBean>?) {
        if (userBean == null || userBean.user_info == null) {
            // 用户为空只显示时间轴标题
            onlyShowTimeAxisTitle()
            return
        }
        this.mUserInfo = userBean
        this.visibility = View.VISIBLE
        val userInfoBean = userBean.user_info
        mUserId = userInfoBean.user_id
        // TextUtils.equals also treats two nulls as equal. For example, ids "42" and "42" with
        // three items give TYPE_MINE_LIST, while "42" and "7" with an empty or null list give
        // TYPE_OTHER_NONE.
        mTimeAxisType = if (TextUtils.equals(mUserId, RCUserClient.getUserId())) {
            // 显示自己的时间轴
            if (CheckUtils.isEmpty(list)) TYPE_MINE_NONE else TYPE_MINE_LIST
        } else {
            // 显示别人的时间轴
            if (CheckUtils.isEmpty(list)) TYPE_OTHER_NONE else TYPE_OTHER_LIST
        }
        initViewByType(list)
    }

    /**
     * 初始化view 根据用户类型
     */
    private fun initViewByType(list: List<TimeAxisListBean.ListBean>?) {
        when (mTimeAxisType) {
            TYPE_MINE_NONE -> {
                // INVISIBLE hides the list panel but keeps its space in the layout, unlike GONE.
                view_list.visibility = View.INVISIBLE
                view_none.visibility = View.VISIBLE
                tv_start.visibility = View.VISIBLE
            }

            TYPE_MINE_LIST -> {
                view_list.visibility = View.VISIBLE
                view_none.visibility = View.INVISIBLE
                tv_update.text = "更新记录"
            }
            TYPE_OTHER_NONE -> {
                view_list.visibility = View.INVISIBLE
                view_none.visibility = View.VISIBLE
                tv_start.visibility = View.GONE
                // The record buttons are shown only here; the other branches leave them as they
                // were.
                tv_record_mine.visibility = View.VISIBLE;
                tv_record_other.visibility = View.VISIBLE;

            }
            TYPE_OTHER_LIST -> {
                view_list.visibility = View.VISIBLE
                view_none.visibility = View.INVISIBLE
                tv_update.text = "我也要记录"
            }
            else -> {}
        }
        // The need-update icon is shown only for another user's non-empty timeline.
        iv_need_update.visibility = if (mTimeAxisType == TYPE_OTHER_LIST) View.VISIBLE else View.GONE

        // The title is compared by im_id, not user_id. It changes only when the ids differ and is
        // otherwise left as it was.
        if (mUserInfo is UserCenterInfoBean) {
            if (!TextUtils.equals(
                    (mUserInfo as UserCenterInfoBean).im_id,
                    RCUserClient.getUserId()
                )
            ) {
                tv_title.text = "Ta的变美时间轴"
            }
        }

        // A null list leaves the adapter's data untouched. A list of six items passes subList(0,
        // 4), a view of the first four.
        if (list != null) {
            if (list.size <= 4) {
                mPersonAdapter.setNewData(list)
            } else {
                mPersonAdapter.setNewData(list.subList(0, 4))
            }
        }
    }

    /**
     * 绑定时间轴事件
     */
    fun bindEvent(event: TimeAxisEvent) {
        this.mTimeAxisEvent = event
    }

    /**
     * 只显示时间轴的UI
     */
    private fun onlyShowTimeAxisTitle() {
        // Shows the empty panel, but leaves the view's own visibility and mTimeAxisType unchanged.
        view_list.visibility = View.INVISIBLE
        view_none.visibility = View.VISIBLE
        tv_start.visibility = View.VISIBLE;
        tv_record_mine.visibility = View.GONE;
        tv_record_other.visibility = View.GONE;
        iv_need_update.visibility = View.GONE;
    }

    // Callbacks the host supplies for the widget's buttons.
    interface TimeAxisEvent {
        fun remindUpdate()
        fun loadAll()
        fun recordProfile()
        fun update()
        fun onCreateTimeAxis()
    }
}

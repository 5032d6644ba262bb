/*
 * Shows the daily sign-in screen: a RecyclerView whose header view holds share content and whose
 * rows list tasks grouped under titled sections. initData first builds the adapter and header,
 * because every later callback writes into mHeaderView or mAdapter. It then starts three requests,
 * and each one hands its result back through a fresh MutableLiveData observed with this activity
 * as lifecycle owner. Task groups are flattened into mAllData with a title row ahead of each
 * non-empty group, and TaskItemDecoration reads that same list to space the sections.
 */
package com.syvoza.ui.home

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvoza.R
import com.syvoza.bean.TaskBean
import com.syvoza.bean.TaskItemBean
import com.syvoza.bean.onItemClick
import com.syvoza.bean.sign.SignDaysEntity
import com.syvoza.share.ShareBottomDialog
import com.syvoza.share.ShareHelpter
import com.syvoza.ui.home.widget.CurrencyShareContentView
import com.syvoza.ui.home.widget.SignHeaderView_2
import com.syvoza.ui.personal.PersonalModelManager
import com.syvoza.ui.personal.TaskListAdapter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.DensityUtil
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.ui.BaseActivity
import kotlinx.android.synthetic.main.rc_app_activity_sign.*

/**
 * 每日签到
 */
class SignActivity : BaseActivity() {

    // Flattened rows shown by mAdapter: title entries with inner_type 0, each followed by its
    // tasks set to inner_type 1. The item decoration keeps a reference to this same list.
    private val mAllData: MutableList<TaskItemBean> = ArrayList()
    private lateinit var mHeaderView: SignHeaderView_2
    private lateinit var mAdapter: TaskListAdapter
    private var mShareDialog: ShareBottomDialog? = null


    override fun getLayout(): Int = R.layout.rc_app_activity_sign

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarLifecycle(this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before the loads and the click hookup below, since they use the lateinit
        // mHeaderView and mAdapter.
        initRecyclerView()

        loadSignDetail()

        loadShareContent()

        loadTaskList()

        // The share item lives inside the header view, so it is looked up there rather than in the
        // activity layout.
        mHeaderView.findViewById<CurrencyShareContentView>(R.id.item_share)
                .onItemClick(R.id.item_share) { onShowShareDialog() }
    }

    private fun loadTaskList() {
        val liveData = MutableLiveData<TaskBean>()
        PersonalModelManager.get().getMyTaskList(liveData, null)
        // Observing with the activity as owner delivers the result only while the activity is
        // active, including a value set before observe was called.
        liveData.observe(this, Observer {
            onGetDataSuccess(it)
        })
    }

    private fun loadShareContent() {
        val liveData = MutableLiveData<SignDaysEntity>()
        liveData.observe(this, Observer {
            onSuccessShare(it)
        })
        HomeModuleManager.get().getCurrencyShareContent(liveData)
    }

    private fun onSuccessShare(entity: SignDaysEntity) {
        // Only the first template's details are bound to the header.
        val details = entity.templates[0].details
        mHeaderView.bindShareContent(details)
    }

    private fun loadSignDetail() {
        val liveData = MutableLiveData<SignDaysEntity>()
        liveData.observe(this, Observer {
            onActivityDetail(it)
        })
        HomeModuleManager.get().getSignActivityDetail(liveData)
    }

    private fun onActivityDetail(signDaysEntity: SignDaysEntity?) {
        if (signDaysEntity != null)
            // Sends one browse event over the first template's details, keyed by each detail's
            // template_detail_id; a null entity sends nothing.
            EventUtil.sendBrowseEvent(this, "sign-all-show", signDaysEntity.templates[0].details) {
                it.template_detail_id
            }
    }

    private fun initRecyclerView() {
        mAdapter = TaskListAdapter()
        mRefresh.contentView.adapter = mAdapter
        mRefresh.contentView.layoutManager = LinearLayoutManager(this)

        //添加HeaderView
        mHeaderView = SignHeaderView_2(this)
        mAdapter.addHeaderView(mHeaderView)
        // Only taps on the tv_to_finish child are tracked; other child clicks do nothing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_to_finish) {
                EventUtil.sendEvent(this, "sign-taskbar")
            }
        }
    }

    private fun onGetDataSuccess(taskBean: TaskBean?) {
        if (taskBean == null) return
        // Missing groups become empty lists, which setWrapperItemData skips, so no title row
        // appears for them.
        val dataDay = taskBean.day ?: ArrayList()
        val dataWeek = taskBean.week ?: ArrayList()
        val dataMonth = taskBean.month ?: ArrayList()
        val dataOnce = taskBean.once ?: ArrayList()
        // Call order fixes the section order: daily, weekly, monthly, then newcomer tasks.
        setWrapperItemData("每日任务", dataDay, mAllData)
        setWrapperItemData("每周任务", dataWeek, mAllData)
        setWrapperItemData("每月任务", dataMonth, mAllData)
        setWrapperItemData("新手任务", dataOnce, mAllData)
        mAdapter.setNewData(mAllData)
        mRefresh.contentView.addItemDecoration(TaskItemDecoration(mAllData))

    }

    private fun onShowShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = ShareBottomDialog(this)
        }
        ShareHelpter.sharePet(this)
    }

    // Marks every task in listData with inner_type 1, inserts a title bean at its head and appends
    // the whole group to all, so listData itself is changed. For example, 3 daily tasks add 4
    // rows: the daily title, then the tasks.
    private fun setWrapperItemData(title: String, listData: MutableList<TaskItemBean>?, all: MutableList<TaskItemBean>) {
        listData?.let {
            if (listData.size > 0) {
                val bean = TaskItemBean(0, title)
                for (taskItemBean in listData) {
                    taskItemBean.inner_type = 1
                }
                listData.add(0, bean)
                all.addAll(listData)
            }
        }

    }

    private class TaskItemDecoration(val data: List<TaskItemBean>) : RecyclerView.ItemDecoration() {
        private val paint: Paint
        private val titleDividerH: Int

        init {
            paint = Paint()
            paint.color = Color.parseColor("#f5f5f5")
            // 10dp converted to pixels once and reused for every offset.
            titleDividerH = DensityUtil.dp2Px(10f)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Adapter positions are compared against data indexes. A 10dp bottom gap is added when
            // the position indexes a title entry other than the last entry, or when the position
            // equals data.size.
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            if (childAdapterPosition < data.size - 1
                    && data[childAdapterPosition].inner_type == 0
                    || childAdapterPosition == data.size) {
                outRect.bottom = titleDividerH
            }
        }

    }


}

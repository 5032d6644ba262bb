/*
 * Shows the user's sign-in tasks in a vertical list and sends analytics events. initData starts
 * getMyTaskList and observes the TaskBean. onGetDataSuccess then tags each item of the day list,
 * appends it to mAllData and gives that list to the adapter. Events are sent for the title's rule
 * link, the finish button on a task and leaving the screen.
 */
package com.syvoza.ui.home

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvoza.R
import com.syvoza.bean.TaskBean
import com.syvoza.bean.TaskItemBean
import com.syvoza.config.Constant
import com.syvoza.ui.home.adapter.SupplySignAdapter
import com.syvoza.ui.personal.PersonalModelManager
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.ui.BaseActivity
import kotlinx.android.synthetic.main.rc_app_activity_sign_supply.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class SignSupplyActivity : BaseActivity() {
    private lateinit var mAdapter: SupplySignAdapter
    /**
     * Items are only ever appended to this list, and nothing here clears it between deliveries.
     */
    var mAllData: MutableList<TaskItemBean> = arrayListOf()
    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        val taskLiveData = MutableLiveData<TaskBean>()
        // The observer is attached after the request, but LiveData still delivers a value that was
        // set earlier once the activity is active.
        PersonalModelManager.get().getMyTaskList(taskLiveData, "1")
        taskLiveData.observe(this, Observer {
            onGetDataSuccess(it)
        })

        initRecyclerView()

        // Sends the "sign-rule" event first, then opens the rule page in the native web view.
        rcTitleView.rightTextView.onClick {
            EventUtil.sendEvent(this@SignSupplyActivity, "sign-rule")
            RCRouter.startNativeWebView(Constant.WEB_SIGN_RULE)
        }
    }

    private fun initRecyclerView() {
        mAdapter = SupplySignAdapter(mutableListOf())
        recyclerView.contentView.adapter = mAdapter
        recyclerView.contentView.layoutManager = LinearLayoutManager(this)
        // Only clicks on the tv_to_finish child send an event. Other child clicks do nothing here.
        mAdapter.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.tv_to_finish) {
                EventUtil.sendEvent(this@SignSupplyActivity, "supply-sign-taskbar")
            }
        }
    }

    private fun onGetDataSuccess(taskBean: TaskBean?) {
        taskBean?.apply {
            // Only the day list is added. A null TaskBean skips the adapter update completely.
            setWrapperItemData(day, mAllData)

            mAdapter.setNewData(mAllData)
        }
    }

    private fun setWrapperItemData(listData: List<TaskItemBean>?, all: MutableList<TaskItemBean>) {
        // A null or empty list leaves all unchanged. Otherwise each item gets inner_type 1 before
        // it is added.
        if (!listData.isNullOrEmpty()) {
            listData.forEach {
                it.inner_type = 1
            }
            all.addAll(listData)
        }
    }

    override fun getLayout(): Int {
        return R.layout.rc_app_activity_sign_supply
    }

    override fun onDestroy() {
        super.onDestroy()
        // The back event is sent only when the activity is destroyed because it is finishing.
        if (this.isFinishing) {
            EventUtil.sendEvent(this@SignSupplyActivity, "supply-sign-back")
        }
    }

}

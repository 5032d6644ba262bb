/*
 * First step of the order flow: it asks the shared model manager to fill a LiveData with
 * liked-content options and shows them in the adapter. Each selection change rewrites the text of
 * the bottom button and enables it only when at least one item is picked. Next copies the picks
 * into a list and posts it to the activity-scoped view model, then posts the INFO page.
 */
package com.syvoza.ui.scheme.order

import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.syvoza.R
import com.syvoza.ui.scheme.RCSchemeModelManager
import com.ym.base.bean.LikeContentBean
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.recycler_view.RCRecyclerView

class RCSchemeOrderLikeFragment : BaseFragment() {
    /**
     * Scoped to the activity, so sibling fragments in the flow share this instance.
     */
    private val parentVm by activityViewModels<RCSchemeOrderVM>()
    private val orderListSuccess: MutableLiveData<List<LikeContentBean>> by lazy { MutableLiveData<List<LikeContentBean>>() }
    override fun getLayout(): Int = R.layout.rc_app_fragment_scheme_order_like

    private val mAdapter: RCSchemeOrderLikeAdapter = RCSchemeOrderLikeAdapter()
    override fun initView() {
        super.initView()
        requireView().findViewById<RCRecyclerView>(R.id.rv).adapter = mAdapter
        mAdapter.setChoiceListener(::onChoiceLikeChange)
        requireView().findViewById<TextView>(R.id.iv_input).setOnClickListener { onNextClick() }
        // Runs the change handler with an empty set, so the button starts disabled with its prompt
        // text.
        onChoiceLikeChange(mutableSetOf())
    }

    override fun initData() {
        super.initData()
        // The observer is tied to this fragment's lifecycle, so updates stop when the fragment is
        // destroyed.
        orderListSuccess.observe(this, Observer(::onDataSuccess))
        SingleInstanceProvider.get(RCSchemeModelManager::class.java).getSchemeOrderLike(orderListSuccess)
    }

    private fun onDataSuccess(list: List<LikeContentBean>) {
        mAdapter.setNewData(list)
    }

    private fun onChoiceLikeChange(list: MutableSet<LikeContentBean>) {
        val buttonText = if (list.isNotEmpty()) "下一步" else "至少选择一个项目"
        requireView().findViewById<TextView>(R.id.iv_input).text = buttonText
        // Disabled while the set is empty, which keeps onNextClick from running with no picks.
        requireView().findViewById<TextView>(R.id.iv_input).isEnabled = list.size > 0
    }

    private fun onNextClick() {
        val choice = mAdapter.choice?.takeIf { it.isNotEmpty() }
        // A fresh list, so later taps in the adapter do not change the value already posted.
        val list = mutableListOf<LikeContentBean>()
        list.addAll(choice!!)
        parentVm.choiceLike.postValue(list)
        // The choice is posted before the page change.
        parentVm.nextPage.postValue(PageInfo.INFO)
    }
}

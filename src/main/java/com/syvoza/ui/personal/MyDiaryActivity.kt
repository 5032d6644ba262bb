/*
 * Lists diary entries in a two-column staggered grid built on BaseListActivity. The overrides
 * supply the title, the adapter, the layout manager and the item spacing, plus a loadData that
 * passes the page values and both callback LiveData objects to PersonalModelManager.getMyDiary.
 */
package com.syvoza.ui.personal

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.adapter.StoreRecommendCaseAdapter
import com.syvoza.bean.DiaryBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.ui.BaseListActivity
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration

class MyDiaryActivity : BaseListActivity<DiaryBean>() {

    override fun getTitleContent(): String {
        return resources.getString(R.string.my_diary)
    }

    /**
     * Tapping an item casts it to DiaryBean and opens its detail by diary_group_id, with an empty
     * string as the second argument. The adapter shows the activity's emptyView when there is no
     * data.
     */
    override fun getAdapter(): BaseQuickAdapter<DiaryBean, out BaseViewHolder> {
        return StoreRecommendCaseAdapter().apply {
            emptyView = this@MyDiaryActivity.emptyView
            setOnItemClickListener { adapter, view, position ->
                val model = adapter.data[position] as DiaryBean
                RCRouter.startDiaryDetail(this@MyDiaryActivity,model.diary_group_id,"")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarLifecycle(this))
    }

    override fun initRecyclerView(view: RecyclerView) {
        super.initRecyclerView(view)
        // The column count of 2 here should stay in step with the span count of 2 in
        // getLayoutManager.
        view.addItemDecoration(
            StaggeredGridSpaceItemDecoration.Builder().column(2)
                .bounds(14).space(5)
                .top(5).build()
        )
    }


    /**
     * This only forwards the request, so results arrive through the given LiveData objects rather
     * than a return value.
     */
    override fun loadData(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>>,
        fail: MutableLiveData<ArrayHttpRequestFailCall>,
        pageNumber: Int,
        pageCount: Int
    ) {
        PersonalModelManager.get().getMyDiary(success, fail, pageNumber, pageCount)
    }

    /**
     * Each call creates a new holder, so a value posted to one instance is not seen by observers
     * of another.
     */
    override fun getSuccessCallback(): MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> {
        return MutableLiveData()
    }

    override fun getFailCallback(): MutableLiveData<ArrayHttpRequestFailCall> {
        return MutableLiveData()
    }

    /**
     * Two vertical spans give the staggered two-column grid that the decoration is set up for.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }
}

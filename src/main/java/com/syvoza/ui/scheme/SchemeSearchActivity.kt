/*
 * Runs a search screen that lists the saved search history and the hot search terms, and opens the
 * result screen for a chosen term. The hot-term request is handed the view model's two LiveData
 * objects, and observers set up here update the lists and stop the loading indicator. History
 * changes go through SchemeSearchViewModel, which republishes the whole list. initObserve must run
 * before initData, because initData reads both lateinit fields.
 */
package com.syvoza.ui.scheme

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.syvoza.R
import com.syvoza.bean.HomeHotSearchBean
import com.syvoza.bean.SearchRecordBean
import com.syvoza.ui.search.ISearchTag
import com.syvoza.widget.RecordingItemView
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_scheme_search.*

/**
 * 功能描述:搜索界面
 */
class SchemeSearchActivity : BaseActivity() {

    private lateinit var viewModel: SchemeSearchViewModel
    private lateinit var modelManager: SchemeModelManager

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarLifecycle(this))

        // The listeners set up here only reach viewModel inside their callbacks, so it is safe to
        // call this before initObserve assigns the field.
        initListener()
        initObserve()
    }

    override fun initData(savedInstanceState: Bundle?) {
        iv_loading.startLoading()
        viewModel.getSearchRecord()
        // The result comes back through the observers registered in initObserve, not as a return
        // value.
        modelManager.requestHotSearch(viewModel.hotSearchSuccess,viewModel.hotSearchFail)
    }

    override fun getLayout(): Int = R.layout.activity_scheme_search

    private fun initObserve() {
        viewModel = ViewModelProviders.of(this).get(SchemeSearchViewModel::class.java)
        modelManager = SingleInstanceProvider.get(
            SchemeModelManager::class.java
        )
        viewModel.hotSearchSuccess.observe(this, Observer { t -> onHotSearchSuccess(t) })
        viewModel.hotSearchFail.observe(this, Observer { t -> onHotSearchFail(t) })
        viewModel.recordSuccess.observe(this, Observer { t -> onRecordSuccess(t) })
    }

    private fun onRecordSuccess(t: MutableList<SearchRecordBean>?) {
        rv_record.setUpWith(t)
        // An empty or null history hides the whole list. The delete button below is made visible
        // regardless, so it only shows while the list itself is visible.
        rv_record.visibility = if(!CheckUtils.isEmpty(t)) View.VISIBLE else View.GONE
        rv_record.deleteView.visibility = View.VISIBLE
    }

    private fun onHotSearchFail(t: RCResponseErrorInfo?) {
        // The failure path only stops the loading indicator, so the hot list keeps whatever it
        // showed before.
        iv_loading.stopLoading()
    }

    private fun onHotSearchSuccess(t: List<HomeHotSearchBean>?) {
        rv_hot.setUpWith(t)
        iv_loading.stopLoading()
    }

    private fun initListener() {
        tv_cancel.setOnClickListener {
            back()
        }

        rv_record.deleteView.setOnClickListener {
            viewModel.clearSearchRecord()
        }

        // Tapping a history entry re-inserts it, which moves it to the front of the saved history
        // before opening results.
        rv_record.setmListener(object : RecordingItemView.OnItemClickListener<ISearchTag> {
            override fun onItemClick(item: ISearchTag, position: Int) {
                viewModel.insertSearchRecord(item.searchTag)
                toResultActivity(item.searchTag)
            }

        })

        // Hot terms open results without being added to the history.
        rv_hot.setmListener(object : RecordingItemView.OnItemClickListener<ISearchTag> {
            override fun onItemClick(item: ISearchTag, position: Int) {
                toResultActivity(item.searchTag)
            }

        })

        // Only the keyboard's search action with non-blank text is consumed. Any other action, or
        // text such as "   ", returns false, so default handling goes ahead.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchText = et_search.text.toString().trim()
                if(!TextUtils.isEmpty(searchText)) {
                    viewModel.insertSearchRecord(searchText)
                    toResultActivity(searchText)
                    return@setOnEditorActionListener true
                }
            }

            return@setOnEditorActionListener false
        }
    }

    private fun toResultActivity(searchContext: String) {
        // The keyboard is hidden before routing, so it does not stay open over the result screen.
        hideSoftKeyboard()
        RCRouter.startSchemeResult(searchContext)
    }
}

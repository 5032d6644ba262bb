/*
 * Screen that lists wiki classifications in a vertical RecyclerView. initView wires up the list,
 * the adapter and a divider decoration. initData fetches classifications through the shared
 * WikiModelManager instance, which posts results into a LiveData observed with this activity as
 * lifecycle owner. When data arrives, the title description is shown and the adapter's contents
 * are replaced.
 */
package com.syvoza.ui.wiki

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvoza.R
import com.syvoza.bean.wiki.RCWikiClassify
import com.syvoza.ui.wiki.adapter.WikiClassifyAdapter
import com.ym.base.theme.BlackStateBarWindowAdjustPanLifecycle
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseActivity
import com.ym.base.widget.item_decoration.LinearListItemDecoration

class WikiClassifyActivity : BaseActivity() {

    override fun getLayout(): Int = R.layout.rc_app_activity_wiki_classify

    private val mAdapter = WikiClassifyAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarWindowAdjustPanLifecycle(this))
        findViewById<RecyclerView>(R.id.rv_wiki).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_wiki).adapter = mAdapter
        val topBottom = LinearListItemDecoration("#F5F5FF", 4)
        findViewById<RecyclerView>(R.id.rv_wiki).addItemDecoration(topBottom)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val modelManager = SingleInstanceProvider.get(
            WikiModelManager::class.java
        )
        // Each initData call creates a new LiveData and passes it to the manager. The observer
        // below is tied to this activity's lifecycle, so updates stop reaching it once the
        // activity is destroyed.
        val successLiveData = MutableLiveData<List<RCWikiClassify>>()
        successLiveData.observe(this, Observer {
            onClassifySuccess(it)
        })
        modelManager.getWikiClassify(successLiveData)
    }

    private fun onClassifySuccess(it: List<RCWikiClassify>) {
        // The title description is made visible only after a result has arrived.
        findViewById<TextView>(R.id.tv_title_desc).visibility = View.VISIBLE
        mAdapter.setNewData(it)
    }
}

/*
 * Shows a list of wiki entries related to the given id. The LiveData, its observer and the adapter
 * are fields, so they outlive a single view. initDataImmediate attaches the observer and fetches
 * only while no value is held; a recreated view therefore redisplays the earlier list instead of
 * requesting again. onDestroyView detaches the observer, so the next view's call can attach it
 * afresh.
 */
package com.syvoza.ui.wiki

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.syvoza.R
import com.syvoza.bean.wiki.WikiDetailBean
import com.syvoza.ui.wiki.adapter.WikiSimilarAdapter
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.recycler_view.RCRecyclerView

class WikiSimilarFragment : BaseFragment() {

    companion object {
        fun get(wikiId: String?): WikiSimilarFragment {
            val fragment = WikiSimilarFragment()
            val bundle = Bundle()
            bundle.putString("id", wikiId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mSimilarLiveData = MutableLiveData<List<WikiDetailBean>>()
    private val mObserver = Observer<List<WikiDetailBean>> { onSuccess(it) }
    /**
     * A missing argument becomes "", which is still passed to getSimilarWiki.
     */
    private var id: String = ""
    private val mAdapter = WikiSimilarAdapter()

    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        id = argument?.getString("id") ?: ""
    }

    override fun getLayout(): Int {
        return R.layout.rc_app_fragment_wiki_similar
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<RCRecyclerView>(R.id.recycler_view).adapter = mAdapter
        // Uses the emptyView provided by BaseFragment.
        mAdapter.setEmptyView(emptyView)
    }

    override fun initDataImmediate() {
        super.initDataImmediate()
        mSimilarLiveData.observe(this, mObserver)
        if (mSimilarLiveData.value == null) {
            SingleInstanceProvider.get(WikiModelManager::class.java).getSimilarWiki(id, mSimilarLiveData)
        }
    }

    private fun onSuccess(wiki: List<WikiDetailBean>) {
        // Replaces the whole adapter contents with each delivered list.
        mAdapter.setNewData(wiki)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mSimilarLiveData.removeObserver(mObserver)
    }

}

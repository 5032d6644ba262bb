/*
 * Loads the post-surgery information for a wiki id and shows either an empty state or a
 * WikiSurgeryAfterGroupView filled with the items. As in the similar-wiki screen, the LiveData is
 * a fragment field and a fetch happens only while it holds no value, so a value already loaded is
 * reused. The observer is created in initDataImmediate and kept in a field so onDestroy can detach
 * it. Results arrive through onWikiSuccess, which decides between the two views.
 */
package com.syvoza.ui.wiki

import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.syvoza.R
import com.syvoza.bean.wiki.WikiSurgeryAfterBean
import com.syvoza.ui.wiki.widget.WikiSurgeryAfterGroupView
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.EmptyView

class WikiSurgeryAfterFragment : BaseFragment() {

    companion object {
        fun get(wikiId: String?): WikiSurgeryAfterFragment {
            val fragment = WikiSurgeryAfterFragment()
            val bundle = Bundle()
            bundle.putString("id", wikiId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mSurgeryAfterLv = MutableLiveData<List<WikiSurgeryAfterBean>>()
    /**
     * A missing argument becomes "", which is still passed to getWikiSurgeryAfter.
     */
    private var mWikiId: String = ""
    private var mObserver: Observer<List<WikiSurgeryAfterBean>>? = null

    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        mWikiId = argument?.getString("id") ?: ""
    }

    override fun getLayout(): Int {
        return R.layout.rc_app_fragment_wiki_surgery_after
    }


    override fun initDataImmediate() {
        super.initDataImmediate()
        mObserver = Observer<List<WikiSurgeryAfterBean>> { onWikiSuccess(it) }
        mSurgeryAfterLv.observe(this, mObserver!!)
        // Skips the request once a list has been delivered.
        if (mSurgeryAfterLv.value == null) {
            SingleInstanceProvider.get(WikiModelManager::class.java).getWikiSurgeryAfter(mWikiId, mSurgeryAfterLv)
        }
    }

    private fun onWikiSuccess(surgeryAfterR: List<WikiSurgeryAfterBean>) {
        // An empty result only turns on the empty view with its text and drawable; the group view
        // is not set up.
        if (CheckUtils.isEmpty(surgeryAfterR)) {
            requireView().findViewById<EmptyView>(R.id.empty_view).visibility = View.VISIBLE
            requireView().findViewById<EmptyView>(R.id.empty_view).setText(R.string.rc_base_empty)
            requireView().findViewById<EmptyView>(R.id.empty_view).setDrawable(context?.getDrawable(R.drawable.ic_base_empty))
        } else {
            // The empty view's visibility is not changed on this path.
            requireView().findViewById<WikiSurgeryAfterGroupView>(R.id.surgery).setUpWith(surgeryAfterR)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer is null only when initDataImmediate never ran.
        mObserver?.let {
            mSurgeryAfterLv.removeObserver(it)
        }
    }

}

/*
 * Instrument list page for one wiki project. The factory stores the project id and need in the
 * arguments. initView hands need to the adapter and sets an empty view and bottom spacing.
 * initDataImmediate observes a LiveData held by the fragment and requests data through
 * WikiModelManager only while that LiveData has no value. The observer is detached in
 * onDestroyView.
 */
package com.syvoza.ui.wiki

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.syvoza.R
import com.syvoza.bean.wiki.WikiInstrumentBean
import com.syvoza.ui.wiki.adapter.WikiInstrumentAdapter
import com.ym.base.tools.getDimensOffset
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseFragment

class WikiInstrumentFragment : BaseFragment() {

    companion object {

        /**
         * The project id is passed as `wikiId` and stored under "id".
         */
        fun get(need: String?, wikiId: String?): WikiInstrumentFragment {
            val fragment = WikiInstrumentFragment()
            val bundle = Bundle()
            bundle.putString("id", wikiId)
            bundle.putString("need", need)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayout(): Int = R.layout.rc_app_fragment_wiki_instrument

    private var id = ""
    private var need = ""

    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        // The empty default covers a missing key or a stored null, and orEmpty covers a null
        // bundle.
        id = argument?.getString("id", "").orEmpty()
        need = argument?.getString("need", "").orEmpty()
    }

    private val mInstrumentLiveData = MutableLiveData<List<WikiInstrumentBean>>()
    private val mAdapter = WikiInstrumentAdapter()

    override fun initView() {
        super.initView()
        mAdapter.need(need)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(getEmptyView())
        // The offset is the dp_10 dimension in pixels, or 0 when there is no context.
        recyclerView.addItemDecoration(CusItemDecoration(context?.getDimensOffset(R.dimen.dp_10) ?: 0))
    }

    override fun initDataImmediate() {
        super.initDataImmediate()
        mInstrumentLiveData.observe(this, mObserver)
        // A held list means an earlier response already arrived. Observing the LiveData redelivers
        // that list, so no new request is made.
        if (mInstrumentLiveData.value == null) {
            SingleInstanceProvider.get(WikiModelManager::class.java)
                .getWikiInstrument(id, need, mInstrumentLiveData)
        }
    }

    private val mObserver = Observer<List<WikiInstrumentBean>> {
        onSuccess(it)
    }

    private fun onSuccess(it: List<WikiInstrumentBean>) {
        mAdapter.setNewData(it)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer was registered with the fragment as owner, which outlives its view, so it
        // is removed together with the view.
        mInstrumentLiveData.removeObserver(mObserver)
    }

    /**
     * Adds only a bottom gap under each item. For example, an offset of 30 puts 30 px below every
     * item, including the last.
     */
    private class CusItemDecoration(private val offset: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.bottom = offset
        }
    }
}

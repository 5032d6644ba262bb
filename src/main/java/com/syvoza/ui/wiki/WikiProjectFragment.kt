/*
 * Shows a wiki entry as a vertical list of sections, built from two requests that run one after
 * the other. initView attaches the adapter with a loading layout as its empty view. initData asks
 * WikiModelManager for the wiki detail. When the detail arrives, onWikiSuccess keeps it in
 * mWikiBean and requests recommended goods for the same id. Only the goods success path fills the
 * list: it clones the stored detail once per section type. The loading animation stops on goods
 * success, on goods failure, or when the fragment is destroyed.
 */
package com.syvoza.ui.wiki

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvoza.R
import com.syvoza.bean.ProductBean
import com.syvoza.bean.wiki.WikiDetailBean
import com.syvoza.ui.good_product.GoodModuleManager
import com.syvoza.ui.wiki.adapter.WikiProfileAdapter
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.LocationUtil
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.EmptyView
import com.ym.base.widget.RCLoadingImageView
import com.ym.base.widget.item_decoration.LinearListItemDecoration

class WikiProjectFragment : BaseFragment() {

    companion object {
        /**
         * Stores the id under "wiki_id", the key initArgument reads back; a null id is stored as
         * is, and initData then makes no request.
         */
        fun get(wiki_id: String?): WikiProjectFragment {
            val fragment = WikiProjectFragment()
            val bundle = Bundle()
            bundle.putString("wiki_id", wiki_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mWikiId: String? = null
    private lateinit var mAdapter: WikiProfileAdapter
    private var mWikiBean: WikiDetailBean? = null
    private lateinit var mLoadingImageView: RCLoadingImageView
    private lateinit var mEmptyView: EmptyView

    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        mWikiId = argument?.getString("wiki_id")
    }

    override fun getLayout() = R.layout.recycler_view_single

    override fun initView() {
        super.initView()
        val datas = ArrayList<WikiDetailBean>()
        mAdapter = WikiProfileAdapter(datas)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        // The loading and empty widgets are looked up inside this empty view, so the two lookups
        // below must come after this call.
        mAdapter.setEmptyView(R.layout.rc_app_loading, requireView().findViewById<RecyclerView>(R.id.recycler_view))
        mLoadingImageView = mAdapter.emptyView.findViewById(com.ym.chat.R.id.loading)
        mEmptyView = mAdapter.emptyView.findViewById(com.ym.chat.R.id.empty_view)
        val itemDecoration = LinearListItemDecoration("#F6F6F6", 10)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(itemDecoration)
    }

    override fun initData() {
        super.initData()
        mLoadingImageView.startLoading()
        val mModelManager = SingleInstanceProvider.get(WikiModelManager::class.java)
        val wikiLiveData = MutableLiveData<WikiDetailBean>()
        // Each call makes a new LiveData observed with the fragment as owner, so the callback
        // stops once the fragment's lifecycle is destroyed.
        wikiLiveData.observe(
            this, { wikeBean ->
                onWikiSuccess(wikeBean)
            })
        // With no id nothing is requested, and the loading animation started above keeps running
        // until onDestroy.
        if (mWikiId != null) {
            mModelManager.getWikiDetail(wikiLiveData, mWikiId!!)
        }
    }

    private fun onWikiSuccess(wikiBean: WikiDetailBean?) {
        this.mWikiBean = wikiBean
        // The safe call skips the copy when the delivered detail is null.
        wikiBean?.project_id = mWikiId
        val productLiveData = MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>>()
        val productFailLiveData = MutableLiveData<ArrayHttpRequestFailCall>()
        // Sends the cached city and this wiki id; the observers are attached after the call, and
        // LiveData still delivers a value set earlier once they become active.
        GoodModuleManager.get().getRecommendGoods(
            productLiveData,
            productFailLiveData, LocationUtil.getCacheLocationCity(), "intelligent",
            mWikiId,
            1, 20, false
        )
        productLiveData.observe(
            this,
            { data ->
                val productSuccess = data.base
                onProductSuccess(productSuccess.data)
            })
        productFailLiveData.observe(this, {
            mLoadingImageView.stopLoading()
        })
    }

    private fun onProductSuccess(productList: List<ProductBean>) {
        mLoadingImageView.stopLoading()
        // A null detail leaves the list unfilled, but the loader is already stopped.
        val wikiBean = this.mWikiBean ?: return
        wikiBean.projects = productList
        val datas = ArrayList<WikiDetailBean>()
        for (index in WikiProfileAdapter.type_array.indices) {
            // Each section gets its own clone so that setting project_type on one does not change
            // the others.
            val item = wikiBean.clone()
            item.project_type = WikiProfileAdapter.type_array[index]
            datas.add(item)
        }
        // Drop sections without content, higher index first so the lower one stays valid
        if (CheckUtils.isEmpty(wikiBean.projects)) {
            // Example: with three types and neither goods nor images, index 2 is removed and then
            // index 1, leaving only the first section.
            datas.removeAt(2)
        }
        if (CheckUtils.isEmpty(wikiBean.show_images)) {
            datas.removeAt(1)
        }
        mAdapter.setNewData(datas)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers the case where neither goods callback ran before the fragment went away.
        mLoadingImageView.stopLoading()
    }
}

/*
 * Shows the search screen's suggestions before any results: hot tags, recent search records with a
 * clear-all button, a horizontal row of hot categories and a two-column recommended feed.
 * `initView` finds the views and builds the adapters, and `initListener` reads `mHotProAdapter`,
 * so it must run after `initView`. `initDataImmediate` observes the fragment-scoped
 * `SearchViewModel` LiveData and asks the shared `SearchModelManager` to fill it. `initData`
 * creates this fragment's own feed LiveData and starts the feed request. Each result reaches an
 * observer that fills a view or adapter and stops the shared loading spinner.
 */
package com.syvoza.ui.search.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.syvoza.R
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2
import com.syvoza.adapter.HotProAdapter
import com.syvoza.bean.DiaryBean
import com.syvoza.bean.FeedBean
import com.syvoza.bean.HomeBannerBean
import com.syvoza.bean.HomeHotDetailBean
import com.syvoza.bean.HomeHotSearchBean
import com.syvoza.bean.ProductBean
import com.syvoza.bean.SearchRecordBean
import com.syvoza.bean.TopicBean
import com.syvoza.tools.RCAppRouter
import com.syvoza.ui.search.ISearchTag
import com.syvoza.ui.search.SearchActivity
import com.syvoza.ui.search.SearchModelManager
import com.syvoza.ui.search.SearchViewModel
import com.syvoza.widget.RecordingItemView
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.route.RCRouter
import com.ym.base.tools.LogUtil
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.json.JsonUtil
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.RCLoadingImageView
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration

/**
 *     desc   : 显示 "最近搜索"等 对应Fragment
 */
class NewSearchRecordingFragment : BaseFragment() {
    /**
     * Delete button of the record view; shown when a search is inserted and shown or hidden by
     * `onSearchRecordSuccess` depending on whether records exist.
     */
    private var mClearAllView: View? = null
    /**
     * Read from the "searchContext" argument and later used as the name of the first hot tag; null
     * when the argument is absent.
     */
    private var mSearchContext: String? = null
    /**
     * Record list last delivered by the `searchRecord` LiveData, passed to `insertSearchContent`;
     * stays null until the first delivery.
     */
    private var mRecordSource: ArrayList<SearchRecordBean>? = null
    /**
     * Created in `initData` rather than taken from the ViewModel, so only this fragment observes
     * it.
     */
    private var mWaterfallSuccessV2: MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>>? =
        null
    private var mWaterfallFail: MutableLiveData<ArrayHttpRequestFailCall>? = null
    lateinit var mAdapterV2: HomeWaterfallFlowAdapterV2
    /**
     * Data of the last successful feed response, kept alongside the adapter's copy.
     */
    var feedBeanList: List<FeedBean>? = null
    lateinit var mHotProAdapter: HotProAdapter
    override fun initView() {
        super.initView()
        mSearchContext = arguments?.getString("searchContext")
        requireView().findViewById<RecordingItemView>(R.id.hot)
            .setmListener(object : RecordingItemView.OnItemClickListener<ISearchTag> {
                override fun onItemClick(
                    tag: ISearchTag,
                    position: Int
                ) {
                    onHotItemClick(
                        tag,
                        position
                    )
                }
            })
        requireView().findViewById<RecordingItemView>(R.id.record)
            .setmListener(object : RecordingItemView.OnItemClickListener<ISearchTag> {
                override fun onItemClick(
                    tag: ISearchTag,
                    position: Int
                ) {
                    onCacheClick(
                        tag,
                        position
                    )
                }
            })
        // Clearing passes the same `searchRecord` LiveData that `initDataImmediate` observes, so
        // any list the manager posts there reaches `onSearchRecordSuccess`.
        requireView().findViewById<RecordingItemView>(R.id.record)?.let {
            mClearAllView = it.getDeleteView()
            mClearAllView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    SingleInstanceProvider.get(SearchModelManager::class.java).clearSearchRecord(
                        ViewModelProviders.of(this@NewSearchRecordingFragment)[SearchViewModel::class.java].searchRecord
                    )
                }
            })
        }
        //设置 热门推荐 专区
        val layoutManager = LinearLayoutManager(activity)
        // Horizontal so the hot categories scroll sideways in one row.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.mRecylerHotPro)
            .layoutManager = layoutManager
        mHotProAdapter = HotProAdapter()
        requireView().findViewById<RecyclerView>(R.id.mRecylerHotPro)
            .adapter = mHotProAdapter
        initHotContentRecyclerView()
    }

    private fun initHotContentRecyclerView() {
        // The decoration's column count of 2 matches the `StaggeredGridLayoutManager` span count
        // of 2 below; changing one without the other misaligns spacing.
        val decoration =
            StaggeredGridSpaceItemDecoration.Builder()
                .column(2)
                .top(5)
                .space(5)
                .bounds(10)
                .build()
        mAdapterV2 = HomeWaterfallFlowAdapterV2()
        requireView().findViewById<RecyclerView>(R.id.mRecylerHotContent)
            .layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.mRecylerHotContent)
            .adapter = mAdapterV2
        requireView().findViewById<RecyclerView>(R.id.mRecylerHotContent)
            .addItemDecoration(decoration)

        // Callbacks are keyed by feed item type strings; "moment" and "video" both report the same
        // event name.
        mAdapterV2.registerEventCallback(
            "diary-group",
            HomeWaterfallFlowAdapterV2.DiaryEventClick.create(
                "tabhome-feed-diarybookdetail",
                "tabhome-consultation-"
            )
        )
        mAdapterV2.registerEventCallback(
            "moment",
            HomeWaterfallFlowAdapterV2.DefItemEventClick.create("tabhome-feed-mydynamic")
        )
        mAdapterV2.registerEventCallback(
            "video",
            HomeWaterfallFlowAdapterV2.DefItemEventClick.create("tabhome-feed-mydynamic")
        )
        mAdapterV2.registerEventCallback(
            "article",
            HomeWaterfallFlowAdapterV2.DefItemEventClick.create("tabhome-feed-articledetail")
        )
        mAdapterV2.registerEventCallback(
            "banner",
            HomeWaterfallFlowAdapterV2.DefItemEventClick.create("tabhome-feed-banner")
        )
        // Both overloads open the hospital chat for the diary's or product's hospital and return
        // true.
        mAdapterV2.registerDiaryChatIntercept(object :
            HomeWaterfallFlowAdapterV2.DiaryChatIntercept {
            override fun onIntercept(bean: DiaryBean): Boolean {
                RCAppRouter.toHospitalChat(
                    context,
                    bean.hospital,
                    bean
                )
                return true
            }

            override fun onIntercept(product: ProductBean): Boolean {
                RCAppRouter.toHospitalChat(
                    context,
                    product.hospital,
                    product
                )
                return true
            }

        })
    }

    override fun initListener() {
        // hot pro 专区 点击监听
        mHotProAdapter.onItemClickedListener = { source, position ->
            source?.let {
                // A null source is ignored, so nothing is started.
                RCRouter.start(it.detail.target)
            }
        }
    }

    private fun onCacheClick(
        tag: ISearchTag,
        position: Int
    ) {
        // A tapped record is inserted again into the record list, then handled like any other tag.
        insertSearchContent(tag.searchTag)
        onItemClick(tag)
    }

    fun insertSearchContent(content: String?) {
        // The clear-all button is shown at once, before the record LiveData reports the new list.
        mClearAllView?.visibility = View.VISIBLE
        SingleInstanceProvider.get(SearchModelManager::class.java)
            .insertSearchRecord(mRecordSource, content)
    }

    private fun onHotItemClick(
        tag: ISearchTag,
        position: Int
    ) {
        onItemClick(tag)
        // Event numbers are 1-based: the tag at position 0 sends "searchresult1-content-1".
        EventUtil.sendEvent(context, "searchresult1-content-${position + 1}")
    }

    private fun onItemClick(tag: ISearchTag) {
        // Outside `SearchActivity` a tag click does nothing.
        if (activity is SearchActivity) {
            (activity as SearchActivity).onItemClick(tag.searchTag)
        }
    }

    override fun initDataImmediate() {
        // Every `ViewModelProviders.of(this)` call here returns the same `SearchViewModel`
        // instance, scoped to this fragment, so `hot`, `fail`, `searchRecord` and `classify`
        // belong to one ViewModel.
        super.initDataImmediate()
        //热门
        val searchHot =
            ViewModelProviders.of(this)[SearchViewModel::class.java]
                .hot
        searchHot.observe(this, Observer { onHotSuccess(it) })
        val fail = ViewModelProviders.of(this)[SearchViewModel::class.java].fail
        fail.observe(this, Observer { onHotFail(it) })
        // Hot tags and failures arrive through the two LiveData objects observed just above.
        SingleInstanceProvider.get(SearchModelManager::class.java)
            .getHot(searchHot, fail)
        //搜索记录
        val searchRecord =
            ViewModelProviders.of(this)[SearchViewModel::class.java].searchRecord
        searchRecord.observe(this, Observer<ArrayList<SearchRecordBean>> {
            onSearchRecordSuccess(it)
        })
        SingleInstanceProvider.get(SearchModelManager::class.java)
            .getSearchRecord(searchRecord)
        //获取所有分类
        val searchCategory =
            ViewModelProviders.of(this)[SearchViewModel::class.java].classify
        searchCategory.observe(this, Observer<List<HomeBannerBean>> {
            onClassifySuccess(it)
        })
        searchCategory?.let {
            SingleInstanceProvider.get(SearchModelManager::class.java)
                .getClassify(it)
        }
        //更新 loading
        requireView().findViewById<RCLoadingImageView>(R.id.loading)
            .startLoading()

    }

    override fun initData() {
        // Both LiveData objects must exist before `loadHotContentData` hands them to the manager,
        // since null fields would be passed otherwise.
        mWaterfallSuccessV2 = MutableLiveData()
        mWaterfallSuccessV2?.observe(this, Observer<ArrayHttpRequestSuccessCall<FeedBean>> {
            onWaterfallSuccessV2(
                it
            )
        })
        mWaterfallFail = MutableLiveData()
        mWaterfallFail?.observe(this, Observer<ArrayHttpRequestFailCall> {
            onWaterfallFail(
                it
            )
        })
        loadHotContentData()
    }

    private fun loadHotContentData() {
        val param = resources.getString(R.string.recommend)
        // Passes the "recommend" resource string, the "feed" type, the fixed numbers 51 and 1, the
        // current time in milliseconds, the two result LiveData fields and an empty string.
        SingleInstanceProvider.get(SearchModelManager::class.java)
            .getWaterfallFlowV2(
                param,
                "feed",
                51,
                1,
                System.currentTimeMillis(),
                mWaterfallSuccessV2,
                mWaterfallFail,
                ""
            )
    }

    /**
     * The adapter's data is replaced, not appended, on each success; a null response leaves the
     * current list as it is.
     */
    private fun onWaterfallSuccessV2(success: ArrayHttpRequestSuccessCall<FeedBean>?) {
        stopLoading()
        success?.let {
            feedBeanList = success.base.data
            mAdapterV2.setNewData(success.base.data)
        }
    }

    /**
     * Only the spinner stops; any feed already shown stays.
     */
    private fun onWaterfallFail(fail: ArrayHttpRequestFailCall?) {
        stopLoading()
    }

    private fun onClassifySuccess(list: List<HomeBannerBean>?) {
        // The header text is set only once categories arrive, so it stays at its layout value
        // until then.
        requireView().findViewById<TextView>(R.id.mHotProTitle).text =
            resources.getString(R.string.hot_pro)
        mHotProAdapter.setNewData(list)
    }

    private fun onTopicSuccess(list: List<TopicBean>?) {

    }

    private fun onSearchRecordSuccess(list: ArrayList<SearchRecordBean>?) {
        mRecordSource = list
        // The record view is filled even with an empty or null list before its visibility is
        // decided.
        requireView().findViewById<RecordingItemView>(R.id.record)
            .setUpWith(list)
        // An empty or null list hides both the record view and the clear button, for example after
        // clear-all leaves zero records; the `!!` requires `initView` to have found the delete
        // view first.
        if (list.isNullOrEmpty()) {
            requireView().findViewById<RecordingItemView>(R.id.record).visibility =
                View.GONE
            mClearAllView!!.visibility = View.GONE
        } else {
            requireView().findViewById<RecordingItemView>(R.id.record).visibility =
                View.VISIBLE
            mClearAllView!!.visibility = View.VISIBLE
        }

    }

    /**
     * Only type 1 stops the spinner; any other value leaves it running until another callback
     * stops it.
     */
    private fun onHotFail(type: Int?) {
        //hot 1
        when (type) {
            1 -> requireView().findViewById<RCLoadingImageView>(R.id.loading).stopLoading()
        }
    }

    override fun getLayout(): Int = R.layout.rc_app_fragment_search_recording

    /**
     * Throws on a null list because of `list!!`.
     */
    private fun onHotSuccess(list: MutableList<HomeHotSearchBean>?) {
        requireView().findViewById<RCLoadingImageView>(R.id.loading)
            .stopLoading()
        // 把当前搜索内容作为第一个热门标签
        val homeHotSearchBean = HomeHotSearchBean()
        homeHotSearchBean.setHotEnable(true)
        val bean = HomeHotDetailBean()
        bean.name = mSearchContext
        homeHotSearchBean.detail = bean

        // The current search text becomes the first tag: for hot tags [a, b] and context "x", the
        // view shows [x, a, b]. A null context gives a tag whose name is null.
        list!!.add(0, homeHotSearchBean)
        requireView().findViewById<RecordingItemView>(R.id.hot).setUpWith(list)
        // Logs the whole list, including the inserted tag, as JSON.
        LogUtil.e("搜索", "集合数据 " + JsonUtil.toJsonString(list))
    }

    private fun stopLoading() {
        // `stopLoading` looks the view up twice and calls it only when the lookup is non-null.
        if (requireView().findViewById<RCLoadingImageView>(R.id.loading) != null) {
            requireView().findViewById<RCLoadingImageView>(R.id.loading).stopLoading()
        }
    }
}

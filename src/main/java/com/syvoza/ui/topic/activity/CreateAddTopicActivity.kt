/*
 * Lets the user pick up to three topic tags and returns them to the caller. Tags can come from two
 * tabbed SelectTopicFragment pages, from a paged search list shown while the search box holds
 * text, or from a topic created through a dialog. Every path ends in onSelectItem, which appends
 * to mSelectedTags and adds a deletable chip to the horizontal strip. Search requests go out
 * through TopicModelManager, and results come back on view-model LiveData that initData observes.
 * Confirm sends the list back with RESULT_CODE_SELECT_TOPIC, and tags passed in under "tags" are
 * restored as chips at start.
 */
package com.syvoza.ui.topic.activity

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.listener.OnTabSelectListener
import com.syvoza.R
import com.syvoza.bean.TagItem
import com.syvoza.bean.TopicBean
import com.syvoza.ui.home_dynamic.TopicRecyclerAdapter
import com.syvoza.ui.home_dynamic.TopicRecyclerAdapter.IViewItemClickListener
import com.syvoza.ui.home_dynamic.widget.CreateTopicDialog
import com.syvoza.ui.topic.TopicModelManager
import com.syvoza.ui.topic.TopicViewModel
import com.syvoza.ui.topic.fragment.SelectTopicFragment
import com.syvoza.ui.topic.fragment.SelectTopicFragment.SelectedItemCallBack
import com.syvoza.widget.MoreTextView
import com.ym.base.adapter.RCFragmentStatusPagerAdapter
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.tools.DensityUtil
import com.ym.base.tools.LogUtil
import com.ym.base.tools.NoDoubleClickUtils
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.json.JsonUtil
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.ui.BaseActivity
import com.ym.base.widget.item_decoration.LinearListItemDecoration
import kotlinx.android.synthetic.main.act_create_add_topics.*

class CreateAddTopicActivity : BaseActivity() {

    // The bundle must not be null because of the non-null assertion; the "tags" key is optional,
    // and without it no chips are restored.
    override fun initBundle(bundle: Bundle?, data: Uri?) {
        super.initBundle(bundle, data)
        if (bundle!!.containsKey("tags")) {
            mLastSelectTag = bundle.getParcelableArrayList("tags")
        }
    }

    lateinit var viewModel: TopicViewModel
    // Tags passed in by the caller; initView copies them into mSelectedTags and builds one chip
    // per tag.
    var mLastSelectTag: java.util.ArrayList<TagItem>? = null
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        lifecycle.addObserver(BlackStateBarLifecycle(this))

        fragmentList = ArrayList()
        // One fragment per tab title, numbered i + 1, so tab 0 gets 1 and tab 1 gets 2; every
        // fragment receives the same refresh layout.
        for (i in tabTitleArr.indices) {
            fragmentList.add(
                SelectTopicFragment.newInstance(
                    i + 1, refresh
                )
            )
        }
        val adapter =
            RCFragmentStatusPagerAdapter(
                get(), fragmentList
            )
        viewPager.adapter = adapter
        tabLayout.setViewPager(
            viewPager,
            tabTitleArr
        )

        setEventListener()
        viewPager.currentItem = 0
        // A page limit equal to the fragment count keeps every page alive while switching tabs.
        viewPager.offscreenPageLimit = fragmentList.size
        // The first tab is styled bold 16sp here; onPageSelected later resets the title at
        // mCurrentIndex to 14sp normal, so mCurrentIndex must match this tab.
        val texts = tabLayout.getTitleView(viewPager.currentItem)
        texts.textSize = 16f
        texts.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mCurrentIndex = 0

        //初始化下拉刷新控件配置
        refresh.setOnRefreshListener { onRefresh() }

        initSearchTopicListRecycler()

        // Clearing first keeps the chip strip and the list in step; an empty incoming list leaves
        // the tip text visible.
        mSelectedTags.clear()
        mLastSelectTag?.run {
            if (isEmpty()) return@run
            mSelectedTags.addAll(this)
            mSelectedTags.forEach { addChildToHSV(it) }
            openTagChoiceView()
        }
    }

    // This array sets both the number of fragments and the tab titles.
    val tabTitleArr =
        arrayOf("全部", "官方话题")

    private fun initSearchTopicListRecycler() {
        rv.layoutManager = LinearLayoutManager(this)
        rv.addItemDecoration(LinearListItemDecoration("#F7F8FF", 1))
        mAdapter =
            TopicRecyclerAdapter()
        rv.adapter = mAdapter
        // Scrolling to the end triggers the next search page.
        mAdapter.setOnLoadMoreListener(
            { loadMoreSearchTopicListData() },
            rv
        )
        mAdapter.setOnViewItemClick(object :
            IViewItemClickListener {
            override fun onItemClick(item: TopicBean?, position: Int) {
                onSelectItem(item, position)
            }
        })

        // The footer stays hidden until searchTopicListSec reaches the last page.
        footer = MoreTextView(this)
        footer.setTopMargin(10f)
        footer.setPadding(0, 0, 0, 100)
        mAdapter.addFooterView(footer)
        footer.visibility = View.GONE
    }


    // This instance is replaced in initSearchTopicListRecycler before it is used.
    var mAdapter: TopicRecyclerAdapter =
        TopicRecyclerAdapter()

    // One-based search page; each text change resets it to 1, and the page number in the server
    // reply overrides it.
    private var mPage = 1
    private fun loadMoreSearchTopicListData() {
        // Incremented before the request, so while page 1 is showing, a load-more asks for page 2.
        mPage++
        val search = mSearchEt.text.toString()
        loadSearchTopicListData(search.trim())
    }

    // Returns nothing; results arrive through the view-model LiveData observed in initData, so
    // viewModel must already be assigned.
    private fun loadSearchTopicListData(inputContent: String) {
        SingleInstanceProvider.get(
            TopicModelManager::class.java
        ).getSearchTopicList(
            mPage,
            inputContent,
            viewModel.searchTopicListLiveDataSuc,
            viewModel.searchTopicListLiveDataFailed
        )
    }


    private fun setEventListener() {

        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {}

        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Restyles the old and new tab titles, then records the new index, which onRefresh and
            // selectCurrentFragmentTopicItem read.
            override fun onPageSelected(position: Int) {
                val texts = tabLayout.getTitleView(mCurrentIndex)
                texts.textSize = 14f
                texts.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                val tx = tabLayout.getTitleView(position)
                tx.textSize = 16f
                tx.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mCurrentIndex = position
                tabLayout.currentTab = position

                // Re-registers the selection callback on the fragment at the new index so its
                // clicks reach onSelectItem.
                selectCurrentFragmentTopicItem()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        //创建话题弹出框
        mTvCreateTopic.setOnClickListener {
            // The three-tag limit is checked before the dialog opens; onSelectItem checks it again
            // for the created topic.
            if (mSelectedTags.size == 3) {
                ToastUtil.showToast("最多可添加三个标签哦～")
                return@setOnClickListener
            }
            // Ignores a rapid second tap so the dialog is not shown twice.
            if (NoDoubleClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            CreateTopicDialog.create(viewModel).show(
                this,
                "createTopic"
            )
        }


        mSearchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every change that leaves non-blank text starts a page-1 search; blank text hides the
            // list, shows the tabs again and closes the keyboard.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val search = text.toString().trim()
                if (search.isNotEmpty()) {
                    mConsTab.visibility = View.GONE
                    rv.visibility = View.VISIBLE
                    mPage = 1
                    loadSearchTopicListData(search)
                } else {
                    mConsTab.visibility = View.VISIBLE
                    rv.visibility = View.GONE
                    hideSoftKeyboard()
                }
            }
        })

        tv_confirm.setOnClickListener {
            // Confirm needs at least one selected tag.
            if (mSelectedTags.isEmpty()) {
                ToastUtil.showToast("请关联话题")
                return@setOnClickListener
            }
            setSelectResult()
        }
    }


    companion object {
        //选中标签的数据的key，需要将结果存放到intent中哦
        const val KEY_TOPIC_SELECT_TAGS = "key_topic_select_tags"

        //标签选中返回结果码
        const val RESULT_CODE_SELECT_TOPIC = 10001
    }


    //已选中的标签
    private val mSelectedTags = ArrayList<TagItem>()


    private fun setSelectResult() {
        val intent = Intent()
        // The selected list is put in the result under KEY_TOPIC_SELECT_TAGS.
        intent.putParcelableArrayListExtra(KEY_TOPIC_SELECT_TAGS, mSelectedTags)
        setResult(RESULT_CODE_SELECT_TOPIC, intent)
        back()
    }


    private lateinit var fragmentList: MutableList<Fragment>
    private var mCurrentIndex: Int = 0

    // Pull-to-refresh is handed to the fragment on the current tab; with no pages the spinner is
    // simply stopped.
    private fun onRefresh() {
        val pagerAdapter =
            (viewPager.adapter as RCFragmentStatusPagerAdapter)
        if (pagerAdapter != null && pagerAdapter.count != 0) {
            val currentFragment =
                pagerAdapter.getItem(
                    mCurrentIndex
                ) as SelectTopicFragment
            currentFragment.onRefresh()
        }else{
            onCancelRefresh()
        }
    }

    private fun onCancelRefresh() {
        refresh.isRefreshing = false
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs before viewModel is assigned and binds the callback of the first tab's fragment.
        selectCurrentFragmentTopicItem()
        viewModel =
            ViewModelProviders.of(this).get(TopicViewModel::class.java)
        viewModel.searchTopicListLiveDataSuc.observe(this, Observer {
            searchTopicListSec(it)
        })
        viewModel.searchTopicListLiveDataFailed.observe(this, Observer {
            searchTopicListFailed(it)
        })
        viewModel.createTopicLiveDataSuc.observe(this, Observer {
            createTopicSec(it)
        })
        viewModel.createTopicLiveFailed.observe(this, Observer {
            createTopicFail(it)
        })
    }

    // On failure, load-more is turned off and the error message is shown as the list's empty view.
    private fun searchTopicListFailed(errorResult: ArrayHttpRequestFailCall) {
        hideSoftKeyboard()
        mAdapter.setEnableLoadMore(false)
        mAdapter.setEmptyView(getEmptyView(errorResult.errorInfo.errorMsg))
    }


    private lateinit var footer: MoreTextView

    // For example, page 1 with no data shows the empty view and returns; page 2 of 3 appends data,
    // re-enables load-more and hides the footer; page 3 of 3 ends load-more and shows the footer.
    private fun searchTopicListSec(topicListSecResult: ArrayHttpRequestSuccessCall<TopicBean>) {
        hideSoftKeyboard()
        val data =
            topicListSecResult.base.data
        val meta =
            topicListSecResult.base.meta
        val currentPage =
            meta.current_page
        val lastPage =
            meta.last_page
        // The page reported by the server takes precedence over the local counter.
        if (mPage != currentPage) {
            mPage = currentPage
        }
        if (currentPage == 1) {
            // Load-more is off while the list is replaced and is turned back on below only if more
            // pages remain.
            mAdapter.setEnableLoadMore(false)
            mAdapter.setNewData(data)
            if (data.isEmpty()) {
                mAdapter.setEmptyView(getEmptyView(R.string.no_search_topic_data))
                return
            }
        } else {
            mAdapter.addData(data)
        }
        if (currentPage < lastPage) {
            mAdapter.setEnableLoadMore(true)
            mAdapter.loadMoreComplete()

            if (footer.visibility == View.VISIBLE) {
                footer.visibility = View.GONE
            }

        } else {
            mAdapter.loadMoreEnd(true)
            if (footer.visibility == View.GONE) {
                footer.visibility = View.VISIBLE
            }
        }
    }

    private fun createTopicFail(failMsg: String) {
        ToastUtil.showToast(failMsg)
    }


    // A new topic is selected as if tapped at position 0, so the limit and duplicate checks still
    // apply.
    private fun createTopicSec(createdTopic: TopicBean) {
        ToastUtil.showToast("创建话题:${createdTopic.topic_name}成功")

        //创建话题成功，执行话题选中过程
        onSelectItem(createdTopic, 0)
    }

    private fun selectCurrentFragmentTopicItem() {
        val pagerAdapter =
            (viewPager.adapter as RCFragmentStatusPagerAdapter)
        // The type check guards the cast below; any other fragment type is skipped.
        if (pagerAdapter != null && pagerAdapter.count > 0 && pagerAdapter.getItem(
                mCurrentIndex
            ) is SelectTopicFragment
        ) {
            val currentFragment =
                pagerAdapter.getItem(
                    mCurrentIndex
                ) as SelectTopicFragment
            currentFragment.onSelectedCallBackListener(object : SelectedItemCallBack {
                override fun onItemCallBack(item: TopicBean, position: Int) {
                    onSelectItem(item, position)
                }
            })

        }

    }

    // Rejects a fourth tag, and rejects a topic whose id is already in the list; ids are compared
    // as text.
    private fun onSelectItem(item: TopicBean?, position: Int) {
        LogUtil.e("createTopic", "mCurrentIndex=$mCurrentIndex position=$position ${JsonUtil.toJsonString(item)}")
        if (mSelectedTags.size == 3) {
            ToastUtil.showToast("最多可添加三个标签哦～")
            return
        }
        //判断已经添加的集合中是否含有该标签
        for (selectedTag in mSelectedTags) {
            if (selectedTag.id == item?.topic_id.toString()) {
                ToastUtil.showToast("该标签已经添加过来哦～")
                return
            }
        }


        // The topic name becomes the text shown on the chip.
        val tag = TagItem(item?.topic_id, item?.topic_name)
        mSelectedTags.add(tag)
        addChildToHSV(tag)
        openTagChoiceView()
    }

    private fun addChildToHSV(tag: TagItem) {
        val selectedTagView =
            layoutInflater.inflate(R.layout.rc_app_topic_tag_item_deletable, null)
        val tvSelectedTag = selectedTagView.findViewById<TextView>(R.id.tv_content)
        tvSelectedTag.text = tag.name
        // The view stores the tag id so onDelTagItem can find the matching list entry.
        selectedTagView.tag = tag.id
        val layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.rightMargin = DensityUtil.dp2Px(8f)
        selectedTagView.layoutParams = layoutParams
        ll_selected_tag_container.addView(selectedTagView)
        // Tapping a chip removes it.
        selectedTagView.setOnClickListener { v: View -> onDelTagItem(v) }
    }

    // Removes only the first entry whose id equals the view's tag; the break stops iteration right
    // after removal, which avoids a ConcurrentModificationException.
    private fun onDelTagItem(v: View) {
        for (item in mSelectedTags) {
            if (v.tag == item.id) {
                mSelectedTags.remove(item)
                break
            }
        }
        ll_selected_tag_container.removeView(v)
        // Once the last tag is gone, the strip is hidden and the limit tip shows again.
        if (mSelectedTags.size == 0 || mSelectedTags.isEmpty()) {
            hideTagChoiceView()
        }
    }

    // The tip and the chip strip swap visibility; openTagChoiceView does the reverse.
    private fun hideTagChoiceView() {
        tv_tag_num_limit_tip.visibility = View.VISIBLE
        hsv.visibility = View.GONE
    }

    private fun openTagChoiceView() {
        tv_tag_num_limit_tip.visibility = View.GONE
        hsv.visibility = View.VISIBLE
    }

    override fun getLayout(): Int {
        return R.layout.act_create_add_topics
    }
}

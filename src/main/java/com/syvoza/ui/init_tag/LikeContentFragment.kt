/*
 * Loads the tag list, lets the user pick tags in a three-column grid and saves the picks once at
 * least three are chosen. initData asks RCUserClient for the user's selected tags when logged in,
 * or for all tags otherwise. Its observer fills the shared list, hides the loading view and
 * refreshes the submit button. The adapter's onChecked callback keeps the button's enabled state
 * and text in step with the count. Submitting writes the picks as JSON to preferences, then for
 * logged-in users waits for createUserTags to report before finishing the activity.
 */
package com.syvoza.ui.init_tag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.syvoza.R
import com.ym.base.bean.BaseLikeContent
import com.ym.base.bean.LikeContentBean
import com.ym.base.bean.LocalLikeContent
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.json.JsonUtil
import com.ym.base.tools.sp.SPManager
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.ui.BaseFragment
import com.ym.base.user.RCUserClient
import com.ym.base.widget.EmptyView
import com.ym.base.widget.RCLoadingImageView
import kotlinx.android.synthetic.main.fragment_like_content.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import androidx.fragment.app.FragmentActivity
import android.view.View

class LikeContentFragment : BaseFragment() {
    private var mAllList: MutableList<LikeContentBean> = mutableListOf()
    /**
     * The adapter is built over mAllList itself, so anything added to that list becomes the
     * adapter's data.
     */
    internal var mAdapter = LikeContentAdapter(mAllList)
    /**
     * Both views are taken from the adapter's empty layout in initView, and initData uses them, so
     * they must be set before initData runs.
     */
    private lateinit var mLoadingImageView: RCLoadingImageView
    private lateinit var mEmptyView: EmptyView

    override fun getLayout(): Int
        = R.layout.fragment_like_content

    override fun initData() {
        super.initData()
        val data = MutableLiveData<List<LikeContentBean>>()
        data.observe(activity as FragmentActivity, Observer {
            mLoadingImageView.stopLoading()
            mEmptyView.visibility = if (CheckUtils.isEmpty(it)) View.VISIBLE else View.GONE
            // Appends instead of replacing, so each emission adds to the items already held.
            mAllList.addAll(it)
            onSelectContentSuccess(mAllList)
        })
        if (RCUserClient.isLogin()) {
            RCUserClient.getSelectTags(data)
        } else {
            RCUserClient.getAllTags(data)
        }
        mLoadingImageView.startLoading()
    }

    override fun initView() {
        super.initView()
        rvLikeContent.layoutManager = GridLayoutManager(activity as BaseActivity, 3)
        rvLikeContent.adapter = mAdapter
        // Shows a count of zero before any data has arrived.
        tvSubmit.text = String.format(resources.getString(R.string.like_content), 0)
        appbar.visibility = if (RCUserClient.isLogin()) View.VISIBLE else View.GONE
        mAdapter.setEmptyView(R.layout.rc_app_loading, rvLikeContent)
        val emptyLayout = mAdapter.emptyView
        mLoadingImageView = emptyLayout.findViewById(com.ym.chat.R.id.loading)
        mEmptyView = emptyLayout.findViewById(com.ym.chat.R.id.empty_view)
        setEvent()
    }

    private fun setEvent() {
        mAdapter.registLikeContentEvent(object : LikeContentAdapter.LikeContentEvent {
            override fun onChecked(selectCount: Int, enable: Boolean) {
                updateSubmitBtnStatus(enable, selectCount)
            }
        })

        tvSubmit.onClick {
            val selectList = mAdapter.getSelectList()
            // Nothing is saved or sent when no tag is selected; below three selections the button
            // is disabled anyway.
            if (CheckUtils.isEmpty(selectList)) {
                return@onClick
            }
            // commit writes synchronously, so the selection is stored before the request starts or
            // the activity finishes.
            SPManager.get("init_tag")
                .editor()
                .putString("LikeContentBean", toBaseJson(selectList))
                .commit()
            if (RCUserClient.isLogin()) {
                RCUserClient.createUserTags(MutableLiveData<String>().apply {
                    this.observe(activity as BaseActivity, Observer {
                        updateFinish()
                    })
                })
            } else {
                updateFinish()
            }
        }
    }

    internal fun toBaseJson(selectList: List<LikeContentBean>): String {
        // An empty selection gives an empty string instead of JSON.
        if (CheckUtils.isEmpty(selectList)) {
            return ""
        }
        val titleList = mutableListOf<BaseLikeContent>()
        selectList.forEach {
            titleList.add(BaseLikeContent(it.id, it.name))
        }
        // Only the id and name of each pick go into the interest_tag list of the stored object.
        val content = LocalLikeContent().apply {
            interest_tag = titleList
        }
        return JsonUtil.toJsonString(content)
    }

    private fun onSelectContentSuccess(contents: List<LikeContentBean>? = null) {
        mAdapter.setNewData(contents)
        val selectList = mAdapter.getSelectList()
        // Example: data with two items already marked show == 1 leaves the button disabled and
        // shows a count of 2.
        updateSubmitBtnStatus(selectList.size >= 3, selectList.size)
    }

    internal fun updateFinish() {
        ToastUtil.showToast("已修改完成")
        activity?.finish()
    }

    /**
     * When enabled, the button shows the finish text; otherwise it shows the formatted current
     * count.
     */
    private fun updateSubmitBtnStatus(enable: Boolean, selectCount: Int) {
        tvSubmit.isEnabled = enable
        tvSubmit.text = if (enable) resources.getString(R.string.init_tag_finish)
        else String.format(resources.getString(R.string.like_content), selectCount)
    }
}

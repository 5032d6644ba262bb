/*
 * Builds the home screen: a tab strip over a ViewPager of six child fragments, a header avatar
 * that follows login state, and a search bar whose view flipper cycles hot-search names. The
 * fragment list is filled at construction and wired to the pager in initView. Tab and page
 * selection are kept in sync in both directions, with mCurrentIndex remembering which title to
 * restyle when the page changes. Login-state changes refresh the avatar and the follow tab, and
 * hot-search data from DataController arrives through a callback registered for the fragment's
 * lifecycle.
 */
package com.syvoza.ui.home

import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.syvoza.R
import com.syvoza.bean.HomeHotSearchBean
import com.syvoza.tools.TransformViewHelper
import com.syvoza.widget.search.Callback
import com.syvoza.widget.search.DataController
import com.ym.base.adapter.RCFragmentStatusPagerAdapter
import com.ym.base.bean.RCLogin
import com.ym.base.pet.PetClient
import com.ym.base.route.RCRouter
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.ui.BaseFragment
import com.ym.base.user.RCUserClient
import com.ym.base.user.RCUserTotal
import com.ym.base.user.SimpleUserLoginStateLifecycle
import kotlinx.android.synthetic.main.rc_app_activity_main_home.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class HomeFragment : BaseFragment() {
    private var isLogin: Boolean = false
    private val mTitls: Array<String> =
        arrayOf("关注", "推荐", "面容", "皮肤", "身材", "美商")
    /**
     * Keys line up by index with mTitls; the first two entries belong to tabs built separately in
     * init and are not read there.
     */
    private val mTabKeys = arrayOf("", "home_tab_recomm", "home_tab_face", "home_tab_skin", "home_tab_figure", "home_tab_ms")
    private val mFragments: MutableList<Fragment> = mutableListOf()
    /**
     * Starts at 1 to match the page selected at the end of initView.
     */
    private var mCurrentIndex = 1
    private val mainFollowFragment = MainFollowFragment()

    init {
        mFragments.add(mainFollowFragment)
        mFragments.add(MainRecommendFragment())
        // The loop starts after the two fixed fragments: with 6 titles it runs i = 2..5, creating
        // one HomeOtherTabFragment each for home_tab_face, home_tab_skin, home_tab_figure and
        // home_tab_ms.
        for (i in mFragments.size..mTitls.size - 1) {
            Log.e("mTabKeys", mTabKeys[i])
            mFragments.add(HomeOtherTabFragment.create(mTabKeys[i]))
        }
    }

    override fun getLayout() = R.layout.rc_app_activity_main_home

    override fun initView() {
        viewPager.adapter =
            RCFragmentStatusPagerAdapter(childFragmentManager, mFragments)
        val mTabEntities = arrayListOf<CustomTabEntity>()
        mTabEntities.clear()
        for (title in mTitls) {
            mTabEntities.add(object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return title
                }

                override fun getTabSelectedIcon(): Int {
                    return 0
                }

                override fun getTabUnselectedIcon(): Int {
                    return 0
                }
            })
        }
        tabLayout.setTabData(mTabEntities);
        initUserIcon()
        initHeadSearch()
        setEvent()
        // setEvent has already added the page listener, so this selection runs onPageSelected and
        // styles tab 1 as the selected title.
        viewPager.currentItem = 1
        // A limit equal to the page count keeps every tab's fragment alive once created, instead
        // of rebuilding it when scrolled away.
        viewPager.offscreenPageLimit = mFragments.size
    }


    private fun setEvent() {
        ivSingIn.onClick {
            PetClient.startPetFactory()
        }

        clSearch.onClick {
            // The text the flipper is showing becomes the search query; with no hot-search entries
            // the plain search screen opens instead.
            if (vfHeadSearch.currentView != null && vfHeadSearch.currentView is TextView) {
                RCRouter.startSearch((vfHeadSearch.currentView as TextView).text)
            } else {
                RCRouter.startSearch(context)
            }

            EventUtil.sendEvent(context,"tabhome-top-search")
        }

        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The previously selected title is reset to 16sp normal before the new one gets
                // 20sp bold, so only one title stays emphasised.
                tabLayout.getTitleView(mCurrentIndex).apply {
                    textSize = 16f
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                tabLayout.getTitleView(position).apply {
                    textSize = 20f
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                mCurrentIndex = position
                tabLayout.currentTab = position
            }
        })

        ivHomeHead.onClick {
            (activity as com.syvoza.ui.main.MainActivity).routeToChild("4")
            activity?.findViewById<View>(R.id.ll_navigation_group)?.let {
                TransformViewHelper.transformViewBottomY(
                    false,
                    it
                )
            }
        }
        // refreshAll and logout reload the avatar and the follow tab; loginSuccess does nothing
        // here.
        RCUserClient.registerUserStateChangeObserver(object : SimpleUserLoginStateLifecycle() {
            override fun refreshAll(data: RCUserTotal?) {
                initUserIcon()
                mainFollowFragment.refreshNewData()
            }

            override fun loginSuccess(data: RCLogin?) {
            }

            override fun logout() {
                initUserIcon()
                mainFollowFragment.refreshNewData()
            }
        })
    }

    private fun initUserIcon() {
        // The synthetic view is null when no view exists, so the avatar is only touched while the
        // layout is present.
        if (ivHomeHead == null || ivHomeHead.context == null)
            return
        if (RCUserClient.isLogin()) {
            val data = RCUserClient.getUserInfo()
            RCImageLoader.loadNormalCircle(ivHomeHead, data!!.user_photo)
        } else {
            RCImageLoader.loadNormal(ivHomeHead, R.drawable.default_head_portrait)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////初始化搜索头///////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////
    private val callBack = object : Callback {
        override fun onSuccessAll(data: MutableList<HomeHotSearchBean>?) {
            initViewFlipper(data)
        }

        override fun onSuccess(tag: String?) {
        }

        override fun onFail() {
        }
    }

    private fun initHeadSearch() {
        // If the fragment is already past ON_CREATE when this observer is added, the lifecycle
        // replays that event, so the hot-search data is still requested once; the callback is
        // removed again on ON_DESTROY.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun getData() {
                DataController.registerCallback(callBack)
                DataController.getData(callBack)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unRegister() {
                DataController.removeCallback(callBack)
            }
        })
    }

    private fun initViewFlipper(datas: MutableList<HomeHotSearchBean>?) {
        // Old entries are removed first, so repeated deliveries replace the list instead of
        // appending to it; a null list leaves the flipper empty.
        vfHeadSearch.removeAllViews()
        if (datas != null) {
            for (hotSearch in datas!!) {
                // Entries without a name are skipped
                if (hotSearch.detail.name == null || TextUtils.isEmpty(hotSearch.detail.name)) {
                    continue
                }
                val textView = View.inflate(context, R.layout.item_search_text, null) as TextView
                textView.text = hotSearch.detail.name
                vfHeadSearch.addView(textView)
            }
        }
    }
}

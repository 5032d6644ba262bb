/*
 * Builds the home screen: six titled tabs, each bound to a child fragment in a ViewPager, plus a
 * search bar that rotates hot-search words. The fragment list is built in init, before initView
 * wires the pager, tab bar, search click and login observers. Tab selection and page selection
 * keep each other in step, and page selection also restyles the selected title. Hot-search data
 * reaches the flipper through a DataController callback that is registered and removed by a
 * lifecycle observer.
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
import com.syvoza.widget.search.Callback
import com.syvoza.widget.search.DataController
import com.ym.base.adapter.RCFragmentStatusPagerAdapter
import com.ym.base.bean.RCLogin
import com.ym.base.pet.PetClient
import com.ym.base.route.RCRouter
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.ui.BaseFragment
import com.ym.base.user.RCUserClient
import com.ym.base.user.RCUserTotal
import com.ym.base.user.SimpleUserLoginStateLifecycle
import kotlinx.android.synthetic.main.fragment_home_v330.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class HomeV215Fragment : BaseFragment() {
    /**
     * The titles, mTabKeys and the fragment list line up by index, so all three must keep six
     * entries in the same order.
     */
    private val mTitls = arrayOf("关注", "推荐", "面容", "皮肤", "身材", "美商")
    private val mTabKeys = arrayOf("", "home_tab_recomm", "home_tab_face", "home_tab_skin", "home_tab_figure", "home_tab_ms")
    private val mFragments: MutableList<Fragment> = mutableListOf()
    /**
     * Holds the index of the title last styled as selected, so onPageSelected can reset it to the
     * normal style.
     */
    private var mCurrentIndex = 1
    private val mainFollowFragment = MainFollowFragment()


    init {
        mFragments.add(mainFollowFragment)
        (mFragments.size..5).forEach {
            Log.e("mTabKeys", "${mTabKeys[it]}")
            mFragments.add(HomeOtherTabFragment.create(mTabKeys[it]))
        }

    }


    override fun getLayout(): Int = R.layout.fragment_home_v330


    override fun initView() {
        viewPager.adapter = RCFragmentStatusPagerAdapter(childFragmentManager, mFragments)
        val mTabEntities = ArrayList<CustomTabEntity>()
        mTabEntities.clear()
        for (i in mTitls.indices) {
            mTabEntities.add(object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return mTitls[i]
                }

                override fun getTabSelectedIcon(): Int {
                    return 0
                }

                override fun getTabUnselectedIcon(): Int {
                    return 0
                }
            })
        }
        // The tab data has one entry per title, with 0 for both icons.
        tabLayout.setTabData(mTabEntities)
        initHeadSearch()
        setEvent()
        // Opening on page 2 fires onPageSelected, which resets the title at index 1 (the starting
        // mCurrentIndex) and enlarges and bolds the title at index 2.
        viewPager.currentItem = 2
        // With a limit of 6, every page stays in memory once created.
        viewPager.offscreenPageLimit = mFragments.size
    }

    private fun setEvent() {
        ivSingInto.onClick {
            PetClient.startPetFactory()
        }
        clsearch.onClick {
            // The search page opens with the hot word now shown in the flipper when that view is a
            // TextView, and with no preset word otherwise.
            if (vfHeadSearch.currentView == null) {
                RCRouter.startSearch(context)
            } else {
                if (vfHeadSearch.currentView is TextView) {
                    RCRouter.startSearch((vfHeadSearch.currentView as TextView).text)
                } else
                    RCRouter.startSearch(context)
            }
            EventUtil.sendEvent(context, "tabhome-top-search")
        }
        // Choosing a tab moves the pager, and the pager's listener then sets the tab bar's current
        // tab, so the two stay in step whichever one starts the change.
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

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The title views are asserted non-null, so an index with no title view throws
                // here.
                tabLayout.getTitleView(mCurrentIndex)!!.apply {
                    textSize = 16f
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                tabLayout.getTitleView(position)!!.apply {
                    textSize = 20f
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                mCurrentIndex = position
                tabLayout.currentTab = position
            }

        })
        // A logout or a full user refresh reloads the follow tab, while a login success does
        // nothing here.
        RCUserClient.registerUserStateChangeObserver(object : SimpleUserLoginStateLifecycle() {
            override fun logout() {
                mainFollowFragment?.refreshNewData()
            }

            override fun refreshAll(userTotal: RCUserTotal) {
                mainFollowFragment?.refreshNewData()
            }

            override fun loginSuccess(login: RCLogin) {
            }

        })

    }

    private fun initHeadSearch() {
        // When this observer is added after the lifecycle has passed ON_CREATE, it still receives
        // ON_CREATE at once. Data is then fetched, and the callback is removed at ON_DESTROY.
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

    /**
     * This callback is created when the fragment is constructed, so it exists before
     * initHeadSearch registers it.
     */
    private val callBack: Callback = object : Callback {
        override fun onSuccessAll(list: List<HomeHotSearchBean>?) {
            initViewFlipper(list)
        }

        override fun onSuccess(tag: String?) {
        }

        override fun onFail() {
        }
    }

    /**
     * The flipper is rebuilt from scratch on each delivery, and a null list simply leaves it
     * empty.
     */
    private fun initViewFlipper(list: List<HomeHotSearchBean>?) {
        vfHeadSearch.removeAllViews()
        list?.run {
            for (newsBean in this) {
                val detail = newsBean.detail
                // Entries with an empty name are skipped, so they get no view.
                if (TextUtils.isEmpty(detail.name)) {
                    continue
                }
                val mItemView = View.inflate(context, R.layout.item_search_text, null) as TextView
                mItemView.text = newsBean.detail.name

                vfHeadSearch.addView(mItemView)
            }
        }
    }


}

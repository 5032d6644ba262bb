/*
 * Hosts three child fragments in a ViewPager under a title-only tab bar, starting on the middle
 * page. Tab taps move the pager, and page changes restyle the titles and keep the bar's selection
 * in step, with mCurrentIndex remembering which title is enlarged. The fragment is registered on
 * EventBus from initView until onDestroy, and any posted BaseEventObject switches the page. A
 * publish button opens a popup whose three actions start the work, article or video release
 * screens, or the login screen when signed out.
 */
package com.syvoza.ui.groups

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.syvoza.R
import com.syvoza.event.BaseEventObject
import com.syvoza.ui.home_dynamic.HomeDynamicActivity
import com.syvoza.ui.home_dynamic.ReleaseArticleActivity
import com.syvoza.widget.popu.ReleasePublishPopu
import com.ym.base.adapter.RCFragmentStatusPagerAdapter
import com.ym.base.tools.RCPictureSelectHelper
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.ui.BaseFragment
import com.ym.base.user.RCUserClient
import kotlinx.android.synthetic.main.rc_app_fragment_scheme_v400.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RCSchemeFragment_V400 : BaseFragment() {
    /**
     * Same order as fragmentList, so index 0 is expertFragment, 1 recommendExpertGroupsFragment
     * and 2 groupsFragment; switch_tab_index uses this order too.
     */
    val tabTitleArr = arrayOf("达人", "推荐", "圈子")

    private val fragmentList = mutableListOf<Fragment>()


    private val expertFragment = ExpertFragment()
    private val recommendExpertGroupsFragment = RecommendExpertGroupsFragment()
    private val groupsFragment = CircleFragment()

    init {
        fragmentList.add(expertFragment)
        fragmentList.add(recommendExpertGroupsFragment)
        fragmentList.add(groupsFragment)
    }


    override fun getLayout(): Int {
        return R.layout.rc_app_fragment_scheme_v400
    }

    override fun initView() {
        super.initView()
        // The check keeps a repeated initView from registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        viewPager.adapter = RCFragmentStatusPagerAdapter(get(), fragmentList)

        val tabEntities = ArrayList<CustomTabEntity>()
        tabEntities.clear()

        tabTitleArr.forEach {
            tabEntities.add(object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return it
                }

                override fun getTabSelectedIcon(): Int {
                    return 0
                }

                override fun getTabUnselectedIcon(): Int {
                    return 0
                }
            })
        }

        tabLayout.setTabData(tabEntities)
        // Listeners are attached before the first setCurrentTabState, so the pager move it makes
        // reaches onPageSelected.
        setEventListener()
        setCurrentTabState(mCurrentIndex)
    }


    /**
     * Index of the title currently drawn large and bold; it starts at 1, the second title, and is
     * set at construction, before initView reads it.
     */
    private var mCurrentIndex = 1
    private fun setCurrentTabState(index: Int) {
        viewPager.setCurrentItem(index)
        // A limit equal to the page count keeps all three child fragments alive while switching.
        viewPager.offscreenPageLimit = fragmentList.size
        val tabView = tabLayout.getTitleView(viewPager.currentItem)
        // 20 sp bold marks the selected title; onPageSelected puts the old one back to 18 sp
        // normal.
        tabView.textSize = 20f
        tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    private fun setEventListener() {
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Setting the item fires onPageSelected, which does the restyling.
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
                // mCurrentIndex still holds the previous page here, so it is read before being
                // overwritten. For example a swipe from 1 to 2 makes title 1 18 sp normal and
                // title 2 20 sp bold.
                val oldTabView = tabLayout.getTitleView(mCurrentIndex)
                oldTabView.textSize = 18f
                oldTabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                val tabView = tabLayout.getTitleView(position)
                tabView.textSize = 20f
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                mCurrentIndex = position
                // Keeps the tab bar in step when the page changed by a swipe or an event rather
                // than a tab tap.
                tabLayout.currentTab = position
            }

        })


        ivPublish.setOnClickListener {
            // Logged on every tap, before the popup opens.
            EventUtil.sendEvent(context, "tabhome-top-plus-new")

            ReleasePublishPopu(
                    mActivity as Activity, ivPublish, null,
                    {
                        // 发布作品
                        if (RCUserClient.isLogin()) {
                            // Each action sends its own analytics event after the login check,
                            // whether or not the user was signed in.
                            jumpReleaseDynamicAct()
                        } else {
                            (activity as BaseActivity).navigateLogin()
                        }
                        EventUtil.sendEvent(context, "tabhome-top-plus-dynamics-new")
                    }, {
                // 发布文章
                if (RCUserClient.isLogin()) {
                    jumpReleaseArticle()
                } else {
                    (activity as BaseActivity).navigateLogin()
                }
                EventUtil.sendEvent(context, "tabhome-top-plus-essay-new")

            }, {
                // 发布视频
                if (RCUserClient.isLogin()) {
                    jumpReleaseVideoDynamic()
                } else {
                    (activity as BaseActivity).navigateLogin()
                }
                EventUtil.sendEvent(context, "tabhome-top-plus-video-new")
            }, null
            )
        }
    }

    /**
     * 作品发布 发布视频
     */
    internal fun jumpReleaseVideoDynamic() {
        // Opens HomeDynamicActivity for video with is_circle_publish set; jumpReleaseDynamicAct
        // differs only by SelectType.ALL.
        val intent = Intent().apply {
            setClass(mActivity as Context, HomeDynamicActivity::class.java)
            putExtra("release_type", RCPictureSelectHelper.SelectType.VIDEO)
            putExtra("is_circle_publish", true)
        }
        startActivity(intent)
    }

    internal fun jumpReleaseDynamicAct() {
        val intent = Intent()
        intent.setClass(mActivity as Context, HomeDynamicActivity::class.java)
        intent.putExtra("release_type", RCPictureSelectHelper.SelectType.ALL)
        intent.putExtra("is_circle_publish", true)
        startActivity(intent)
    }

    internal fun jumpReleaseArticle() {
        val intent = Intent()
        // The article screen gets only is_circle_publish and no release_type.
        intent.setClass(mActivity as Context, ReleaseArticleActivity::class.java)
        intent.putExtra("is_circle_publish", true)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread because it touches views. Any BaseEventObject on the default
     * bus switches the page, whatever else it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BaseEventObject<Any>) {
        setCurrentTabState(event.switch_tab_index)
    }
}

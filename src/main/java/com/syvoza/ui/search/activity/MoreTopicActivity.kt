/*
 * Hosts a tabbed pager of topic lists, with one MoreTopicTabOneFragment2 for each title in
 * tabTitleArr, created with its own index. The tab strip and the ViewPager drive each other.
 * Tapping a tab moves the pager, and each page change restyles the titles and syncs the strip's
 * current tab. mCurrentIndex holds the page whose title is bold, so onPageSelected can reset that
 * title before it bolds the new one.
 */
package com.syvoza.ui.search.activity

import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.syvoza.R
import com.syvoza.ui.search.fragment.MoreTopicTabOneFragment2
import com.ym.base.adapter.RCFragmentStatusPagerAdapter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.LogUtil
import com.ym.base.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_more_hot_topic.*

/**
 * 更多热门话题
 */
class  MoreTopicActivity: BaseActivity() {

    // Starts at 0 to match the first tab, which initView bolds directly.
    private var mCurrentIndex: Int = 0
    private lateinit var fragmentList: MutableList<Fragment>
    val tabTitleArr = arrayOf("热门","情感八卦","时尚生活","瘦脸塑形","美妆护肤","医美变美")

    override fun getLayout(): Int {
        return R.layout.activity_more_hot_topic
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        fragmentList = arrayListOf()

       // Fragment i is built with index i, so the page order follows the order of tabTitleArr.
       for(i in 0 until tabTitleArr.size){
           LogUtil.e("tabTitleArr",i.toString() +" -->"+tabTitleArr[i])
           fragmentList.add(MoreTopicTabOneFragment2.newInstance(i))
       }
        viewPager.adapter = RCFragmentStatusPagerAdapter(
            supportFragmentManager,
            fragmentList
        )
        tabLayout.setViewPager(viewPager,tabTitleArr)

        setEventListener()
        viewPager.currentItem = 0
        // A limit equal to the page count keeps all six pages loaded instead of rebuilding them as
        // the user switches tabs.
        viewPager.offscreenPageLimit = fragmentList.size

        tabLayout.getTitleView(viewPager.currentItem).apply {
            textSize = 18f
            typeface=Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    private fun setEventListener() {
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // This pager change fires onPageSelected below, which restyles the titles.
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Moving from page 0 to page 2: title 0 drops to 17sp normal, title 2 becomes 18sp
                // bold, and mCurrentIndex becomes 2.
                tabLayout.getTitleView(mCurrentIndex).apply {
                    textSize = 17f
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                tabLayout.getTitleView(position).apply {
                    textSize = 18f
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                mCurrentIndex = position
                // Keeps the strip's indicator in step when the page changes by swiping rather than
                // by tapping a tab.
                tabLayout.currentTab=position
            }


            override fun onPageScrollStateChanged(state: Int) {
            }

        })


    }

    override fun initData(savedInstanceState: Bundle?) {

    }
}

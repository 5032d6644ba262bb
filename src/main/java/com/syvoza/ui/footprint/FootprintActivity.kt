/*
 * Shows the user's footprint history as a ViewPager of five fragments, one per relation type,
 * under a sliding tab strip whose tabs split the screen width evenly. initView sizes the tabs
 * first, then initData fills fragmentList, sets the adapter, binds the strip to the pager with
 * tabArray as titles and styles the starting tab. currentTab records which title carries the
 * selected style, and the page-change listener moves that style from the old tab to the new one.
 * fragmentList and tabArray must stay in the same order, since title i labels page i.
 */
package com.syvoza.ui.footprint

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.syvoza.R
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.DensityUtil
import com.ym.base.ui.BaseActivity
import java.util.ArrayList
import org.jetbrains.anko.textColor

class FootprintActivity : BaseActivity() {
    /**
     * Index of the tab currently styled as selected. It starts at 0 and changes only in
     * onPageSelected, which needs the old value to restore that tab's normal style.
     */
    private var currentTab = 0

    /**
     * Titles passed to setViewPager. Position i labels fragmentList[i], and the array's size (5)
     * also divides the screen width in initTab.
     */
    private val tabArray = arrayOf("商品", "日记", "帖子", "医院", "医生")

    /**
     * Filled once by initFragment and read by position in the adapter, so a second initFragment
     * call would duplicate every page.
     */
    private val fragmentList: MutableList<BaseFootprintFragment> = ArrayList()

    override fun getLayout(): Int {
        return R.layout.activity_footprint
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        this.lifecycle.addObserver(BlackStateBarLifecycle(this))

        initTab()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initFragment()
        initAdapter()

        //绑定 tab 和 viewpager
        findViewById<SlidingTabLayout>(R.id.sl_tab).setViewPager(findViewById(R.id.vp_footprint), tabArray)
        // setViewPager on the line above must run first so that a title view exists at currentTab;
        // otherwise the !! throws.
        val tv = findViewById<SlidingTabLayout>(R.id.sl_tab).getTitleView(currentTab)!!
        fillTabStyle(tv,true)
        // onPageSelected ignores a position equal to currentTab, so the starting tab's selected
        // style comes from the fillTabStyle call above, not from the listener.
        findViewById<ViewPager>(R.id.vp_footprint).currentItem = currentTab
    }

    private fun initFragment() {
        fragmentList.add(ProductFootprintFragment())
        fragmentList.add(DiaryFootprintFragment())
        fragmentList.add(ContentFootprintFragment())
        fragmentList.add(HospitalFootprintFragment())
        fragmentList.add(DoctorFootprintFragment())
    }

    private fun initAdapter() {

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED; the
        // other fragments stay at STARTED.
        findViewById<ViewPager>(R.id.vp_footprint).adapter =
            object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getCount(): Int {
                    return fragmentList.size
                }
            }
        // There are five pages, so a limit of 4 keeps every other page alive from any position.
        // For example, from page 0 pages 1 to 4 are all kept, and swiping never destroys a page's
        // views.
        findViewById<ViewPager>(R.id.vp_footprint).offscreenPageLimit = 4
        findViewById<ViewPager>(R.id.vp_footprint).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            //页面被选中了
            override fun onPageSelected(position: Int) {
                // Example: a swipe from page 1 to page 3 clears the style of tab 1, sets
                // currentTab to 3 and then styles tab 3 as selected.
                if (position != currentTab) {
                    val tv = findViewById<SlidingTabLayout>(R.id.sl_tab).getTitleView(currentTab)!!
                    //切换前的 tab
                    fillTabStyle(tv, false)
                    // This update must sit between the two fillTabStyle calls: the first uses the
                    // old index, the second the new one.
                    currentTab = position
                    val tv2 = findViewById<SlidingTabLayout>(R.id.sl_tab).getTitleView(currentTab)!!
                    fillTabStyle(tv2, true)
                }
            }

            //页面滚动中
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            //滚动状态改变的回调，有0，1，2 三个常量：0：什么都没做   1：手指按着滑动   2：手指松开后屏幕自动滚动
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    //设置 tab 宽度
    private fun initTab() {
        val width = DensityUtil.getWidth()
        // The converted screen width is shared equally among tabArray.size tabs; for example, a
        // converted width of 360 gives 72 per tab.
        val tabWidth = DensityUtil.px2Dp(width) / tabArray.size
        findViewById<SlidingTabLayout>(R.id.sl_tab).setTabWidth(tabWidth)
    }


    /**
     * 更新tab 的样式
     */
    private fun fillTabStyle(tv: TextView, selected: Boolean) {
        // Selected tabs get 17sp bold text in tabChoice, unselected tabs get 15sp normal text in
        // rcColorMainText. The title TextView is styled directly, so these values override any
        // style the tab strip applies.
        tv.textSize = if (selected) 17f else 15f
        tv.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
        tv.textColor = ContextCompat.getColor(this, if (selected) R.color.tabChoice else R.color.rcColorMainText)
    }

}

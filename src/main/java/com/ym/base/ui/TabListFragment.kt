/*
 * Abstract fragment that shows subclass-supplied child fragments as ViewPager pages under a
 * SlidingTabLayout. initView asks the subclass for the page list and titles once, then installs a
 * pager adapter that reads from them. When both have the same length, it links pager and tabs in
 * both directions, so swiping selects the tab and tapping a tab moves the pager.
 */
package com.ym.base.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.ym.base.R

abstract class TabListFragment : BaseFragment() {

    abstract fun initFragment(): List<Fragment>

    abstract fun initTitles(): Array<String>

    /**
     * Set in initView and read by the adapter; the two must line up, with page i shown under title
     * i.
     */
    private lateinit var mFragments: List<Fragment>
    private lateinit var mTitles: Array<String>

    override fun getLayout(): Int {
        return R.layout.rc_base_fragment_tab_list
    }

    override fun initView() {
        super.initView()
        mFragments = initFragment()
        mTitles = initTitles()
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter =
            object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    return mFragments[position]
                }

                override fun getCount(): Int {
                    return mFragments.size
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return mTitles[position]
                }
            }
        // When the counts differ, for example 3 fragments and 2 titles, the pager still gets its
        // adapter, but no tabs or listeners are wired.
        if (mFragments.size != mTitles.size) {
            return
        }
        // Removes every earlier listener, so running initView again does not stack duplicate page
        // callbacks.
        requireView().findViewById<ViewPager>(R.id.view_pager).clearOnPageChangeListeners()
        requireView().findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setCurrentTab(position, true)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(requireView().findViewById(R.id.view_pager), mTitles)
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // Keeps every page alive off-screen (4 fragments give a limit of 4), so switching tabs
        // does not destroy page views.
        requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = mFragments.size
    }
}

/*
 * Runs the scheme order flow as a three-page pager: pick a part, describe the situation, then
 * confirm submission. The view model's nextPage LiveData drives forward moves. The back handler
 * steps back one page until the first or success page is reached. Each move updates the title view
 * from the PageInfo.
 */
package com.syvoza.ui.scheme.order

import android.os.Bundle

import androidx.activity.viewModels

import com.syvoza.R
import com.ym.base.adapter.RCFragmentStatusPagerAdapter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.ui.BaseActivity
import kotlinx.android.synthetic.main.rc_app_scheme_activity_order.*

class RCSchemeOrderActivity : BaseActivity() {
    private val vm by viewModels<RCSchemeOrderVM>()
    override fun getLayout(): Int = R.layout.rc_app_scheme_activity_order
    override fun initData(savedInstanceState: Bundle?) {
        // Each PageInfo posted to nextPage moves the pager and sets the title.
        vm.nextPage.observe(this,{
            movePage(it)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        initVp()
    }

    private fun initVp(){
        vp.apply {
            // The fragment order must match the PageInfo indexes, because enableBack looks pages
            // up by pager index.
            RCFragmentStatusPagerAdapter(
                supportFragmentManager,
                RCSchemeOrderLikeFragment(),
                RCSchemeOrderUserInfoFragment(),
                RCSchemeOrderSuccessFragment()
            ).apply {
                adapter = this
            }
        }
    }

    override fun enableBack(): Boolean {
        val pageList = PageInfo.values()
        // Sorting makes the array position equal pageIndex, so currentItem indexes it directly.
        pageList.sortBy { it.pageIndex }
        val canMove = vp.currentItem > 0
        if (pageList[vp.currentItem] == PageInfo.SUCCESS){
            return super.enableBack()
        }else if(canMove){
            // For example, on INFO (1) this moves back to LIKE (0) and returns false.
            movePage(pageList[vp.currentItem - 1])
        }
        // Returns true only on the first page.
        return !canMove
    }

    private fun movePage(pageInfo: PageInfo){
        vp.setCurrentItem(pageInfo.pageIndex,true)
        title_view.titleTextView.text = pageInfo.title
    }
}

/*
 * Serves a fixed list of fragments to a pager that resumes only the visible page. A null list
 * reports zero pages, so the forced non-null access in getItem is never reached.
 */
package com.syvoza.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter(fm: FragmentManager, private val mFragment: List<Fragment>?) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    override fun getItem(position: Int): Fragment {
        return mFragment!![position]
    }


    override fun getCount(): Int {
        mFragment?.let {
            return it.size
        }
        return 0

    }


}

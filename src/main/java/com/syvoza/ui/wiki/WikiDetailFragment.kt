/*
 * Tabbed detail container for one wiki project. The companion factory packs need, needTab and
 * wiki_id into the arguments, and initArgument reads them back. initFragment and initTitles then
 * build two parallel lists, one page per title, in the same order.
 */
package com.syvoza.ui.wiki

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.syvoza.ui.scheme.RCBaseSchemeDetailListFragment
import com.ym.base.ui.TabListFragment

class WikiDetailFragment : TabListFragment() {

    companion object {
        fun get(need: String, needTab: String, wiki_id: String): WikiDetailFragment {
            val fragment = WikiDetailFragment()
            val bundle = Bundle()
            bundle.putString("need", need)
            bundle.putString("needTab", needTab)
            bundle.putString("wiki_id", wiki_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var need: String? = null
    private var needTab: String = ""
    private var mWikiId: String = ""

    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        // A missing needTab becomes an empty string, which drops the instrument tab from both
        // lists.
        needTab = argument?.getString("needTab").orEmpty()
        need = argument?.getString("need")
        mWikiId = argument?.getString("wiki_id").orEmpty()
    }

    /**
     * The order and conditions here must mirror initTitles. With a non-empty needTab there are
     * seven pages, otherwise six, and the third slot shifts from the instrument page to the diary
     * list.
     */
    override fun initFragment(): MutableList<Fragment> {
        return ArrayList<Fragment>().apply {
            add(WikiProjectFragment.get(mWikiId))
            add(WikiSurgeryAfterFragment.get(mWikiId))
            if (!TextUtils.isEmpty(needTab)) {
                add(WikiInstrumentFragment.get(need, mWikiId))
            }
            add(
                WikiDiaryListFragment().apply {
                    arguments = RCBaseSchemeDetailListFragment.createBundle(mWikiId)
                }
            )
            add(
                WikiDoctorListFragment().apply {
                    arguments = RCBaseSchemeDetailListFragment.createBundle(mWikiId)
                }
            )
            add(
                WikiHospitalListFragment().apply {
                    arguments = RCBaseSchemeDetailListFragment.createBundle(mWikiId)
                }
            )
            add(WikiSimilarFragment.get(mWikiId))
        }
    }

    /**
     * The third title is the needTab value itself, so a needTab of "A" labels the instrument page
     * "A".
     */
    override fun initTitles(): Array<String> {
        return ArrayList<String>().apply {
            add("项目档案")
            add("术后护理")
            if (!TextUtils.isEmpty(needTab)) {
                add(needTab)
            }
            add("相关日记")
            add("相关医生")
            add("相关医院")
            add("相似项目")
        }.toTypedArray()
    }


}

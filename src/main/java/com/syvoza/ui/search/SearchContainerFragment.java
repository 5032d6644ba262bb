/*
 * Shows the six result lists of a search as tabs and fans each new term out to all of them at
 * once. The tab titles and the fragments array share one order, so an index in one names the same
 * page in the other.
 */
package com.syvoza.ui.search;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;
import com.ym.base.adapter.RCFragmentStatusPagerAdapter;
import com.ym.base.tools.LogUtil;
import com.ym.base.ui.BaseFragment;

public class SearchContainerFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTab;
    @BindView(com.ym.chat.R.id.view_pager)
    ViewPager mViewPager;

    private BaseSearchListFragment[] fragments;

    @Override
    protected int getLayout() {
        return R.layout.rc_app_fragment_search_container;
    }



    @Override
    protected void initView() {
        super.initView();
        //预加载
        mViewPager.setOffscreenPageLimit(6);
        String[] tabTitle = {"商品", "日记", "医生", "医院", "帖子","用户"};
        fragments = new BaseSearchListFragment[]{
                new SearchProductFragment(),
                new SearchDiaryFragment(),
                new SearchDoctorFragment(),
                new SearchHospitalFragment(),
                new SearchFeedFragment(),
                new SearchUserFragment()
        };
        mViewPager.setAdapter(new RCFragmentStatusPagerAdapter(get(), fragments));
        mTab.setViewPager(mViewPager, tabTitle);
    }


    public void setSearchContent(String searchContent) {
        // Before initView runs, terms are only logged and dropped.
        if (fragments == null) {
            LogUtil.e("setSearchContent fragment is empty");
            return;
        }
        for (BaseSearchListFragment fragment : fragments) {
            if (fragment != null) {
                fragment.setSearchContent(searchContent);
            }
        }
    }

    public void sendSearchEvent(String result) {
        // Picks the list under the current tab by its page index.
        BaseSearchListFragment fragment = fragments[mViewPager.getCurrentItem()];
        fragment.sendSearchEvent(result);
    }




}

/*
 * Activity whose layout holds a tab strip and a ViewPager, bound to the fields here by their ids
 * tab_layout and vp_group.
 */
package com.syvoza.ui.user;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.syvoza.R;
import com.ym.base.ui.BaseActivity;

public class UserFlowListActivity extends BaseActivity {

    private String mUserId;
    private UserAttentionUserFragment mAttentionFragment;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.vp_group)
    ViewPager mViewPager;

    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_user_flow_lis;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

}

/*
 * Shows a layout that holds a map fragment, looks up that fragment by id once the view is set up,
 * and logs that this step ran; it loads no data.
 */
package com.syvoza.ui;

import android.os.Bundle;

import com.syvoza.R;
import com.ym.base.map.RCMapViewFragment;
import com.ym.base.tools.LogUtil;
import com.ym.base.ui.BaseActivity;

public class TestMapViewActivity extends BaseActivity {
    private RCMapViewFragment mapViewFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_map_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The cast fails at runtime if the mapFragment id holds a different fragment type.
        mapViewFragment = (RCMapViewFragment) get().findFragmentById(R.id.mapFragment);
        LogUtil.e("map", "testActivityInitView");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}

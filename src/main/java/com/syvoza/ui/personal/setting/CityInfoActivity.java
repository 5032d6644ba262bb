/*
 * BaseActivity subclass whose getLayout returns 0 and whose initData does no work.
 */
package com.syvoza.ui.personal.setting;

import android.os.Bundle;

import com.ym.base.ui.BaseActivity;

public class CityInfoActivity extends BaseActivity {


    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {

    }
}

/*
 * Shows an order result screen whose single button gets a filled, rounded background and, when
 * clicked, closes this screen and opens OrderActivity with an "index" extra of 2. The click
 * reaches onClick through the binding class, which must have bound mQueryOrderTv before initData
 * styles it.
 */
package com.syvoza.ui.personal.order;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvoza.R;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.ui.BaseActivity;

public class OrderResultActivity extends BaseActivity {

    @BindView(R.id.tv_query_order)
    TextView mQueryOrderTv;

    @Override
    protected int getLayout() {
        return R.layout.act_order_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        GradientDrawable drawable = ShapeUtil.get().roundRadius(32).fillColor("#ff2e4d").createGDShape();
        mQueryOrderTv.setBackground(drawable);
    }

    @OnClick({R.id.tv_query_order})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_query_order) {
            // finish() only marks this activity to close, and the startActivity that follows still
            // runs, so the order list takes this screen's place instead of opening on top of it.
            finish();
            navigateOrderList();
        }
    }

    private void navigateOrderList() {
        Intent intent = new Intent();
        intent.putExtra("index", 2);
        intent.setClass(this, OrderActivity.class);
        startActivity(intent);
    }

}

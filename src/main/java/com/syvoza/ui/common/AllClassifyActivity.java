/*
 * Shows the full category picker with a list of hot categories below it. initData observes the
 * hot-category LiveData held by CommonViewModel, then hands that same LiveData to
 * CommonModelManager, so any list posted there reaches onHotSuccess and replaces the adapter's
 * data. Tapping a category opens the goods list filtered by that category's id.
 */
package com.syvoza.ui.common;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.adapter.GoodsClassifyAdapter;
import com.syvoza.bean.HomeBannerBean;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.ProjectClassifyView;

import java.util.List;

public class AllClassifyActivity extends BaseActivity {

    @BindView(R.id.classify_view)
    ProjectClassifyView mClassifyView;
    @BindView(R.id.recycler_hot)
    RecyclerView mHotRecyclerView;
    private GoodsClassifyAdapter mAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        MutableLiveData<List<HomeBannerBean>> liveData = ViewModelProviders.of(this).get(CommonViewModel.class).getAllClassifyHot();
        liveData.observe(this, this::onHotSuccess);
        SingleInstanceProvider.get(CommonModelManager.class).getAllClassifyBanner(liveData);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        // The view reports (name, id), but toGoods takes them in the reverse order.
        mClassifyView.setOnItemClick((name, id) -> toGoods(id, name));
        // onHotSuccess writes into this adapter, so initView must create it before the first hot
        // list arrives.
        mHotRecyclerView.setAdapter(mAdapter = new GoodsClassifyAdapter(null, null));
    }

    private void toGoods(String id, String name) {
        RCRouter.startGoods(this, "class_id", id, name);
    }

    private void onHotSuccess(List<HomeBannerBean> it) {
        mAdapter.setNewData(it);
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_all_classify;
    }
}

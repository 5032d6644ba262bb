/*
 * Fills the doctor tab of the store recommend screen, supplying the BaseStoreRecommendFragment
 * hooks as the other tabs do. It shows a vertical linear list of doctors with fixed top and side
 * insets on every row, and offers five sort options. Results arrive in the fragment-scoped
 * view-model LiveData from getRecommendDoctor, and requests go through
 * GoodModuleManager.getRecommendDoctor. Hosts receive item events through registerEventCallback.
 */
package com.syvoza.ui.good_product;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.adapter.store_recommend.RecommendDoctorAdapter;
import com.syvoza.bean.DoctorBean;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

import java.util.ArrayList;
import java.util.List;

public class StoreDoctorFragment extends BaseStoreRecommendFragment<DoctorBean> {

    /**
     * This field hides any inherited mRecyclerView; StoreDoctorFragment_ViewBinding assigns it,
     * and every use in this class refers to it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private RecommendDoctorAdapter mAdapter = new RecommendDoctorAdapter();

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView, so the recycler view is set up after the base setup has
        // finished.
        initRecyclerView();
    }

    @Override
    protected List<RCSortBean> getSort() {
        List<RCSortBean> sections = new ArrayList<>();
        sections.add(RCSortBean.DEFAULT);
        sections.add(RCSortBean.create("离我最近", "nearest"));
        // Besides DEFAULT, the options are nearest, most diaries (key case), consultation count
        // and booking count.
        sections.add(RCSortBean.create("日记最多", "case"));
        sections.add(RCSortBean.create("咨询量", "conversation_total"));
        sections.add(RCSortBean.create("预约数", "place_total"));
        return sections;
    }

    private void initRecyclerView() {
        // Both dimensions are converted to pixels once here and captured by the decoration below.
        int top = getResources().getDimensionPixelOffset(com.syvoza.R.dimen.dp_13);
        int horizontal = getResources().getDimensionPixelOffset(com.syvoza.R.dimen.dp_14);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int position = mRecyclerView.getChildAdapterPosition(view);
                // Every row, including the first, gets the same top inset and equal left and right
                // insets, with no bottom inset.
                outRect.top = top;
                outRect.left = horizontal;
                outRect.right = horizontal;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Statistics tag 1 matches the case and hospital tabs.
        mAdapter.setClickStatisticsTag(1);
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> getSuccessCall() {
        // The view model is scoped to this fragment, so repeated calls return the same LiveData.
        return ViewModelProviders.of(this).get(GoodsViewModule.class).getRecommendDoctor();
    }

    @Override
    protected BaseQuickAdapter<DoctorBean, ? extends BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> successCallMutableLiveData,
                            MutableLiveData<ArrayHttpRequestFailCall> failCallMutableLiveData, String cityCode,
                            String keyword,
                            String section, int sort,
                            int pageIndex) {
        // Section is forwarded ahead of keyword, so the order differs from this method's parameter
        // list.
        GoodModuleManager.get().getRecommendDoctor(successCallMutableLiveData, failCallMutableLiveData, cityCode, section, keyword, sort, pageIndex);
    }

    public void registerEventCallback(RecommendDoctorAdapter.DoctorEventCallback callback) {
        mAdapter.registerEventCallback(callback);
    }
}

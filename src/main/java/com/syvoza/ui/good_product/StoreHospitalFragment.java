/*
 * Fills the hospital tab of the store recommend screen, built like the doctor tab. It uses a
 * vertical linear list with fixed per-row insets and the same five sort options, and results
 * arrive in the fragment-scoped view-model LiveData from getRecommendHospital. Requests are sent
 * through GoodModuleManager.getRecommendHospital. Item events reach the host through the adapter
 * callback registered in registerEventCallback.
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
import com.syvoza.adapter.store_recommend.RecommendHospitalAdapter2;
import com.syvoza.bean.HospitalBean;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

import java.util.ArrayList;
import java.util.List;

public class StoreHospitalFragment extends BaseStoreRecommendFragment<HospitalBean> {

    /**
     * This field hides any inherited mRecyclerView; StoreHospitalFragment_ViewBinding assigns it,
     * and the setup below uses it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private RecommendHospitalAdapter2 mAdapter = new RecommendHospitalAdapter2();

    @Override
    protected void initView() {
        super.initView();
        // Called after super.initView, so the recycler setup comes after the base view setup.
        initRecyclerView();
    }

    @Override
    protected List<RCSortBean> getSort() {
        List<RCSortBean> sections = new ArrayList<>();
        sections.add(RCSortBean.DEFAULT);
        // These are the same keys as the doctor tab: nearest, case for most diaries,
        // conversation_total for consultations and place_total for bookings.
        sections.add(RCSortBean.create("离我最近", "nearest"));
        sections.add(RCSortBean.create("日记最多", "case"));
        sections.add(RCSortBean.create("咨询量", "conversation_total"));
        sections.add(RCSortBean.create("预约数", "place_total"));
        return sections;
    }

    private void initRecyclerView() {
        // The pixel sizes are resolved once from the dp_13 and dp_14 dimensions, then reused for
        // every row.
        int top = getResources().getDimensionPixelOffset(com.syvoza.R.dimen.dp_13);
        int horizontal = getResources().getDimensionPixelOffset(com.syvoza.R.dimen.dp_14);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int position = mRecyclerView.getChildAdapterPosition(view);
                // Each row gets the same top and side insets, the first row included; no bottom
                // inset is set.
                outRect.top = top;
                outRect.left = horizontal;
                outRect.right = horizontal;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Tag 1 is the same statistics tag the case and doctor tabs set.
        mAdapter.setClickStatisticsTag(1);
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> getSuccessCall() {
        // Scoping the view model to this fragment means each call returns the same hospital
        // LiveData.
        return ViewModelProviders.of(this).get(GoodsViewModule.class).getRecommendHospital();
    }

    @Override
    protected BaseQuickAdapter<HospitalBean, ? extends BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> successCallMutableLiveData,
                            MutableLiveData<ArrayHttpRequestFailCall> failCallMutableLiveData, String cityCode,
                            String keyword,
                            String section, int sort,
                            int pageIndex) {
        // The call passes section before keyword, which reverses their order in this method's
        // signature.
        GoodModuleManager.get().getRecommendHospital(successCallMutableLiveData, failCallMutableLiveData, cityCode, section, keyword, sort, pageIndex);
    }

    public void registerEventCallback(RecommendHospitalAdapter2.HospitalEventCallback callback) {
        mAdapter.registerEventCallback(callback);
    }
}

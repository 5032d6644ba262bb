/*
 * Abstract base for a profile-style detail screen. It reads user_id from the route URI, wraps a
 * fixed header view in a ViewHolder, and lets a subclass fill the top area of that header.
 * Recommended products and diaries are requested through a shared OtherUserModelManager into
 * LiveData held by OtherUserViewModel; the observers here reveal the matching header groups when
 * data arrives. Subclasses supply the title text, the share, call and chat actions, the user-id
 * key sent with requests, and what the two "more" links open. mUserId and mHeaderVh must both
 * exist before those callbacks run.
 */
package com.syvoza.ui.user;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvoza.R;
import com.syvoza.adapter.StoreRecommendCaseAdapter;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.RecordBean;
import com.syvoza.widget.ProductItemView;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.ListLinearLayout;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseHospitalDoctorCenterActivity extends BaseActivity {
    /**
     * Source codes passed through ViewHolder.setProductSource to both adapters; ProductAdapter
     * starts at SOURCE_DOCTOR.
     */
    public static final int SOURCE_DOCTOR = 0;
    public static final int SOURCE_HOSPITAL = 1;
    public static final int SOURCE_DIARY = 2;
    /**
     * Taken from the user_id query parameter and null when that parameter is absent; it is sent
     * with both recommendation requests and handed to the "more" handlers.
     */
    protected String mUserId;
    @BindView(R.id.content_group)
    Group mContentGroup;
    @BindView(R.id.title)
    RCTitleView mTitle;
    @BindView(R.id.loading)
    RCLoadingImageView mLoading;

    @BindView(R.id.cl_parent)
    ConstraintLayout cl_parent;

    /**
     * Created in initRecyclerView. The LiveData callbacks, openContentView and getContentView all
     * dereference it.
     */
    protected ViewHolder mHeaderVh;

    protected ImageView mTvToChat;

    @Override
    protected void initARouteBundle(Bundle bundle, Uri oldUri, Uri noCodeUri) {
        super.initARouteBundle(bundle, oldUri, noCodeUri);
        // Read from noCodeUri, not oldUri.
        mUserId = noCodeUri.getQueryParameter("user_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        this.mTitle.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView view) {
                super.onLeftClick(view);
                back();
            }

            @Override
            public void onRightClick(TextView view) {
                super.onRightClick(view);
                onShareClick();
            }
        });
        initRecyclerView();
        findViewById(R.id.tv_to_call).setOnClickListener(v -> {
            onCallClick();
        });
        mTvToChat = findViewById(R.id.tv_to_chat);
        mTvToChat.setOnClickListener(v -> {
            onChatClick();
        });

        mHeaderVh.mProductTitleTv.setText(getRecommendTitle());
        // Builds the tip as two colored spans: a darker #666666 label followed by lighter #999999
        // body text.
        Spannable spannable = new SpannableHelper.Builder()
                .text("温馨提示：").color("#666666")
                .text("本页信息内容由医院/医生/用户发布并对信息的真实性与合法性负责，如您对信息真实性与合法性有所质疑，请联系示例客服进行反馈！").color("#999999").build();
        mHeaderVh.mTvTip.setText(spannable);
    }

    /**
     * Despite its name, this builds the header holder and hands its top group to the subclass via
     * initChildHeaderView.
     */
    private void initRecyclerView() {
        View topHeaderView = findViewById(R.id.ll_detail_common);
        mHeaderVh = new ViewHolder(topHeaderView);
        initChildHeaderView(mHeaderVh.mTopGroupView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // ViewModelProviders.of(this) scopes the model to this activity, so the LiveData objects
        // outlive a configuration change.
        OtherUserViewModel mViewModel = ViewModelProviders.of(this).get(OtherUserViewModel.class);
        MutableLiveData<List<ProductBean>> productData = mViewModel.getRecommendProduct();
        productData.observe(this, this::onProductSuccess);

        // Both requests below send getProductUserIdKey() together with mUserId, and each fills the
        // LiveData it is given.
        SingleInstanceProvider.get(OtherUserModelManager.class).getRecommendProduct(productData, getProductUserIdKey(), mUserId);

        MutableLiveData<List<DiaryBean>> diaryData = mViewModel.getRecommendDiary();
        diaryData.observe(this, this::onDiarySuccess);

        SingleInstanceProvider.get(OtherUserModelManager.class).getRecommendDiary(diaryData, getProductUserIdKey(), mUserId);
    }

    /**
     * When CheckUtils.isEmpty reports the list empty, nothing changes and the product group keeps
     * its layout visibility.
     */
    private void onProductSuccess(List<ProductBean> productBeans) {
        if (!CheckUtils.isEmpty(productBeans)) {
            mHeaderVh.mProductGroup.setVisibility(View.VISIBLE);
            mHeaderVh.mAdapter.setData(productBeans);
        }
    }

    /**
     * Unlike products, the diary group is made visible for whatever list arrives, including an
     * empty one.
     */
    private void onDiarySuccess(List<DiaryBean> list) {
        mHeaderVh.mDiaryGroup.setVisibility(View.VISIBLE);
        mHeaderVh.mDiaryAdapter.setNewData(list);
    }

    protected void openContentView() {
        mContentGroup.setVisibility(View.VISIBLE);
        mHeaderVh.mTopGroupView.setVisibility(View.VISIBLE);
    }

    protected void changeLoadingState(boolean showLoading) {
        if (showLoading) {
            mLoading.startLoading();
        } else {
            mLoading.stopLoading();
        }
    }


    /**
     * Needs at least two records: the first is the overall score and the rest are joined as name
     * plus value, separated by three spaces. For example, overall 4.5 with A 4.0 and B 5.0 gives
     * the text "A4.0   B5.0" and a rating of 4.5. Each view argument may be null and is then
     * skipped.
     */
    protected void setUpEvalution(List<RecordBean> list, RatingBar rtb_evolution, TextView tv_good_rate_int, TextView tv_good_evoluation) {
        if (CheckUtils.getLength(list) <= 1) {
            return;
        }
        // The first record is the overall rating, the rest are listed as details
        List<RecordBean> mList = new LinkedList(list);
        RecordBean start = mList.remove(0);
        boolean first = true;
        StringBuilder builder = new StringBuilder();
        for (RecordBean evolution : mList) {
            // The separator goes only between items, never before the first.
            if (first) first = false;
            else builder.append("   ");
            builder.append(evolution.getRecord_config_name()).append(Float.valueOf(evolution.getRecord_value()));
        }
        if (tv_good_evoluation != null) {
            tv_good_evoluation.setText(builder);
        }

        float rate = start.getRecord_value();
        if (tv_good_rate_int != null) {
            // The multiply leaves the value unchanged, so 4.5 shows as "4.5".
            tv_good_rate_int.setText(String.valueOf(rate * 1.0f));
        }
        if (rtb_evolution != null) {
            rtb_evolution.setRating(rate * 1.0f);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_base_hospital_doctor_center;
    }

    /**
     * Returns the header's top group, the same view that openContentView makes visible.
     */
    protected View getContentView() {
        return mHeaderVh.mTopGroupView;
    }

    protected abstract void onShareClick();

    protected abstract void onCallClick();

    protected abstract void onChatClick();

    protected abstract String getRecommendTitle();

    protected abstract void initChildHeaderView(ViewGroup topGroupView);

    /**
     * Key sent alongside mUserId in both recommendation requests in initData.
     */
    protected abstract String getProductUserIdKey();

    /**
     * Receives mUserId when the product "more" link is clicked; onDiaryAllClick gets the same
     * value for the diary link.
     */
    protected abstract void onProductAllClick(String useId);

    protected abstract void onDiaryAllClick(String useId);

    /**
     * Header holder that owns both adapters; the field bindings and click wiring come from
     * ButterKnife.
     */
    protected class ViewHolder {
        @BindView(R.id.group_product)
        ViewGroup mProductGroup;
        @BindView(R.id.group_diary)
        ViewGroup mDiaryGroup;
        @BindView(R.id.fl_space_header)
        ViewGroup mTopGroupView;
        @BindView(R.id.product_list)
        ListLinearLayout mRecommendListLinear;
        @BindView(R.id.tv_product_title)
        TextView mProductTitleTv;
        @BindView(R.id.rv_diary)
        RecyclerView mDiaryRv;
        @BindView(R.id.tv_tip)
        TextView mTvTip;

        private View itemView;

        private ProductAdapter mAdapter = new ProductAdapter();
        private StoreRecommendCaseAdapter mDiaryAdapter = new StoreRecommendCaseAdapter();

        public ViewHolder(View topHeaderView) {
            itemView = topHeaderView;

            ButterKnife.bind(this, itemView);

            mRecommendListLinear.setAdapter(mAdapter);

            mDiaryRv.setAdapter(mDiaryAdapter);
            // Sets two columns, with 5 px spacing between cells, 5 at the top and 14 at the outer
            // bounds.
            StaggeredGridSpaceItemDecoration decoration = new StaggeredGridSpaceItemDecoration.Builder().space(5).top(5).column(2).bounds(14).build();
            mDiaryRv.addItemDecoration(decoration);
        }

        /**
         * ProductAdapter reads source only in createViewHolder, so a change affects rows created
         * after this call.
         */
        protected void setProductSource(int source) {
            if (mAdapter != null) {
                mAdapter.setSource(source);
            }

            if (mDiaryAdapter != null){
                mDiaryAdapter.setSource(source);
            }
        }

        @OnClick({R.id.tv_product_more, R.id.tv_diary_more})
        public void onClick(View view) {
            // Clicks from any other id are ignored.
            switch (view.getId()) {
                case R.id.tv_product_more: {
                    onProductAllClick(mUserId);
                    break;
                }
                case R.id.tv_diary_more: {
                    onDiaryAllClick(mUserId);
                    break;
                }
            }
        }
    }

    /**
     * Shows recommended products as ProductItemView rows. The row count goes through
     * CheckUtils.maxLimit with a limit of 3.
     */
    private class ProductAdapter extends ListLinearLayout.BaseListLinearAdapter<ProductBean, ListLinearLayout.ViewHolder> {
        private int source = SOURCE_DOCTOR;

        @Override
        protected ListLinearLayout.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            ProductItemView itemView = new ProductItemView(parent.getContext());
            itemView.setSource(source);
            return new ListLinearLayout.ViewHolder(itemView);
        }

        @Override
        protected void onBindView(ListLinearLayout.ViewHolder holder, int position) {
            // The cast holds because createViewHolder here only ever wraps a ProductItemView.
            ProductItemView itemView = (ProductItemView) holder.itemView;
            itemView.setUpWith(getItem(position));
        }

        @Override
        public int getCount() {
            return CheckUtils.maxLimit(getData(), 3);
        }

        public void setSource(int source) {
            this.source = source;
        }
    }
}

/*
 * A question list screen built on BaseListActivity, whose paging calls loadData with a page number
 * and size. Every request sends the requestParam map. It starts with the route URI's query
 * parameters and a fixed type of "question", and the filter header later adds sort and class_id.
 * Each filter choice updates the map and calls autoRefresh to reload the list. Success and failure
 * LiveData come from a QAViewModel scoped to this activity, so both getters return the same
 * instance's fields.
 */
package com.syvoza.ui.questions_answer;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.ui.good_product.IFilterClickCallback;
import com.syvoza.ui.questions_answer.adapter.QAAdapter;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.ui.BaseListActivity;
import com.ym.base.widget.filter.FilterCompositeGroupView;
import com.ym.base.widget.filter.ProjectFilterImpl;
import com.ym.base.widget.filter.SortFilterImpl;
import com.ym.base.widget.item_decoration.RCDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QAListActivity extends BaseListActivity<QABean> {

    private QAAdapter adapter = new QAAdapter();
    @BindView(R.id.fl_fix_header)
    FrameLayout mFlFixHeader;
    /**
     * One map shared by loadData and every filter handler; later writes replace earlier values for
     * the same key.
     */
    private Map<String, String> requestParam = new HashMap<>();
    private String projectName = "全部项目";
    private RCSortBean mSort = RCSortBean.DEFAULT;
    private String projectId = "";
    private View mHeaderView;

    @Override
    protected boolean showTitle() {
        return false;
    }

    @Override
    protected void initARouteBundle(Bundle savedInstance, Uri arouteUri, Uri queryParamsUri) {
        super.initARouteBundle(savedInstance, arouteUri, queryParamsUri);
        if (queryParamsUri != null) {
            Set<String> queryParameterNames = new HashSet<>(queryParamsUri.getQueryParameterNames());
            if (!CheckUtils.isEmpty(queryParameterNames)) {
                for (String key : queryParameterNames) {
                    requestParam.put(key, queryParamsUri.getQueryParameter(key));
                }
            }
        }
        // Put after the URI parameters, so a type given in the URI is always replaced:
        // ?type=x&class_id=5 yields type=question and class_id=5.
        requestParam.put("type","question");
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        // Must run before the content view is styled, and requires mFlFixHeader already bound by
        // the base class, since the header is added to it.
        getHeaderView();
        GradientDrawable bg = ShapeUtil.get().roundRadius(12).fillColor("#ffffffff").createGDShape();
        mPullToRefresh.getContentView().setBackground(bg);
        // Padding is in raw pixels, not dp, so its visual size varies with screen density.
        mPullToRefresh.getContentView().setPadding(24, 0, 24, 0);
        mPullToRefresh.getContentView().addItemDecoration(RCDividerItemDecoration.Factory.createHorizontalMargin(this, R.dimen.dp_14));
    }

    @Override
    protected String getTitleContent() {
        return "";
    }

    @Override
    protected BaseQuickAdapter<QABean, ? extends BaseViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<QABean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, int page, int pageSize) {
        QAModelManager.get().getQuestions(success, fail, page, pageSize,requestParam);
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<QABean>> getSuccessCallback() {
        return ViewModelProviders.of(this).get(QAViewModel.class).getSuccess();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestFailCall> getFailCallback() {
        return ViewModelProviders.of(this).get(QAViewModel.class).getFail();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private void getHeaderView() {
        // Inflated with a null parent, so the root's XML layout params are ignored and the
        // FrameLayout applies its own defaults when the view is added.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.question_list_header, null);
        RelativeLayout container = mHeaderView.findViewById(R.id.select_container);
        GradientDrawable bg = ShapeUtil.get().fillColor("#ffffff").roundRadius(8).createGDShape();
        container.setBackground(bg);
        FilterCompositeGroupView filterCompositeGroupView = new FilterCompositeGroupView(this);
        filterCompositeGroupView.setPadding(20, 0, 20, 0);
        filterCompositeGroupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_40)));
        filterCompositeGroupView.registerNode(ProjectFilterImpl.create(projectName));
        filterCompositeGroupView.registerNode(SortFilterImpl.create(getSort()));
        container.addView(filterCompositeGroupView);
        // 3: sort filter, 2: project filter
        filterCompositeGroupView.setOnItemChoiceListener((bean, filterType) -> {
            // A type-3 choice becomes the sort; a type-2 choice becomes the project, with the
            // bean's flag passed as the project name. Other types are ignored.
            if (filterType == 3) {
                onSortSuccess(bean.createSort());
            } else if (filterType == 2) {//分类
                setProjectId(bean.getId(), bean.getFlag());
            }
        });
        // Any filter tap, before a choice is made, asks for the header to be pinned.
        filterCompositeGroupView.setOnItemClickListener((view, filterType) -> {
            offsetTopFragment();
        });
        // Requires mHeaderView to be assigned already, as it looks its buttons up there.
        setSearchHeader();
        mFlFixHeader.addView(mHeaderView);
    }

    private void setSearchHeader() {
        mHeaderView.findViewById(com.ym.chat.R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeaderView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RCRouter.startSearch(QAListActivity.this);
            }
        });
    }

    // 切换筛选的时候 置顶header相应逻辑
    private void offsetTopFragment() {
        // Does something only when the runtime class implements IFilterClickCallback; otherwise a
        // tap is ignored.
        if (this instanceof IFilterClickCallback) {
            ((IFilterClickCallback) this).onFilterClick();
        }
    }

    /**
     * Each call builds a new list; the second value of each entry, "weight" or "newest", becomes
     * the flag sent as sort.
     */
    protected List<RCSortBean> getSort() {
        List<RCSortBean> sort = new ArrayList<>();
        sort.add(RCSortBean.create("智能排序", "weight"));
        sort.add(RCSortBean.create("最新排序", "newest"));
        return sort;
    }

    private void getData() {
        // Reloading goes through the pull-to-refresh control instead of calling loadData directly,
        // so the list restarts with the updated requestParam.
        mPullToRefresh.autoRefresh();
    }

    /**
     * Replaces any earlier sort value, so only the latest choice is sent.
     */
    private void onSortSuccess(RCSortBean sort) {
        this.mSort = sort;
        requestParam.put("sort", mSort.getFlag() );
        getData();
    }

    /**
     * class_id is overwritten on each choice, so only one project filters the list at a time.
     */
    private void setProjectId(String id, String content) {
        this.projectId = id;
        this.projectName = content;
        requestParam.put("class_id",id);
        getData();
    }
}

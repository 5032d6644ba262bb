/*
 * Adds a 40dp filter bar with an area filter and a sort filter above a search result list, and
 * turns the user's choices into request parameters that trigger a reload. A subclass supplies the
 * sort options through initSort and may veto a choice through onFillCity or onFillSort. Until the
 * user picks a sort, each request gets the first option's flag as orderBy.
 */
package com.syvoza.ui.search;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.syvoza.R;
import com.ym.base.bean.RCSortBean;
import com.ym.base.tools.CheckUtils;
import com.ym.base.widget.filter.AreaFilterImpl;
import com.ym.base.widget.filter.FilterCompositeGroupView;
import com.ym.base.widget.filter.RCFilterResultBean;
import com.ym.base.widget.filter.SortFilterImpl;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFilterSearchListFragment<T> extends BaseSearchListFragment<T> {

    private FilterCompositeGroupView mHeader;
    //排序
    private List<RCSortBean> mSort;

    @Override
    protected void initHeader(ViewGroup bodyView) {
        super.initHeader(bodyView);
        mHeader = new FilterCompositeGroupView(bodyView.getContext());
        int height = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Subclass nodes and layout changes go in before fillData registers the default nodes and
        // before the header is added, so layoutParams edited here are the ones addView uses.
        initFilterHeaderView(mHeader, layoutParams);
        //初始化筛选标题颜色
        mHeader.registerCreateTitleListener(titleView -> titleView.setTextColor(ContextCompat.getColorStateList(titleView.getContext(), R.color.rc_app_search_sort_title)));
        fillData();
        bodyView.addView(mHeader, layoutParams);
        mHeader.setOnItemChoiceListener(this::onChoiceFilterSuccess);
    }

    /**
     * 子类如果有自己的筛选或排序，可在此方法添加
     *
     * @param header 筛选的view
     * @param layoutParams 布局参数
     */
    protected void initFilterHeaderView(FilterCompositeGroupView header, ViewGroup.MarginLayoutParams layoutParams) {

    }

    protected abstract List<RCSortBean> initSort();

    private void fillData() {
        //默认筛选
        AreaFilterImpl raf = AreaFilterImpl.createDef();
        // mSort is kept so interceptRequestParam can fall back to its first entry.
        mSort = initSort();
        //排序筛选
        SortFilterImpl sf = SortFilterImpl.create(mSort);
        mHeader.registerNode(raf, sf);
    }

    // 1：城市筛选，3：排序
    private void onChoiceFilterSuccess(RCFilterResultBean ctaBean, int viewType) {
        // Any other viewType is ignored. Example: an area choice whose flag is "12" sends
        // area={"user_area":"12"}; putOpt skips a null flag, which leaves area as {}.
        if (viewType == 1) {
            if (onFillCity(ctaBean)) {
                JSONObject obj = new JSONObject();
                try {
                    obj.putOpt("user_area", ctaBean.getFlag());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                putParamAndReload("area", obj.toString());
            }
        } else if (viewType == 3) {
            if (onFillSort(ctaBean)) {
                putParamAndReload("orderBy", ctaBean.getFlag());
            }
        }
    }

    /**
     * Returning false drops the area choice without changing parameters or reloading.
     */
    protected boolean onFillCity(RCFilterResultBean cta) {
        return true;
    }

    protected boolean onFillSort(RCFilterResultBean sortBean) {
            return true;
    }

    @Override
    protected void interceptRequestParam(Map<String, String> param) {
        super.interceptRequestParam(param);
        //默认选中第一项
        if (!param.containsKey("orderBy")) {
            if (!CheckUtils.isEmpty(mSort)) {
                param.put("orderBy", mSort.get(0).getFlag());
            }
        }
    }
}

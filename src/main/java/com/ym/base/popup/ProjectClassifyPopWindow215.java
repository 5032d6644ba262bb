/*
 * Same two-column category chooser as ProjectClassifyPopWindow, with an option to narrow the
 * top-level list to entries whose name equals a given first-level name. Unlike that class, the
 * constructor loads no data: lists fill only when hideFirstLevelClassifly is called, which stores
 * the filter flag and name and then runs initData. initData takes data from the registered
 * provider, or from the cached JSON plus a network refresh of that cache, and sends each list
 * through the filter when the flag is set. Every pick goes through one OnItemClickWrapper that
 * forwards to the caller and dismisses.
 */
package com.ym.base.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.ym.base.R;
import com.ym.base.adapter.ProjectClassifyChildAdapter215;
import com.ym.base.adapter.ProjectClassifyProjectAdapter215;
import com.ym.base.bean.RCClassifyProject;
import com.ym.base.http.ApiService;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.sp.SPManager;
import com.ym.base.widget.RCLoadingImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：分类选择器
 */

public class ProjectClassifyPopWindow215 extends PopupWindow {
    private RCLoadingImageView mLoading;
    private View mGroupView;
    private OnItemClickWrapper listener = new OnItemClickWrapper();
    private ProjectClassifyProjectAdapter215 mAdapter;
    private ProjectClassifyChildAdapter215 mChild;
    public SourceDataProvider mDataProvider;
    private static final String CACHE_KEY = "classify_project_cache";

    /**
     * Reused buffer for the filter: each filter run clears it, refills it and passes it to
     * mAdapter.setNewData.
     */
    List<RCClassifyProject> filteredFirstLevelNameList = new ArrayList<>();
    /**
     * 是否只剩一个一级标题的分类展示
     */
    private boolean isFilteredFirstLevelClassiflyName = false;
    /**
     * Compared with equals against each project's class name; the empty default matches only items
     * whose name is empty.
     */
    private String currentFirstLevelName = "";


    public ProjectClassifyPopWindow215(Context context) {
        this(context, null, "");
    }

    public ProjectClassifyPopWindow215(Context context, SourceDataProvider dataProvider, String currentLevelName) {
        // currentLevelName goes to the left adapter here and is separate from
        // currentFirstLevelName, which only the filter reads.
        mAdapter = new ProjectClassifyProjectAdapter215(listener, false, currentLevelName);
        mChild = new ProjectClassifyChildAdapter215(listener);
        //对数据提供者进行注册
        registerSourceDataProvider(dataProvider);
        View inflate = LayoutInflater.from(context).inflate(R.layout.rc_base_project_pop_classify, null);
        mLoading = inflate.findViewById(R.id.loading);
        mGroupView = inflate.findViewById(R.id.rl_parent);
        ((RecyclerView) inflate.findViewById(R.id.rv_left)).setAdapter(mAdapter);
        mAdapter.bindChildAdapter(mChild);
        ((RecyclerView) inflate.findViewById(R.id.rv_right)).setAdapter(mChild);
        View headerview = LayoutInflater.from(context).inflate(R.layout.rc_base_classify_header, null);
        mChild.addHeaderView(headerview);
        headerview.setOnClickListener(v -> {
            RCClassifyProject project = mAdapter.getSelect();
            if (project != null) {
                listener.onProjectClick(project.getClass_name(), project.getClass_id());
            }
        });

        setContentView(inflate);
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // No initData call here, so both lists stay empty until hideFirstLevelClassifly runs.
        inflate.findViewById(R.id.v_bg).setOnClickListener(v -> dismiss());
    }


    private void initData() {
        if (mDataProvider == null) {
            String cacheData = SPManager.Companion.get("base").getString(CACHE_KEY, "");

            // An empty cache string, including the missing-key default, takes the else branch,
            // where the network result is shown directly.
            if (!TextUtils.isEmpty(cacheData)) {
                List<RCClassifyProject> list = JsonUtil.toList(cacheData, RCClassifyProject.class);
                if (isFilteredFirstLevelClassiflyName) {
                    filteredFirstLevelClassiflyName(list);
                } else {
                    mAdapter.setNewData(list);
                }
                //加载最新数据
                loadData(false, cacheData);
            } else {
                //加载最新数据
                loadData(true, cacheData);
            }
        } else {
            List<RCClassifyProject> projects = mDataProvider.tryGetData();
            if (isFilteredFirstLevelClassiflyName) {
                filteredFirstLevelClassiflyName(projects);
            } else {
                mAdapter.setNewData(projects);
            }
        }
    }

    /**
     * cacheData is the string read before the request; the cache write is skipped when the new
     * JSON is the same text, such as an unchanged category list. With showToUser true the data is
     * also shown, filtered first when the flag is set. Only onSuccess is handled.
     */
    private void loadData(boolean showToUser, String cacheData) {

        HttpClient.create(ApiService.class).getClassify().enqueue(
                new HttpCallback<List<RCClassifyProject>>() {
                    @Override
                    public void onSuccess(BaseBean<List<RCClassifyProject>> response, RCResponse httpRepsonse) {
                        List<RCClassifyProject> data = response.getData();
                        String json = JsonUtil.toJsonString(data);
                        if (!TextUtils.equals(cacheData, json)) {
                            SPManager.Companion.get("base")
                                    .editor()
                                    .putString(CACHE_KEY, json)
                                    .commit();
                        }

                        if (showToUser && mAdapter != null) {
                            if (isFilteredFirstLevelClassiflyName) {
                                filteredFirstLevelClassiflyName(data);
                            } else {
                                mAdapter.setNewData(data);
                            }
                        }
                    }

                });
    }

    public void setOnItemClick(OnItemClick listener) {
        this.listener.listener = listener;
    }

    public void registerSourceDataProvider(SourceDataProvider dataProvider) {
        mDataProvider = dataProvider;
    }

    //对一级类目进行过滤
    public void hideFirstLevelClassifly(boolean wantFilteredFirstLevelClassiflyName, String firstLevelName) {
        isFilteredFirstLevelClassiflyName = wantFilteredFirstLevelClassiflyName;
        currentFirstLevelName = firstLevelName;
        initData();
        mAdapter.notifyDataSetChanged();

    }

    //隐藏三级子分类名称
    public void hideThirdLevelClassifly(boolean wantFilteredThirdLevelClassiflyName) {
        // Delegates straight to the right-hand adapter; ProjectClassifyPopWindow always sets this
        // to true in its constructor, while here the caller chooses.
        mChild.hideThirdLevelClassifly(wantFilteredThirdLevelClassiflyName);
    }

    /**
     * Keeps only items whose class name equals currentFirstLevelName exactly; for example, three
     * top-level items with one match leave a one-item left list, and no match leaves it empty.
     */
    private void filteredFirstLevelClassiflyName(List<RCClassifyProject> projects) {
        filteredFirstLevelNameList.clear();
        for (RCClassifyProject eachProject : projects) {
            if (eachProject.getClass_name().equals(currentFirstLevelName)) {
                filteredFirstLevelNameList.add(eachProject);
            }
        }
        mAdapter.setNewData(filteredFirstLevelNameList);
    }

    /**
     * Forwards the pick when a caller listener is set, then dismisses the popup either way.
     */
    private class OnItemClickWrapper implements OnItemClick {
        private OnItemClick listener;

        @Override
        public void onProjectClick(String name, String id) {
            if (listener != null) {
                listener.onProjectClick(name, id);
            }
            dismiss();
        }
    }

    //==============================================对外提供接口
    public interface SourceDataProvider {
        List<RCClassifyProject> tryGetData();
    }

    public interface OnItemClick {
        void onProjectClick(String projectName, String id);
    }
}

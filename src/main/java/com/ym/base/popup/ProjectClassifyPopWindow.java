/*
 * Shows a two-column category chooser in a popup: top-level categories on the left drive the child
 * categories on the right, and a header above the right list picks the selected top-level category
 * itself. Data comes from a registered SourceDataProvider if the constructor got one. Otherwise
 * the cached JSON under CACHE_KEY is shown at once and a network request refreshes that cache,
 * displaying its result only when there was no cache. Every pick, from the header or either
 * adapter, goes through one OnItemClickWrapper that forwards to the caller's listener and then
 * dismisses.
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
import com.ym.base.adapter.ProjectClassifyChildAdapter;
import com.ym.base.adapter.ProjectClassifyProjectAdapter;
import com.ym.base.bean.RCClassifyProject;
import com.ym.base.http.ApiService;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.sp.SPManager;
import com.ym.base.widget.RCLoadingImageView;

import java.util.List;

/**
 * 类说明：分类选择器
 */

public class ProjectClassifyPopWindow extends PopupWindow {
    private RCLoadingImageView mLoading;
    private View mGroupView;
    /**
     * Built before both adapters so they share it; setOnItemClick later swaps only its inner
     * listener, so the adapters never need rebinding.
     */
    private OnItemClickWrapper listener = new OnItemClickWrapper();
    private ProjectClassifyProjectAdapter mAdapter = new ProjectClassifyProjectAdapter(listener, false);
    private ProjectClassifyChildAdapter mChild = new ProjectClassifyChildAdapter(listener);
    public SourceDataProvider mDataProvider;
    private static final String CACHE_KEY = "classify_project_cache";

    public ProjectClassifyPopWindow(Context context) {
        this(context, null);
    }

    /**
     * The provider must be registered before initData runs at the end of this constructor, because
     * initData picks its data source by whether mDataProvider is null.
     */
    public ProjectClassifyPopWindow(Context context, SourceDataProvider dataProvider) {
        //去掉子分类的三级分类
        mChild.hideThirdLevelClassifly(true);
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
        // Reports the left list's current selection by name and id; when nothing is selected the
        // tap does nothing.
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
        // Runs once per construction; a provider registered later through
        // registerSourceDataProvider only sets the field and does not reload the lists.
        initData();
        inflate.findViewById(R.id.v_bg).setOnClickListener(v -> dismiss());
    }

    private void initData() {
        if (mDataProvider == null) {
            String cacheData = SPManager.Companion.get("base").getString(CACHE_KEY, "");

            if (!TextUtils.isEmpty(cacheData)) {
                List<RCClassifyProject> list = JsonUtil.toList(cacheData, RCClassifyProject.class);
                mAdapter.setNewData(list);
                //加载最新数据
                loadData(false);
            } else {
                //加载最新数据
                loadData(true);
            }
        } else {
            List<RCClassifyProject> projects = mDataProvider.tryGetData();
            mAdapter.setNewData(projects);
        }
    }

    /**
     * The response list is always stored as JSON under CACHE_KEY with a synchronous commit;
     * showToUser true also puts it into the left adapter. Only onSuccess is handled, so on failure
     * nothing changes.
     */
    private void loadData(boolean showToUser) {

        HttpClient.create(ApiService.class).getClassify().enqueue(
                new HttpCallback<List<RCClassifyProject>>() {
                    @Override
                    public void onSuccess(BaseBean<List<RCClassifyProject>> response, RCResponse httpRepsonse) {
                        SPManager.Companion.get("base")
                                .editor()
                                .putString(CACHE_KEY, JsonUtil.toJsonString(response.getData()))
                                .commit();
                        if (showToUser && mAdapter != null) {
                            mAdapter.setNewData(response.getData());
                        }
                    }
                });
    }


    public void setOnItemClick(OnItemClick listener) {
        this.listener.listener = listener;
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

    public void registerSourceDataProvider(SourceDataProvider dataProvider) {
        mDataProvider = dataProvider;
    }

    public interface OnItemClick {
        void onProjectClick(String projectName, String id);
    }
}

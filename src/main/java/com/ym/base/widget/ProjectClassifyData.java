/*
 * Fetches the project classification list and the business area list from the server, and keeps
 * each one as a JSON string in the "base" preference store under its own key. loadData always
 * waits for the network. The two BySp methods answer at once from the cache when one exists and
 * then refresh it from the network. Only the success callback of each request is handled here.
 */
package com.ym.base.widget;

import android.text.TextUtils;

import com.ym.base.bean.BusinessAreaBean;
import com.ym.base.bean.RCClassifyProject;
import com.ym.base.http.ApiService;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.sp.SPManager;

import java.util.List;

public class ProjectClassifyData {
    private static final String CACHE_KEY = "classify_project_cache";
    private static final String BUSINESS_AREA_NAME_CACHE = "business_area_name_cache";

    public static void loadData(IGetDataResultListener listener) {
        HttpClient.create(ApiService.class).getClassify().enqueue(new HttpCallback<List<RCClassifyProject>>() {
            @Override
            public void onSuccess(BaseBean<List<RCClassifyProject>> body, RCResponse response) {
                // The cache is written before the listener runs, so a later loadDataBySp call can
                // start from this response.
                SPManager.Companion.get("base").editor().putString(CACHE_KEY, JsonUtil.toJsonString(body.getData())).commit();
                if (listener != null) {
                    listener.onSuccess(body.getData());
                }
            }
        });
    }

    public static void loadDataBySp(IGetDataResultListener listener) {
        // An empty string means nothing is cached yet; in that case the listener hears only from
        // the network.
        String cache = SPManager.Companion.get("base").getString(CACHE_KEY, "");
        if (!TextUtils.isEmpty(cache)) {
            List<RCClassifyProject> list = JsonUtil.toList(cache, RCClassifyProject.class);
            if (listener != null) {
                listener.onSuccess(list);
            }
        }
        HttpClient.create(ApiService.class).getClassify().enqueue(new HttpCallback<List<RCClassifyProject>>() {
            @Override
            public void onSuccess(BaseBean<List<RCClassifyProject>> body, RCResponse response) {
                List<RCClassifyProject> data = body.getData();
                String jsonString = JsonUtil.toJsonString(data);
                // The comparison is on serialized JSON. A response equal to the cache neither
                // calls the listener again nor rewrites the cache; otherwise the listener fires
                // twice, first with cached data and then with fresh data.
                if (!TextUtils.equals(cache, jsonString)) {
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                    SPManager.Companion.get("base").editor().putString(CACHE_KEY, jsonString).commit();
                }
            }
        });
    }

    public interface IGetDataResultListener {
        void onSuccess(List<RCClassifyProject> projects);
    }
    /**
     * Follows the same cache-then-network flow as loadDataBySp, applied to business areas and
     * their own cache key.
     */
    public static void loadBusAreaDataBySp(IGetBusAreaDataResultListener listener) {
        String cache = SPManager.Companion.get("base").getString(BUSINESS_AREA_NAME_CACHE, "");
        if (!TextUtils.isEmpty(cache)) {
            List<BusinessAreaBean> list = JsonUtil.toList(cache, BusinessAreaBean.class);
            if (listener != null) {
                listener.onSuccess(list);
            }
        }
        HttpClient.create(ApiService.class).getBusinessAreaData().enqueue(new HttpCallback<List<BusinessAreaBean>>() {
            @Override
            public void onSuccess(BaseBean<List<BusinessAreaBean>> body, RCResponse response) {
                List<BusinessAreaBean> data = body.getData();
                String jsonString = JsonUtil.toJsonString(data);
                if (!TextUtils.equals(cache, jsonString)) {
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                    SPManager.Companion.get("base").editor().putString(BUSINESS_AREA_NAME_CACHE, jsonString).commit();
                }
            }
        });
    }
    public interface IGetBusAreaDataResultListener {
        void onSuccess(List<BusinessAreaBean> list);
    }
}

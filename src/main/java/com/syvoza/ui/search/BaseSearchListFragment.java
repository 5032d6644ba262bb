/*
 * Keeps one parameter map for a paged search list, fills it with the keyword and filter values,
 * and reloads the list whenever they change. Loading is held back until a keyword has been set
 * once. Every page request passes the map through interceptRequestParam before the subclass's
 * loadData uses it.
 */
package com.syvoza.ui.search;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.ui.BaseListFragment;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSearchListFragment<T> extends BaseListFragment<T> implements ISearch {

    private boolean isInit;
    private Map<String, String> param = new HashMap<>();
    protected String mCurrentSearchKey;

    @Override
    public void setSearchContent(CharSequence keyword) {
        // Set before the duplicate check, so even a repeated keyword opens the gate for later
        // reloads.
        if (!isInit) isInit = true;
        // An unchanged keyword returns here without touching param or reloading.
        if (TextUtils.equals(keyword, mCurrentSearchKey)) return;
        mCurrentSearchKey = String.valueOf(keyword);
        param.put("search_key", String.valueOf(keyword));
        initDataImmediate();
    }

    @Override
    public void initDataImmediate() {
        // Before the first setSearchContent call, filter changes are stored in param but nothing
        // loads.
        if (isInit) super.initDataImmediate();
    }

    protected void putParamAndReload(String key, String value) {
        param.put(key, value);
        initDataImmediate();

    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<T>> successCall,
                            MutableLiveData<ArrayHttpRequestFailCall> failCall,
                            int page, int pageSize) {
        // The same map is passed each time, so values the hook adds stay in it for later pages and
        // searches.
        interceptRequestParam(param);
        loadData(successCall, failCall, param, page, pageSize);
    }

    protected abstract void loadData(@NonNull MutableLiveData<ArrayHttpRequestSuccessCall<T>> successCall,
                                     @NonNull MutableLiveData<ArrayHttpRequestFailCall> failCall,
                                     @NonNull Map<String, String> param,
                                     int page,
                                     int pageSize);

    /**
     * 请求参数拦截
     *
     * @param param 默认参数
     */
    protected void interceptRequestParam(Map<String, String> param) {

    }

    @Override
    protected int getLoadMode() {
        return 1;
    }

    /**
     * 发送搜索事件
     */
    protected abstract void sendSearchEvent(String result);
}

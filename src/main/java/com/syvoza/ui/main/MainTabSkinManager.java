/*
 * Reskins the main bottom tab bar from a server-provided skin whose icons are cached on disk.
 * changeBottomSkinIfEnable applies the skin held in mCurrent, taken from memory or else from the
 * JSON saved in the "base" preferences, but only once every tab's two icons exist as local files.
 * It then starts a network fetch unless one is pending. The fetched skin's icons are downloaded on
 * a background thread, its local paths and cacheAll flag are filled in, and it is saved back to
 * preferences so later calls can apply it.
 */
package com.syvoza.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvoza.App;
import com.syvoza.bean.BottomTabBean;
import com.syvoza.bean.SkinGroupBean;
import com.syvoza.widget.main_navigation.MainNavigationItem;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.ThreadUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.sp.SPManager;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Response;

public class MainTabSkinManager {
    /**
     * Preferences key for the saved skin JSON, including the local icon paths.
     */
    private static final String KEY = "main_bottom_tab";

    private SkinGroupBean<BottomTabBean> mCurrent;
    /**
     * Set before a fetch starts and cleared once the fetched skin is saved, so repeated calls do
     * not start overlapping requests.
     */
    private AtomicBoolean isLoad = new AtomicBoolean(false);

    private MainTabSkinManager() {
    }

    public static MainTabSkinManager get() {
        return SingleInstanceProvider.get(MainTabSkinManager.class);
    }

    public void changeBottomSkinIfEnable(ViewGroup vgTabs) {
        if (enableChange()) {
            int childCount = vgTabs.getChildCount();
            LinkedList<MainNavigationItem> tabs = new LinkedList<>();
            for (int i = 0; i < childCount; i++) {
                View childAt = vgTabs.getChildAt(i);
                if (childAt instanceof MainNavigationItem) {
                    MainNavigationItem item = (MainNavigationItem) childAt;
                    tabs.add(item);
                }
            }
            // Nodes are applied only when the counts match, pairing them by order: with 5 nodes
            // and 5 items, node i goes to item i, while 4 nodes against 5 items change nothing.
            if (mCurrent.getSkin_detail().getBottomTab().size() == tabs.size()) {
                Iterator<MainNavigationItem> tabsItem = tabs.iterator();
                for (BottomTabBean.Node node : mCurrent.getSkin_detail().getBottomTab()) {
                    tabsItem.next().setCusNode(node);
                }
            }
        }
        // Runs whether or not a skin was applied, so a newer server skin gets cached for later
        // calls.
        if (!isLoad.get()) {
            isLoad.set(true);
            loadData();
        }
    }

    private void loadData() {
        HttpClient.create(MainApiService.class)
                .getMainBottomTab()
                .enqueue(new HttpCallback<SkinGroupBean<BottomTabBean>>() {
                    @Override
                    public void onSuccess(BaseBean<SkinGroupBean<BottomTabBean>> response, RCResponse rcResponse) {
                        loadImageIfNeed(response.getData());
                    }


                    @Override
                    public void onFailure(Call<BaseBean<SkinGroupBean<BottomTabBean>>> call, Throwable t) {
                        super.onFailure(call, t);
                    }

                    @Override
                    public void onResponse(Call<BaseBean<SkinGroupBean<BottomTabBean>>> call, Response<BaseBean<SkinGroupBean<BottomTabBean>>> response) {
                        super.onResponse(call, response);
                    }
                });
    }

    private void loadImageIfNeed(SkinGroupBean<BottomTabBean> bean) {
        // A skin already in memory is kept; otherwise the fetched object becomes current, and the
        // background work below fills in its paths and cacheAll flag on that same object.
        if (mCurrent == null) {
            mCurrent = bean;
        }
        ThreadUtil.async(() -> {
            Context context = App.mApp.getApplicationContext();
            if (bean != null
                    && bean.getSkin_detail() != null
                    && bean.getSkin_detail().getBottomTab() != null) {
                boolean allIcons = true;
                for (BottomTabBean.Node item : bean.getSkin_detail().getBottomTab()) {
                    // The download blocks, hence ThreadUtil.async; a null file marks the skin
                    // incomplete while the loop still tries every other icon.
                    File tab_icon = RCImageLoader.syncDownloadFile(context, item.getTab_icon());
                    if (tab_icon != null) {
                        item.setLocal_tab_icon(tab_icon.getAbsolutePath());
                    } else {
                        allIcons = false;
                    }
                    File tab_click_icon = RCImageLoader.syncDownloadFile(context, item.getTab_click_icon());
                    if (tab_click_icon != null) {
                        item.setLocal_tab_click_icon(tab_click_icon.getAbsolutePath());
                    } else {
                        allIcons = false;
                    }
                }
                if (allIcons) {
                    bean.setCacheAll(true);
                }
                // Saved even when some icons failed, replacing the previous entry; enableChange
                // then rejects it because cacheAll is false.
                SPManager.Companion.get("base").editor().putString(KEY, JsonUtil.toJsonString(bean)).commit();
                isLoad.set(false);
            }
        });
    }

    private boolean enableChange() {
        // Preferences are read only while nothing is in memory, such as after a process restart;
        // an empty string means nothing was saved yet.
        if (mCurrent == null) {
            String json = SPManager.Companion.get("base").getString(KEY, "");
            if (!TextUtils.isEmpty(json)) {
                mCurrent = JSON.parseObject(json, new TypeReference<SkinGroupBean<BottomTabBean>>() {
                });
            }
        }
        if (mCurrent == null) {
            return false;
        }
        if (!mCurrent.isCacheAll()) {
            return false;
        }
        // Files may disappear after caching, so each node is rechecked on disk rather than
        // trusting cacheAll alone.
        for (BottomTabBean.Node item : mCurrent.getSkin_detail().getBottomTab()) {
            if (!isNodeCache(item)) {
                return false;
            }
        }
        return true;
    }

    private boolean isNodeCache(BottomTabBean.Node node) {
        // Both paths must be non-empty and both files must exist; one missing file fails the node
        // and so the whole skin.
        if (node == null) return false;
        String tab_icon = node.getLocal_tab_icon();
        String tab_click_icon = node.getLocal_tab_click_icon();
        if (TextUtils.isEmpty(tab_icon)
                || TextUtils.isEmpty(tab_click_icon)) {
            return false;
        }
        if (new File(tab_icon).exists()
                && new File(tab_click_icon).exists()) {
            return true;
        }
        return false;
    }
}

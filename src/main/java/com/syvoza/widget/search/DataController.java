package com.syvoza.widget.search;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvoza.bean.HomeHotSearchBean;
import com.syvoza.tools.SpCacheHelper;
import com.syvoza.ui.home.HomeModuleManager;
import com.ym.base.http.BaseBean;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.ThreadUtil;
import com.ym.base.tools.optional.RCOptional;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Process-wide static loader for hot-search entries. getData answers the caller at once from the
 * list cached by SpCacheHelper and starts at most one background fetch. The fetched list is posted
 * on the main thread to every registered observer, then saved to the cache. The state moves from
 * IDLE to LOADING to GET, and once it reaches GET no further fetch runs in the process.
 */
public class DataController {
    private static final int STATE_IDLE = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_GET = 3;
    private static Handler mMianThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * A HashSet, so registering the same callback twice keeps a single entry, and registerCallback
     * then returns false.
     */
    private static Set<Callback> observers = new HashSet<>();

    private static int mCurrentState = STATE_IDLE;

    public static boolean registerCallback(Callback callback) {
        if (callback != null) {
            return observers.add(callback);
        }
        return false;
    }

    public static void removeCallback(Callback callback) {
        if (callback != null) {
            observers.remove(callback);
        }
    }

    public static void getData(Callback callback) {
        if (callback != null) {
            List<HomeHotSearchBean> hotTag = SpCacheHelper.Companion.get().getHotTag();
            callback.onSuccessAll(hotTag);
            String tag = getTag(hotTag);
            if (!TextUtils.isEmpty(tag)) {
                callback.onSuccess(tag);
            }
        }
        // Only the IDLE state starts a fetch. Calls made while a fetch is loading, or after a
        // fetch has succeeded, get only the cached data.
        if (mCurrentState == STATE_IDLE) {
            mCurrentState = STATE_LOADING;
            ThreadUtil.async(() -> {
                BaseBean<List<HomeHotSearchBean>> syncResult = HomeModuleManager.get().syncHotSearch();
                // A null result resets the state to IDLE, so the next getData call tries again.
                if (syncResult == null) {
                    mCurrentState = STATE_IDLE;
                    return;
                }
                List<HomeHotSearchBean> data = RCOptional.ofNullable(syncResult).map(BaseBean::getData)
                        .orElse(new ArrayList<>());
                String tagFinal = getTag(data);
                // Observers are notified on the main looper because they update views. The full
                // list goes out first, and the tag follows only when it is not empty.
                mMianThreadHandler.post(() -> {
                    for (Callback observer : observers) {
                        observer.onSuccessAll(data);
                    }
                    if (!TextUtils.isEmpty(tagFinal)) {
                        for (Callback observer : observers) {
                            observer.onSuccess(tagFinal);
                        }
                    }
                });
                // The save and the switch to GET happen on the background thread and may run
                // before the posted notification does.
                SpCacheHelper.Companion.get().saveHotTag(data);
                mCurrentState = STATE_GET;
            });
        }
    }

    private static String getTag(List<HomeHotSearchBean> data) {
        if (CheckUtils.isEmpty(data)) {
            return "";
        }
        // The tag is the name of the first entry, and an empty list gives "", which callers treat
        // as having no tag.
        return data.get(0).getDetail().getName();
    }

}

package com.syvoza.widget.search;

import com.syvoza.bean.HomeHotSearchBean;

import java.util.List;

/**
 * Listener for hot-search data: onSuccessAll gets the full list and onSuccess gets the name of the
 * first entry.
 */
public interface Callback {
    void onSuccess(String tag);

    void onSuccessAll(List<HomeHotSearchBean> beans);

    void onFail();
}

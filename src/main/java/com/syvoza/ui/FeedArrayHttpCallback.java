/*
 * Turns a paged MomentBean list response into a FeedBean one before subclasses see it. On success
 * it copies message, meta, links, code and the page counters into a new call object. It converts
 * every moment by serialising it to JSON and parsing that with the waterfall item helper, then
 * calls onFeedSuccess. On failure it runs the base handling and then the onFeedFail hook.
 */
package com.syvoza.ui;

import com.syvoza.bean.FeedBean;
import com.syvoza.bean.MomentBean;
import com.syvoza.ui.home.HomeWaterfallFlowItemDataHelper;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedArrayHttpCallback extends ArrayHttpRequestCallback<MomentBean> {

    public FeedArrayHttpCallback(int curPage, int lastPage) {
        super(curPage, lastPage);
    }

    @Override
    protected void onArraySuccess(ArrayHttpRequestSuccessCall<MomentBean> call) {
        ArrayHttpRequestSuccessCall<FeedBean> feedCall = new ArrayHttpRequestSuccessCall<>();
        BaseBean<List<FeedBean>> base = new BaseBean<>();
        base.setMessage(call.getBase().getMessage());
        base.setMeta(call.getBase().getMeta());
        base.setLinks(call.getBase().getLinks());
        base.setCode(call.getBase().getCode());
        List<FeedBean> beans = new ArrayList<>();
        // The list is attached before it is filled, so the items added in the loop below end up in
        // feedCall without another setData.
        base.setData(beans);
        feedCall.setBase(base);
        feedCall.setPageCount(call.getPageCount());
        feedCall.setPageNumber(call.getPageNumber());
        List<MomentBean> res = call.getBase().getData();
        // An empty or missing list still produces a success call with an empty list, so subclasses
        // are notified either way.
        if (!CheckUtils.isEmpty(res)) {
            for (MomentBean oldBean : res) {
                // The helper parses from a JSON string, hence the round trip; item order is kept.
                beans.add(HomeWaterfallFlowItemDataHelper.get().parseFeedBean(JsonUtil.toJsonString(oldBean)));
            }
        }
        onFeedSuccess(feedCall);
    }

    protected abstract void onFeedSuccess(ArrayHttpRequestSuccessCall<FeedBean> call);

    @Override
    protected void onArrayFail(ArrayHttpRequestFailCall call) {
        // Base failure handling runs first, then the subclass hook.
        super.onArrayFail(call);
        onFeedFail();
    }

    /**
     * Does nothing by default; subclasses override it to react to a failed request.
     */
    protected void onFeedFail() {
    }
}

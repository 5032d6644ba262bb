/*
 * Shows a paged list of one user's fans using the list screen from BaseListActivity. The title and
 * user id come from the route bundle. Each page load is delegated to the shared
 * CommonModelManager, and results come back through the fans LiveData held in a CommonViewModel
 * scoped to this activity.
 */
package com.syvoza.ui.common;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.adapter.UserAttentionUserAdapter;
import com.syvoza.ui.user.UserAttentionItemHelper;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.ui.BaseListActivity;

public class UserFansActivity extends BaseListActivity<RCOtherUserInfo> {
    private String title;
    private String mUserId;

    @Override
    protected void initARouteBundle(Bundle bundle, Uri data, Uri routeUri) {
        super.initARouteBundle(bundle, data, routeUri);
        // Both values may be null when the route omits them; mUserId is later sent as the user_id
        // parameter.
        title = bundle.getString("title");
        mUserId = bundle.getString("user_id");
    }

    @Override
    protected String getTitleContent() {
        return title;
    }

    @Override
    protected BaseQuickAdapter<RCOtherUserInfo, ? extends BaseViewHolder> getAdapter() {
        return new UserAttentionUserAdapter(new UserAttentionItemHelper());
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<RCOtherUserInfo>> successCallback
            , @Nullable MutableLiveData<ArrayHttpRequestFailCall> failCallback
            , int pageNumber, int pageCount) {
        // The manager comes from SingleInstanceProvider, so all screens share one instance; the
        // stored user id is passed along with the page values given by the base class.
        SingleInstanceProvider.get(CommonModelManager.class).getUserFans(successCallback, failCallback, mUserId, pageNumber, pageCount);
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<RCOtherUserInfo>> getSuccessCallback() {
        // ViewModelProviders.of(this) returns the same CommonViewModel for this activity on each
        // call, so the success and fail LiveData belong to one instance.
        return ViewModelProviders.of(this).get(CommonViewModel.class).getFans();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestFailCall> getFailCallback() {
        return ViewModelProviders.of(this).get(CommonViewModel.class).getFansFail();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }
}

/*
 * Shows a paged, pull-to-refresh list of doctors whose query is built from the route URI.
 * initARouteBundle turns the route's query parameters into the title, the event flag and a request
 * map. loadData passes that map and the page numbers to DoctorsModleManager, whose results arrive
 * on the LiveData pair held by DoctorsViewModel. The adapter's click callbacks send analytics
 * events whose keys are picked by flag.
 */
package com.syvoza.ui.doctors;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvoza.adapter.store_recommend.RecommendDoctorAdapter;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.ProductBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LocationUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseListActivity;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DoctorsActivity extends BaseListActivity<DoctorBean> {
    /**
     * Extra query parameters sent with every page request; filled from the route and reused
     * unchanged by each loadData call.
     */
    private Map<String , String> requestParam = new HashMap<>();

    private String mTitle ;
    /**
     * True when the route has no switchCity parameter; Uri reads the values "false" and "0" as
     * false.
     */
    private boolean switchCity;

    /**
     * Picks the event key set in getEventClickCallback: 1 gives doctors2 keys, 2 gives doctors1
     * keys, and any other value gives the default callback.
     */
    private  int flag = 0 ;
    @Override
    protected void initARouteBundle(Bundle bundle, Uri data, Uri routeUri) {
        super.initARouteBundle(bundle, data, routeUri);
        // With no route URI nothing is parsed, so the title, flag and request map keep their
        // defaults.
        if(routeUri !=null ){
            //  长期默认定位城市
            if(switchCity = routeUri.getBooleanQueryParameter("switchCity" , true)) requestParam.put("area", LocationUtil.getCacheLocationCityObjectString());
            // Copied into a mutable set so handled keys can be removed. switchCity is not removed,
            // so it is also forwarded: ?switchCity=false&dept=5 adds no area and sends
            // {switchCity=false, dept=5}.
            Set<String > names = new HashSet<>(routeUri.getQueryParameterNames());
            LogUtil.i("Names::"+names.toString());
            // Returning early here still keeps the area entry added above when switchCity is true.
            if(CheckUtils.isEmpty(names))return ;

            // title and flag only configure this screen and are removed so they are not sent to
            // the server.
            if(names.contains("title")) {
                names.remove("title");
                mTitle = routeUri.getQueryParameter("title");
            }
            if(names.contains("flag")) {
                String value = routeUri.getQueryParameter("flag") ;
                // An empty flag keeps the default 0; a non-empty one goes straight to
                // Integer.parseInt, so it must be a decimal integer.
                if(!TextUtils.isEmpty(value)){
                    flag = Integer.parseInt(value) ;
                }
                names.remove("flag");

            }
            // Every remaining key is forwarded as is. A repeated key sends only its first value,
            // and a route key named area replaces the located city.
            for (String key : names) {
                requestParam.put(key, routeUri.getQueryParameter(key));
            }
        }
    }

    @Override
    protected String getTitleContent() {
        // mTitle is set only by a title route parameter; the fixed text is the fallback.
        return CheckUtils.emptyDef(mTitle, "精选医生");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        mPullToRefresh.getContentView().setBackgroundColor(Color.parseColor("#f6f6f6"));
        // setPadding takes pixels, so the 24 side inset is not scaled for screen density.
        mPullToRefresh.getContentView().setPadding(24, 0,24, 0);
        mPullToRefresh.getContentView().addItemDecoration(new LinearListItemDecoration("#f6f6f6", 10));
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        RecommendDoctorAdapter adapter = new RecommendDoctorAdapter();
        // Captured for the anonymous callbacks, where this would refer to the callback object.
        DoctorsActivity context = this;
        // Clicks use the callback chosen for flag, falling back to the doctors1 event keys.
        RecommendDoctorAdapter.DoctorEventCallback flagCallback = getEventClickCallback();
        adapter.registerEventCallback(flagCallback != null ? flagCallback : new RecommendDoctorAdapter.DoctorEventCallback() {
            @Override
            public void onItemClick(DoctorBean item) {
                EventUtil.sendEvent(context , "doctors1-feed-doctor", item.getUser_id());
            }
            @Override
            public void onDoctorChatClick(DoctorBean item) {
                EventUtil.sendEvent(context , "doctors1-consultation", item.getUser_id());
            }
            @Override
            public void onProductClick(ProductBean item) {
                EventUtil.sendEvent(context , "doctors1-commodity", item.getProduct_id());
            }
        });
        return adapter;
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, int pageNumber, int pageCount) {
        // The list base class supplies the page number and size. requestParam is merged into a
        // fresh map on each request, so it is never modified here.
        DoctorsModleManager.get().getDoctors(success , fail , pageNumber , pageCount , requestParam);
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> getSuccessCallback() {
        // ViewModelProviders returns the same DoctorsViewModel for this activity on every call, so
        // this LiveData and the fail one come from one instance that survives configuration
        // changes.
        return ViewModelProviders.of(this).get(DoctorsViewModel.class).getDoctors();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestFailCall> getFailCallback() {
        return ViewModelProviders.of(this).get(DoctorsViewModel.class).getDoctorsFail();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }


    /**
     * Reads flag when the adapter is built, so flag must already be parsed by then; returns null
     * for any value other than 1 or 2.
     */
    private RecommendDoctorAdapter.DoctorEventCallback getEventClickCallback(){
        if(flag == 1){
            DoctorsActivity context = this;
            return new RecommendDoctorAdapter.DoctorEventCallback() {
                @Override
                public void onItemClick(DoctorBean item) {
                    EventUtil.sendEvent(context , "doctors2-feed-doctor", item.getUser_id());
                }
                @Override
                public void onDoctorChatClick(DoctorBean item) {
                    EventUtil.sendEvent(context , "doctors2-consultation", item.getUser_id());
                }
                @Override
                public void onProductClick(ProductBean item) {
                    EventUtil.sendEvent(context , "doctors2-commodity", item.getProduct_id());
                }
            };
        } else if(flag == 2 ){
            // Flag 2 sends the same doctors1 keys as the default callback in getAdapter.
            DoctorsActivity context = this;
            return new RecommendDoctorAdapter.DoctorEventCallback() {
                @Override
                public void onItemClick(DoctorBean item) {
                    EventUtil.sendEvent(context , "doctors1-feed-doctor", item.getUser_id());
                }
                @Override
                public void onDoctorChatClick(DoctorBean item) {
                    EventUtil.sendEvent(context , "doctors1-consultation", item.getUser_id());
                }
                @Override
                public void onProductClick(ProductBean item) {
                    EventUtil.sendEvent(context , "doctors1-commodity", item.getProduct_id());
                }
            };
        } else {
            return null ;
        }
    }
}

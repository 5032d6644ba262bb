/*
 * Fetches pages of recommended hospitals over HTTP and delivers results through LiveData the
 * caller supplies. One shared instance is reached through get(). getHospitals merges the paging
 * values with the caller's parameters and enqueues the request asynchronously. On success it posts
 * the page and records a browse event for its hospitals' user ids.
 */
package com.syvoza.ui.hospitals;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.HospitalBean;
import com.syvoza.ui.good_product.GoodsApiService;
import com.ym.base.BaseControlCenter;
import com.ym.base.BaseModuelManager;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.HttpClient;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.stastics.EventUtil;

import java.util.Map;
import java.util.WeakHashMap;

public class HospitalsModleManager extends BaseModuelManager {
    public HospitalsModleManager() {
    }

    /**
     * The holder class creates the instance when it is first loaded, which happens on the first
     * get().
     */
    public static HospitalsModleManager get() {
        return HospitalsModleManager.Holder.getInstance;
    }

    public void getHospitals(MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, int page, int per_page, Map<String, String> params) {
        Map<String, String> requestParams = new WeakHashMap<>();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("per_page", String.valueOf(per_page));
        // Caller parameters are copied after page and per_page, so a caller key with the same name
        // replaces them.
        requestParams.putAll(params);


        // Page and size are handed to the callback as well as to the request parameters.
        ArrayHttpRequestCallback<HospitalBean> callback = new ArrayHttpRequestCallback<HospitalBean>(page, per_page) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<HospitalBean> call) {

                // postValue lets this run off the main thread; observers receive it on the main
                // thread, and only the latest of rapid posts is kept.
                success.postValue(call);
                EventUtil.sendBrowseEvent(BaseControlCenter.getContext(), "hospital-list", call.getBase().getData(), HospitalBean::getUser_id);

            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall call) {
                // Keeps the base failure handling, posts to fail when one is given, then logs the message.
                super.onArrayFail(call);
                // fail may be null, which is how HospitalsActivity calls this.
                if (fail != null) fail.postValue(call);
                LogUtil.e("getHospitals:::error:::", call.getErrorInfo().getErrorMsg());
            }
        };

        HttpClient.create(GoodsApiService.class).getRecommendHospital(requestParams).enqueue(callback);
    }

    private static class Holder {
        private static HospitalsModleManager getInstance = new HospitalsModleManager();

        private Holder() {
        }
    }
}

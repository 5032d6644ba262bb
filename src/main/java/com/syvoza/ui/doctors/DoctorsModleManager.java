/*
 * Fetches one page of recommended doctors and publishes the outcome to LiveData supplied by the
 * caller. One lazily created instance is shared through the holder idiom. getDoctors merges paging
 * fields with the caller's parameters and enqueues the request asynchronously. It then marks the
 * leading items of the first page with the recommended template, posts the page and records a
 * browse event for the doctor ids.
 */
package com.syvoza.ui.doctors;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.DoctorBean;
import com.syvoza.ui.good_product.GoodsApiService;
import com.ym.base.BaseControlCenter;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.HttpClient;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.stastics.EventUtil;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DoctorsModleManager {
    public static DoctorsModleManager get() {
        return Holder.getInstance;
    }

    /**
     * The JVM initializes Holder only on the first get(), which gives lazy, thread-safe creation
     * without locks.
     */
    private static class Holder {
        private static DoctorsModleManager getInstance = new DoctorsModleManager();
    }

    public void getDoctors(MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, int page, int perPage , Map<String , String> requestParam) {
        WeakHashMap<String, String> param = new WeakHashMap<>();
        param.put("page", String.valueOf(page));
        param.put("per_page", String.valueOf(perPage));
        // Caller entries are added last, so a route parameter named page or per_page overrides the
        // paging values. For example, a route page=3 is sent even when loading page 1, while the
        // check below still sees 1.
        param.putAll(requestParam);
        HttpClient.create(GoodsApiService.class).getRecommendDoctor(param).enqueue(new ArrayHttpRequestCallback<DoctorBean>(page , perPage) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<DoctorBean> call) {
                // Pages count from 1. Only on page 1 are the leading
                // items, up to three, turned into the recommended item type.
                if(page == 1) {
                    // 首页前三位标记为推荐医生
                    List<DoctorBean> list = call.getBase().getData();
                    int size = CheckUtils.maxLimit(list , 3);
                    for (int i = 0; i < size; i++) {
                        list.get(i).setItemType(DoctorBean.UI_TEMPLATE_01);
                    }
                }
                // postValue hands the result to the main thread for observers; several posts made
                // before delivery keep only the last.
                success.postValue(call);
                EventUtil.sendBrowseEvent(BaseControlCenter.getContext(), "doctor-list", call.getBase().getData(), DoctorBean::getUser_id);
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall arrayFail) {
                super.onArrayFail(arrayFail);
                // The base handling runs first, then observers of fail receive the same object.
                fail.postValue(arrayFail);
            }
        });
    }
}

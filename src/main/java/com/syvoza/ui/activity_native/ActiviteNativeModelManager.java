/*
 * Requests the native activity detail for an image URL and posts the response data to the caller's
 * LiveData. Only success is handled here.
 */
package com.syvoza.ui.activity_native;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.ActivityNativeDetailBean;
import com.ym.base.BaseModuelManager;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;

public class ActiviteNativeModelManager extends BaseModuelManager {
    public void getDetail(MutableLiveData<ActivityNativeDetailBean> success, String image_url) {
        HttpClient.create(ActivityNativeApiServer.class).getDetail(image_url).enqueue(new HttpCallback<ActivityNativeDetailBean>() {
            @Override
            public void onSuccess(BaseBean<ActivityNativeDetailBean> bean, RCResponse response) {
                // postValue can be called from any thread; observers then receive the bean on the
                // main thread.
                success.postValue(bean.getData());
            }
        });
    }
}

/*
 * Fetches the banner list for the update dialog from the server and hands the result to LiveData
 * observers. It reuses the base manager's banner parameter builder with the update-dialog position
 * key. get() always returns the same lazily created instance.
 */
package com.syvoza.ui.main.check_update_app;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.HomeBannerBean;
import com.syvoza.http.HomeApiService;
import com.syvoza.ui.BannerModelManager;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.http.RCResponseErrorInfo;

import java.util.List;

public class UpdateAppManager extends BannerModelManager {

    private final String APP_UPDATE_BANNER = "dialog_update_app_version";



    /**
     * Holder idiom: INSTANCE is built on the first get() call, and JVM class initialization
     * ensures it is created exactly once across threads.
     */
    private static class Holder {

        private static final UpdateAppManager INSTANCE = new UpdateAppManager();
    }

    public static UpdateAppManager get() {
        return UpdateAppManager.Holder.INSTANCE;
    }


    public void getUpdateAppBanner(MutableLiveData<List<HomeBannerBean>> success,
                                   MutableLiveData<RCResponseErrorInfo> error){
        // enqueue is asynchronous, so this method returns before either callback runs.
        HttpClient.create(HomeApiService.class).getBanner(getBannerParam(APP_UPDATE_BANNER))
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {

            @Override
            public void onSuccess(BaseBean<List<HomeBannerBean>> responseData, RCResponse rcResponse) {
                List<HomeBannerBean> data =  responseData.getData();
                if (success != null) {
                    // postValue can be called from any thread, and the observer receives the data
                    // on the main thread. A null data list is posted as it is.
                    success.postValue(data);
                }
            }

            @Override
            public void onFail(RCResponseErrorInfo errorInfo) {
                // Runs the base failure handling first; the error is posted only when the caller
                // supplied a LiveData for it.
                super.onFail(errorInfo);
                if (error != null) {
                    error.postValue(errorInfo);
                }
            }
        });
    }

}

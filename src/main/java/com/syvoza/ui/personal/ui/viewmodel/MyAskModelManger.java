/*
 * Fetches one page of the user's questions through MyAskApiService and reports the outcome
 * asynchronously. Each call builds a fresh query map with the type and the paging keys set by
 * BannerModelManager. It then enqueues the Retrofit call with an ArrayHttpRequestCallback built
 * from the same page values. That callback posts the page to the caller's success LiveData or the
 * failure to its fail LiveData.
 */
package com.syvoza.ui.personal.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.ui.BannerModelManager;
import com.syvoza.ui.personal.ui.service.MyAskApiService;
import com.syvoza.ui.questions_answer.QABean;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.HttpClient;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Singleton that loads the user's question list page by page and posts each page and each failure
 * to the caller's LiveData.
 */
public class  MyAskModelManger extends BannerModelManager {

    private static final String TAG ="MyAskModelManger";
    /**
     * Created eagerly when the class loads, so get() never returns null.
     */
    private static MyAskModelManger mInstance = new MyAskModelManger();

    public static MyAskModelManger get() {
        return mInstance;
    }

    public void getQuestionList(int pageNumber, int pageCount, MutableLiveData<ArrayHttpRequestSuccessCall<QABean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail) {
        Map<String, String> map = new WeakHashMap<>();
        map.put("type", "question");
        setPageNumberAndPageCount(map, pageNumber, pageCount);
        HttpClient.create(MyAskApiService.class)
                .getUserCenterList(map)
                .enqueue(new ArrayHttpRequestCallback<QABean>(pageNumber, pageCount) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<QABean> data) {
                        // A null success LiveData is skipped; fail has no such check and must be
                        // non-null.
                        if (success != null)
                            success.postValue(data);
                    }

                    @Override
                    protected void onArrayFail(ArrayHttpRequestFailCall failCall) {
                        // The base failure handling runs before the failure is posted to the
                        // caller.
                        super.onArrayFail(failCall);
                        fail.postValue(failCall);
                    }
                });
    }

}

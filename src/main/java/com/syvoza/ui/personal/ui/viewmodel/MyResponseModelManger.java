/*
 * Fetches one page of the user's answers through MyResponseApiService and reports the outcome
 * asynchronously. Each call builds a fresh query map and adds the paging keys through
 * BannerModelManager. The Retrofit call is enqueued with an ArrayHttpRequestCallback built from
 * the same page number and count. That callback posts each page to the caller's success LiveData
 * and each failure to its fail LiveData.
 */
package com.syvoza.ui.personal.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.ui.BannerModelManager;
import com.syvoza.ui.personal.ui.service.MyResponseApiService;
import com.syvoza.ui.questions_answer.AnswerBean;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.HttpClient;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Singleton that loads the user's answers page by page and posts each page to the caller's success
 * LiveData and each failure to its fail LiveData.
 */
public class MyResponseModelManger extends BannerModelManager {

    private static final String TAG ="MyResponseModelManger";
    /**
     * Created eagerly when the class loads, so get() never returns null.
     */
    private static MyResponseModelManger mInstance = new MyResponseModelManger();

    public static MyResponseModelManger get() {
        return mInstance;
    }

    public void getAnswerList(int pageNumber, int pageCount, MutableLiveData<ArrayHttpRequestSuccessCall<AnswerBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail) {
        Map<String, String> map = new WeakHashMap<>();
        // The query carries type=question along with the paging keys that the base class adds.
        map.put("type", "question");
        setPageNumberAndPageCount(map, pageNumber, pageCount);
        HttpClient.create(MyResponseApiService.class)
                .getResponseList(map)
                .enqueue(new ArrayHttpRequestCallback<AnswerBean>(pageNumber, pageCount) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<AnswerBean> data) {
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

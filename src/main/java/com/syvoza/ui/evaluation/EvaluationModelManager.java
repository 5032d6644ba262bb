/*
 * Fetches one page of order evaluations and posts the outcome to the success or the fail LiveData
 * passed in.
 */
package com.syvoza.ui.evaluation;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.OrderEvaluationBean;
import com.ym.base.BaseModuelManager;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class EvaluationModelManager extends BaseModuelManager {
    void getEvaluation(MutableLiveData<ArrayHttpRequestSuccessCall<OrderEvaluationBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, int pageNumber, int pageCount, Map<String, Object> params) {
        // Each value is converted with String.valueOf, so {type: 1} becomes type="1" and a null
        // value becomes the text "null".
        Map<String,String> p = new HashMap<>();
        Set<Map.Entry<String, Object>> entries = params.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            p.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // The paging values are added to the same map after the argument entries are copied.
        setPageNumberAndPageCount(p, pageNumber, pageCount);
        EvaluationApiService apiService = HttpClient.create(EvaluationApiService.class);
        Call<BaseBean<List<OrderEvaluationBean>>> call = apiService.getOrderEvaluation(p);
        call.enqueue(new ArrayHttpRequestCallback<OrderEvaluationBean>(pageNumber, pageCount){
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<OrderEvaluationBean> requestSuccessCall) {
                success.postValue(requestSuccessCall);
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall requestFailCall) {
                // The base failure handling runs first, then the failure is posted so the list can
                // show its error state.
                super.onArrayFail(requestFailCall);
                fail.postValue(requestFailCall);
            }
        });
    }
}

/*
 * Declares the Retrofit GET on the evaluation path, sending each map entry as a query parameter.
 */
package com.syvoza.ui.evaluation;

import com.syvoza.bean.OrderEvaluationBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface EvaluationApiService {
    @GET("evaluation")
    Call<BaseBean<List<OrderEvaluationBean>>> getOrderEvaluation(@QueryMap Map<String, String> params);
}

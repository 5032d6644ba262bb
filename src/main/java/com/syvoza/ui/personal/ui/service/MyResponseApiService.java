/*
 * Retrofit declaration for fetching the user's answer list; query parameters are a free-form map,
 * so callers supply the type and paging keys.
 */
package com.syvoza.ui.personal.ui.service;

import com.syvoza.ui.questions_answer.AnswerBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MyResponseApiService {
    @GET("content/user/answer")
    Call<BaseBean<List<AnswerBean>>> getResponseList(@QueryMap Map<String, String> params);

}

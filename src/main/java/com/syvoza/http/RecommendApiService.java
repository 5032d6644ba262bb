/*
 * Declares two product-list GETs, each driven by a query map from the caller.
 */
package com.syvoza.http;

import com.syvoza.bean.ProductBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RecommendApiService {
    @GET("product")
    Call<BaseBean<List<ProductBean>>> getRecommendGoods(@QueryMap Map<String, String> map);

    /**
     * The leading slash makes this resolve from the host root, not under the base URL's path.
     */
    @GET("/product/recomm")
    Call<BaseBean<List<ProductBean>>> getDetailRecommendGoods(@QueryMap Map<String, String> map);
}

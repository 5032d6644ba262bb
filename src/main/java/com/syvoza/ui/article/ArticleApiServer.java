/*
 * Retrofit interface for article endpoints: one GET fetches a single article by its path id, the
 * other lists moments filtered by caller-supplied query parameters.
 */
package com.syvoza.ui.article;

import com.syvoza.bean.ArticleBean;
import com.syvoza.bean.MomentBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * <p>
 * 投稿
 *
 */
public
interface ArticleApiServer {

  /**
   * 获取文章详情
   *
   * @param articleid 文章ID
   */
  @GET("content/{id}") Call<BaseBean<ArticleBean>> getDetail(@Path("id") String articleid);

  /**
   * Each map entry is sent as one query parameter on the content request.
   */
  @GET("content") Call<BaseBean<List<MomentBean>>> getArticlies(@QueryMap Map<String, String> params);

}

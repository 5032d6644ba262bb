/*
 * Holds the LiveData objects that the article screens observe and ArticleModelManager posts into:
 * article detail, the paged article list and the recommendation page. Each getter returns the same
 * instance for the ViewModel's lifetime, so an observer and a request meet on one object.
 */
package com.syvoza.ui.article;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.ArticleBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.MomentBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

/**
 * 文章详情
 */
public class ArticleViewModel extends ViewModel {


    private MutableLiveData<ArticleBean> detail = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestSuccessCall<MomentBean>> testArticleList = new MutableLiveData<>();

    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> recommend = new MutableLiveData<>();

    public MutableLiveData<ArticleBean> getDetail() {
        return detail;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<MomentBean>> getTestArticleList() {
        return testArticleList;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> getRecommend() {
        return recommend;
    }
}

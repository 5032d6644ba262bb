/*
 * Holds the LiveData that DynamicModelManager fills with detail, comment and recommendation
 * results. Each getter creates its LiveData on the first call and then returns the same instance,
 * so observers and the manager share one object.
 */
package com.syvoza.ui.dynamic;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.CommentBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.MomentBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

import java.util.List;

public class DynamicViewModel extends ViewModel {

    private MutableLiveData<MomentBean> detail;
    /**
     * The Pair holds the total comment count first, then the current page of comments.
     */
    private MutableLiveData<Pair<Integer,List<CommentBean>>> comment;
    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> recommend;

    public MutableLiveData<MomentBean> getDetail() {
        if (detail == null)
            detail = new MutableLiveData<>();
        return detail;
    }

    public MutableLiveData<Pair<Integer, List<CommentBean>>> getComment() {
        if (comment == null)
            comment = new MutableLiveData<>();
        return comment;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> getRecommend() {
        if (recommend == null)
            recommend = new MutableLiveData<>();
        return recommend;
    }
}

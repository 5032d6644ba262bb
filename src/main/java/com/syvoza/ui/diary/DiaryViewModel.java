/*
 * Holds the LiveData for the diary screens. DiaryModelManager posts into these holders and screens
 * observe them. Each getter returns the same field each time, so the code that posts and the code
 * that observes always share one holder for the life of the ViewModel.
 */
package com.syvoza.ui.diary;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.CommentBean;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.ProductBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

import java.util.List;

public class DiaryViewModel extends ViewModel {
    private MutableLiveData<DiaryBean> diary = new MutableLiveData<>();
    private MutableLiveData<List<DiaryBean>> diaries = new MutableLiveData<>();
    /**
     * Holds the comment count together with the comments, as posted by
     * DiaryModelManager.getComments.
     */
    private MutableLiveData<Pair<Integer, List<CommentBean>>> comments = new MutableLiveData<>();
    private MutableLiveData<List<ProductBean>> hospitalHot = new MutableLiveData<>();
    /**
     * Fed by both getRecommend and getCast, so the same holder carries either paged list.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> recommendDiary = new MutableLiveData<>();
    /**
     * Only getCast posts failures here.
     */
    private MutableLiveData<ArrayHttpRequestFailCall> failDiary = new MutableLiveData<>();


    public MutableLiveData<DiaryBean> getDiary() {
        return diary;
    }

    public MutableLiveData<List<DiaryBean>> getDiaries() {
        return diaries;
    }

    public MutableLiveData<Pair<Integer, List<CommentBean>>> getComments() {
        return comments;
    }

    public MutableLiveData<List<ProductBean>> getHospitalHot() {
        return hospitalHot;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> getRecommendDiary() {
        return recommendDiary;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getFailDiary() {
        return failDiary;
    }
}

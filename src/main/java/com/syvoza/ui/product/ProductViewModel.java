/*
 * Holds the observable state of the product detail screens: the detail, evaluations and their
 * comments, diaries, wiki, hospital images and doctors, and recommendations. Each getter creates
 * its LiveData on first use and returns that same instance afterwards, so the code posting results
 * and the observers share one holder per ViewModel. recommend is the exception and is created at
 * construction. As a ViewModel, it outlives configuration changes of the screen observing it, so
 * posted values survive rotation.
 */
package com.syvoza.ui.product;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.CommentBean;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.ImageBean;
import com.syvoza.bean.OrderEvaluationBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.ProductDetailBean;
import com.syvoza.bean.ProductWikiBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

import java.util.List;

public class ProductViewModel extends ViewModel {
    private MutableLiveData<ProductDetailBean> detail;
    private MutableLiveData<ArrayHttpRequestSuccessCall<OrderEvaluationBean>> comment;
    private MutableLiveData<List<DiaryBean>> diary;
    private MutableLiveData<ProductWikiBean> wiki;
    private MutableLiveData<List<ImageBean>> hospitalEnvironmentImgs;
    /**
     * Created eagerly, unlike the other holders, which start as null until their getter is first
     * called.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> recommend = new MutableLiveData<>();
    private MutableLiveData<OrderEvaluationBean> evaluationDetail;
    /**
     * The Integer and the comment list travel in one emission, so observers always receive the two
     * together.
     */
    private MutableLiveData<Pair<Integer, List<CommentBean>>> evaluationDetailComment;
    private MutableLiveData<List<DoctorBean>> hospitalDoctors;

    /**
     * The lazy creation is not synchronized, so these getters are meant to be called from a single
     * thread, such as the main thread.
     */
    public MutableLiveData<ProductDetailBean> getDetail() {
        if (detail == null) {
            detail = new MutableLiveData<>();
        }
        return detail;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<OrderEvaluationBean>> getComment() {
        if (comment == null) {
            comment = new MutableLiveData<>();
        }
        return comment;
    }

    public MutableLiveData<List<DiaryBean>> getDiary() {
        if (diary == null) {
            diary = new MutableLiveData<>();
        }
        return diary;
    }

    public MutableLiveData<ProductWikiBean> getWiki() {
        if (wiki == null) {
            wiki = new MutableLiveData<>();
        }
        return wiki;
    }

    public MutableLiveData<List<ImageBean>> getHospitalEnvironmentImgs() {
        if (hospitalEnvironmentImgs == null) {
            hospitalEnvironmentImgs = new MutableLiveData<>();
        }
        return hospitalEnvironmentImgs;
    }

    /**
     * No null check is needed because the field is assigned where it is declared.
     */
    public MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> getRecommend() {
        return recommend;
    }

    public MutableLiveData<OrderEvaluationBean> getEvaluationDetail() {
        if (evaluationDetail == null) {
            evaluationDetail = new MutableLiveData<>();
        }
        return evaluationDetail;
    }

    public MutableLiveData<Pair<Integer, List<CommentBean>>> getEvaluationDetailComment() {
        if (evaluationDetailComment == null) {
            evaluationDetailComment = new MutableLiveData<>();
        }
        return evaluationDetailComment;
    }

    public MutableLiveData<List<DoctorBean>> getHospitalDoctors() {
        if (hospitalDoctors == null) {
            hospitalDoctors = new MutableLiveData<>();
        }
        return hospitalDoctors;
    }
}

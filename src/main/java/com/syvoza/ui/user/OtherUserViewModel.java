/*
 * Holds the observable state of another user's profile screen as a set of MutableLiveData holders:
 * paged feed lists of that user's posts and collections, the profile detail, hospital and doctor
 * data with their recommendations, paged answers, and four text channels that report follow and
 * unfollow outcomes. Each holder is created once when the ViewModel is built and is handed out
 * as-is by its getter, so the same object is both where results are posted and where the UI
 * observes them. None carries a value until something sets one, so observers receive nothing
 * before the first post.
 */
package com.syvoza.ui.user;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.hospital_doctor.DoctorDetailBean;
import com.syvoza.bean.hospital_doctor.HospitalDetailBean;
import com.syvoza.ui.questions_answer.AnswerBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

import java.util.List;

public class OtherUserViewModel extends ViewModel {

    /**
     * Publish and collection share the same FeedBean list wrapper type, so an observer can only
     * tell the two feeds apart by which getter it used.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> publish = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> collection =
            new MutableLiveData<>();
    private MutableLiveData<UserCenterInfoBean> detail = new MutableLiveData<>();

    private MutableLiveData<HospitalDetailBean> hospitalDetail = new MutableLiveData<>();
    private MutableLiveData<List<DoctorBean>> hospitalDoctor = new MutableLiveData<>();
    private MutableLiveData<List<ProductBean>> recommendProduct = new MutableLiveData<>();
    private MutableLiveData<List<DiaryBean>> recommendDiary = new MutableLiveData<>();

    private MutableLiveData<DoctorDetailBean> doctorDetail = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestSuccessCall<AnswerBean>> centerAnswer = new MutableLiveData<>();


    /**
     * Success and failure of each follow action go to separate holders carrying a String, so a
     * screen observes two streams per action rather than checking a status flag.
     */
    private MutableLiveData<String> createFocusSuc = new MutableLiveData<>();
    private MutableLiveData<String> createFocusFail = new MutableLiveData<>();
    private MutableLiveData<String> cancelFocusSuc = new MutableLiveData<>();
    private MutableLiveData<String> cancelFocusFail = new MutableLiveData<>();


    /**
     * Getters return the mutable holder itself, not a read-only LiveData, so any caller can post
     * to it as well as observe it.
     */
    public MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> getPublish() {
        return publish;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> getCollection() {
        return collection;
    }

    public MutableLiveData<UserCenterInfoBean> getDetail() {
        return detail;
    }

    public MutableLiveData<HospitalDetailBean> getHospitalDetail() {
        return hospitalDetail;
    }

    public MutableLiveData<List<DoctorBean>> getHospitalDoctor() {
        return hospitalDoctor;
    }

    public MutableLiveData<List<ProductBean>> getRecommendProduct() {
        return recommendProduct;
    }

    public MutableLiveData<List<DiaryBean>> getRecommendDiary() {
        return recommendDiary;
    }

    public MutableLiveData<DoctorDetailBean> getDoctorDetail() {
        return doctorDetail;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<AnswerBean>> getCenterAnswer() {
        return centerAnswer;
    }

    public MutableLiveData<String> getCreateFocusSuc() {
        return createFocusSuc;
    }

    public MutableLiveData<String> getCreateFocusFail() {
        return createFocusFail;
    }

    public MutableLiveData<String> getCancelFocusSuc() {
        return cancelFocusSuc;
    }

    public MutableLiveData<String> getCancelFocusFail() {
        return cancelFocusFail;
    }
}

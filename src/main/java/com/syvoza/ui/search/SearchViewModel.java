/*
 * Holds one LiveData for each result that the search screens exchange with SearchModelManager.
 * These are the hot terms, the history, the hot-load error code, the topics and the categories
 * used by SearchRecordingFragment, plus a success and failure pair for each result type: products,
 * diaries, doctors, hospitals, moments and users. Fragments get it through
 * ViewModelProviders.of(fragment), so each fragment has its own instance. Every getter returns the
 * same object each time, which lets an observer and the manager's request share a value. No logic
 * runs here; values change only through code holding these references.
 */
package com.syvoza.ui.search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.HomeHotSearchBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.SearchRecordBean;
import com.syvoza.bean.SearchUserBean;
import com.syvoza.bean.TopicBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends ViewModel {
    private MutableLiveData<List<HomeHotSearchBean>> hot = new MutableLiveData<>();
    /**
     * Typed as ArrayList, which matches the list SearchRecordingFragment keeps and hands back to
     * SearchModelManager.insertSearchRecord.
     */
    private MutableLiveData<ArrayList<SearchRecordBean>> searchRecord = new MutableLiveData<>();
    /**
     * Error code of the hot-term request; SearchRecordingFragment stops its spinner only when this
     * is 1.
     */
    private MutableLiveData<Integer> fail = new MutableLiveData<>();
    private MutableLiveData<List<TopicBean>> searchTopic = new MutableLiveData<>();
    private MutableLiveData<List<HomeBannerBean>> classify = new MutableLiveData<>();

    /**
     * Each result type below has a success holder carrying an ArrayHttpRequestSuccessCall of its
     * bean and a failure holder carrying an ArrayHttpRequestFailCall, so a list fragment can
     * observe both outcomes of one request.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> productSuccess = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> productFail = new MutableLiveData<>();

    private MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> diarySucess = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> diaryFail = new MutableLiveData<>();

    private MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> doctorSuccess = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> doctorFail = new MutableLiveData<>();

    private MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> hospitalSuccess = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> hospitalFail = new MutableLiveData<>();

    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> momentSuccess = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> momentFail = new MutableLiveData<>();

    /**
     * User results, read by SearchUserFragment through getUserSuccess and getUserFail.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<SearchUserBean>> userSuccess = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> userFail = new MutableLiveData<>();


    public MutableLiveData<List<HomeHotSearchBean>> getHot() {
        return hot;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> getProductSuccess() {
        return productSuccess;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getProductFail() {
        return productFail;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> getDiarySucess() {
        return diarySucess;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getDiaryFail() {
        return diaryFail;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> getDoctorSuccess() {
        return doctorSuccess;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getDoctorFail() {
        return doctorFail;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> getHospitalSuccess() {
        return hospitalSuccess;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getHospitalFail() {
        return hospitalFail;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> getMomentSuccess() {
        return momentSuccess;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getMomentFail() {
        return momentFail;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<SearchUserBean>> getUserSuccess() {
        return userSuccess;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getUserFail() {
        return userFail;
    }

    public MutableLiveData<Integer> getFail() {
        return fail;
    }

    /**
     * The clear-all view also passes this holder to clearSearchRecord, so loading and clearing the
     * history go through the same object.
     */
    public MutableLiveData<ArrayList<SearchRecordBean>> getSearchRecord() {
        return searchRecord;
    }

    public MutableLiveData<List<TopicBean>> getSearchTopic() {
        return searchTopic;
    }

    /**
     * Categories shown in the horizontal row of SearchRecordingFragment, filled by
     * SearchModelManager.getClassify.
     */
    public MutableLiveData<List<HomeBannerBean>> getClassify() {
        return classify;
    }
}

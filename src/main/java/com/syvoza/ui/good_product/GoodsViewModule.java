/*
 * Holds LiveData channels for home and goods data, so producers and observers share one instance
 * per ViewModel. The getters for the expansion area, goods success and failure, the flash sale
 * activity and the flash sale products create their LiveData on first call; the rest are created
 * together with the ViewModel. Each getter returns the same instance every time, so a value posted
 * through one reference reaches every observer of it.
 */
package com.syvoza.ui.good_product;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.FlashSaleActivityBean;
import com.syvoza.bean.GoodsBean;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.LocationUtil;

import java.util.List;

/**
 * 主模块
 */

public class GoodsViewModule extends ViewModel {
    //首页Banner图
    private MutableLiveData<List<HomeBannerBean>> mBanner=new MutableLiveData<>();

    //首页扩展区
    private MutableLiveData<List<HomeBannerBean>> mExpend;

    //首页广告位
    private MutableLiveData<List<HomeBannerBean>> mYT = new MutableLiveData<>();

    //好物数据
    private MutableLiveData<ArrayHttpRequestSuccessCall<GoodsBean>> mGoodsSuccess;
    /**
     * Failure channel paired with goods success, created lazily by getGoogFailed.
     */
    private MutableLiveData<ArrayHttpRequestFailCall> mGoodFailed;

    //秒杀活动
    private MutableLiveData<FlashSaleActivityBean> mFlashSaleActivity;
    //秒杀商品
    private MutableLiveData<List<ProductBean>> mFlashSale;

    //推荐Doctors
    private MutableLiveData<List<DoctorBean>> mDoctors = new MutableLiveData<>();

    /**
     * One success channel per recommended item type. They are created eagerly, so observers may
     * attach at any time.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> recommendProduct = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> recommendDiary = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> recommendDoctor = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> recommendHospital = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> recommendFail = new MutableLiveData<>();
    /**
     * Channel for location results, also created eagerly.
     */
    private MutableLiveData<LocationUtil.LocationEntity> location = new MutableLiveData<>();

    /**
     * Lazily created: the field stays null until this first call, so the value must be reached
     * through the getter.
     */
    public MutableLiveData<List<HomeBannerBean>> getExpend() {
        if (mExpend == null) {
            mExpend = new MutableLiveData<>();
        }
        return mExpend;
    }

    /**
     * Same lazy pattern, for goods success data.
     */
    public MutableLiveData<ArrayHttpRequestSuccessCall<GoodsBean>> getGoodSuccess() {
        if (mGoodsSuccess == null) {
            mGoodsSuccess = new MutableLiveData<>();
        }
        return mGoodsSuccess;
    }

    /**
     * Same lazy pattern, for goods failures.
     */
    public MutableLiveData<ArrayHttpRequestFailCall> getGoogFailed() {
        if (mGoodFailed == null) {
            mGoodFailed = new MutableLiveData<>();
        }
        return mGoodFailed;
    }

    /**
     * Same lazy pattern, for the flash sale activity.
     */
    public MutableLiveData<FlashSaleActivityBean> getFlashSaleActivity() {
        if (mFlashSaleActivity == null) {
            mFlashSaleActivity = new MutableLiveData<>();
        }
        return mFlashSaleActivity;
    }

    /**
     * Same lazy pattern, for flash sale products.
     */
    public MutableLiveData<List<ProductBean>> getFlashSale() {
        if (mFlashSale == null) {
            mFlashSale = new MutableLiveData<>();
        }
        return mFlashSale;
    }

    /**
     * Created eagerly, so no null check is needed here or in the getters below.
     */
    public MutableLiveData<List<HomeBannerBean>> getBanner() {
        return mBanner;
    }

    public MutableLiveData<List<HomeBannerBean>> getYT() {
        return mYT;
    }

    public MutableLiveData<List<DoctorBean>> getDoctors() {
        return mDoctors;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> getRecommendProduct() {
        return recommendProduct;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> getRecommendDiary() {
        return recommendDiary;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> getRecommendDoctor() {
        return recommendDoctor;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> getRecommendHospital() {
        return recommendHospital;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getRecommendFail() {
        return recommendFail;
    }

    public MutableLiveData<LocationUtil.LocationEntity> getLocation() {
        return location;
    }
}

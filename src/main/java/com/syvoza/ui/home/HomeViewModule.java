/*
 * Holds the home screen's data as LiveData holders that the screen observes and that loaders fill.
 * Each getter returns the same holder every time, so posters and observers share one object per
 * field. Most holders are created on the first getter call; classify, ads and petSpeak are created
 * with the ViewModel. One holder is static, so it is shared outside any single ViewModel instance.
 */
package com.syvoza.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.BottomTabBean;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.HomeHotSearchBean;
import com.syvoza.bean.HomeTabLayoutBean;
import com.syvoza.bean.HomeWishBean;
import com.syvoza.bean.HomeWishTagBean;
import com.syvoza.bean.SkinGroupBean;
import com.syvoza.ui.good_product.GoodAdChildBean;
import com.ym.base.bean.pet.PetSpeakBean;

import java.util.List;

/**
 * Describe:首页数据
 */

public class HomeViewModule extends ViewModel {

    /**
     * Static, so a single value is shared by every HomeViewModule instance. It lives as long as
     * the class is loaded, and LiveData delivers its latest value to each new observer.
     */
    private static MutableLiveData<String> mHomeFollowHeaderLiveData = new MutableLiveData<>();

    /**
     * Static accessor, so callers can reach the follow-header value without obtaining a ViewModel.
     */
    public static MutableLiveData<String> getHomeFollowHeaderLiveData() {
        return mHomeFollowHeaderLiveData;
    }

    /**
     * 金刚区
     */
    private MutableLiveData<List<HomeBannerBean>> classify = new MutableLiveData<>();
    /**
     * 热搜
     */
    private MutableLiveData<List<HomeHotSearchBean>> hotSearch;
    /**
     * 顶部探店
     */
    private MutableLiveData<List<HomeBannerBean>> topBanner;

    /** 新版上面轮播
     */
    private MutableLiveData<List<HomeBannerBean>> homeTopNewClassiflyBanner;
    /**
     * 轮播广告
     */
    private MutableLiveData<List<HomeBannerBean>> mHomeSwiperActivityBanner;
    /**
     * 悬浮窗配置
     */
    private MutableLiveData<List<HomeBannerBean>> expendFunction;
    /**
     * 标签
     */
    private MutableLiveData<List<HomeTabLayoutBean>> tags;

    /**
     * 广告位置
     */
    private MutableLiveData<List<HomeBannerBean>> ad;
    /**
     * A separate holder from ad: it carries GoodAdChildBean items and is created eagerly.
     */
    private MutableLiveData<List<GoodAdChildBean>> ads = new MutableLiveData<>();

    /**
     * 底部置顶和属性人物栏
     */
    private MutableLiveData<SkinGroupBean<BottomTabBean>> bottomLiveData;
    /**
     * Created eagerly, so getPetSpeak() never returns null and needs no check.
     */
    private MutableLiveData<PetSpeakBean> petSpeak = new MutableLiveData<>();

    /**
     * 弹窗
     */
    private MutableLiveData<List<HomeBannerBean>> dialog;
    /**
     * Wish tags and wishes are held separately; each is created on first access through
     * getWishTags() or getWish().
     */
    private MutableLiveData<List<HomeWishTagBean>> wishTags;
    private MutableLiveData<List<HomeWishBean>> wish;

    /**
     * Lazy pattern shared by the getters below: the first call creates the holder and later calls
     * return that same instance, so data posted before an observer attaches is kept.
     */
    public MutableLiveData<List<HomeHotSearchBean>> getHotSearch() {
        if (hotSearch == null) {
            hotSearch = new MutableLiveData<>();
        }
        return hotSearch;
    }

    public MutableLiveData<List<HomeBannerBean>> getTopBanner() {
        if (topBanner == null) {
            topBanner = new MutableLiveData<>();
        }
        return topBanner;
    }

    public MutableLiveData<List<HomeBannerBean>> getHomeTopNewClassiflyBanner() {
        if (homeTopNewClassiflyBanner == null) {
            homeTopNewClassiflyBanner = new MutableLiveData<>();
        }
        return homeTopNewClassiflyBanner;
    }

    public MutableLiveData<List<HomeBannerBean>> getHomeSwiperActivityBanner() {
        if (mHomeSwiperActivityBanner == null) {
            mHomeSwiperActivityBanner = new MutableLiveData<>();
        }
        return mHomeSwiperActivityBanner;
    }

    public MutableLiveData<List<HomeBannerBean>> getExpendFunction() {
        if (expendFunction == null) {
            expendFunction = new MutableLiveData<>();
        }
        return expendFunction;
    }

    public MutableLiveData<List<HomeTabLayoutBean>> getTags() {
        if (tags == null) {
            tags = new MutableLiveData<>();
        }
        return tags;
    }

    /**
     * Returns the ad field holding HomeBannerBean items, not the eager ads field.
     */
    public MutableLiveData<List<HomeBannerBean>> gtAd() {
        if (ad == null) {
            ad = new MutableLiveData<>();
        }
        return ad;
    }

    public MutableLiveData<List<HomeBannerBean>> getDialog() {
        if (dialog == null) {
            dialog = new MutableLiveData<>();
        }
        return dialog;
    }

    public MutableLiveData<List<HomeWishTagBean>> getWishTags() {
        if (wishTags == null) {
            wishTags = new MutableLiveData<>();
        }
        return wishTags;
    }

    public MutableLiveData<List<HomeWishBean>> getWish() {
        if (wish == null) {
            wish = new MutableLiveData<>();
        }
        return wish;
    }

    /**
     * No null check here because classify is created at construction.
     */
    public MutableLiveData<List<HomeBannerBean>> getClassify() {
        return classify;
    }

    public MutableLiveData<List<GoodAdChildBean>> getAds() {
        return ads;
    }

    /**
     * Unlike the list holders, this one carries a single SkinGroupBean wrapping BottomTabBean
     * values.
     */
    public MutableLiveData<SkinGroupBean<BottomTabBean>> getBottomLiveData() {
        if (bottomLiveData == null) {
            bottomLiveData = new MutableLiveData<>();
        }
        return bottomLiveData;
    }

    public MutableLiveData<PetSpeakBean> getPetSpeak() {
        return petSpeak;
    }
}

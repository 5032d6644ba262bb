/*
 * Holds the LiveData objects that screens pass into CommonModelManager and observe for results.
 * Being a ViewModel, the same instance and its LiveData are returned for the same owner across
 * repeated lookups and configuration changes.
 */
package com.syvoza.ui.common;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.CommentBean;
import com.syvoza.bean.HomeBannerBean;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

import java.util.List;

public class CommonViewModel extends ViewModel {
    /**
     * Receives pages of fans; paired with fansFail for paged loads of the fans list.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<RCOtherUserInfo>> fans = new MutableLiveData<>();
    private MutableLiveData<List<HomeBannerBean>> allClassifyHot = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> fansFail = new MutableLiveData<>();
    private MutableLiveData<CommentBean> detail = new MutableLiveData<>();

    public MutableLiveData<ArrayHttpRequestSuccessCall<RCOtherUserInfo>> getFans() {
        return fans;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getFansFail() {
        return fansFail;
    }

    public MutableLiveData<List<HomeBannerBean>> getAllClassifyHot() {
        return allClassifyHot;
    }

    public MutableLiveData<CommentBean> getCommonDetail() {
        return detail;
    }
}

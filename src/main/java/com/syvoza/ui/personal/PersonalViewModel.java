/*
 * Holds the personal-center LiveData for the product list and the banner. Each is created lazily
 * on first access, so a screen and PersonalModelManager can share the same instance.
 */
package com.syvoza.ui.personal;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.PersonalProductBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

import java.util.List;

public class PersonalViewModel extends ViewModel {
    private MutableLiveData<ArrayHttpRequestSuccessCall<PersonalProductBean>> product;

    public MutableLiveData<ArrayHttpRequestSuccessCall<PersonalProductBean>> getProduct() {
        if (product==null){
            product=new MutableLiveData<>();
        }
        return product;
    }

    private MutableLiveData<List<HomeBannerBean>> ad;

    /**
     * banner
     */
    public MutableLiveData<List<HomeBannerBean>> getAd() {
        if (ad==null)
        {
            // A MediatorLiveData stored under a MutableLiveData type, so callers can still post to
            // it.
            ad=new MediatorLiveData<>();
        }
        return ad;

    }
}

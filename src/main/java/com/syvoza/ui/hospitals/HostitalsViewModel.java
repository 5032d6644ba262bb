/*
 * Holds one LiveData for successful hospital list responses and one for failures. The getters hand
 * out the mutable instances themselves, so callers can both post to them and observe them.
 */
package com.syvoza.ui.hospitals;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.HospitalBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

public class HostitalsViewModel extends ViewModel {
    private MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> hospitals = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> hospitalsFail = new MutableLiveData<>();

    public MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> getHospitals() {
        return hospitals;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getHospitalsFail() {
        return hospitalsFail;
    }
}

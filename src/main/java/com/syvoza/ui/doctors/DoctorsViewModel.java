/*
 * Holds the success and failure LiveData for the doctor list. Both are created once per ViewModel,
 * so the activity and the manager post to and observe the same instances across configuration
 * changes.
 */
package com.syvoza.ui.doctors;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.DoctorBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

public class DoctorsViewModel extends ViewModel {
    private MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> doctors;
    private MutableLiveData<ArrayHttpRequestFailCall> doctorsFail;

    public DoctorsViewModel() {
        doctors = new MutableLiveData<>();
        doctorsFail = new MutableLiveData<>();
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> getDoctors() {
        return doctors;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getDoctorsFail() {
        return doctorsFail;
    }
}

/*
 * Holds the activity detail LiveData in a ViewModel, so the same instance and its last value
 * outlive configuration changes of ActivityNative.
 */
package com.syvoza.ui.activity_native;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.ActivityNativeDetailBean;

public class ActivityNativeViewModel extends ViewModel {

  private MutableLiveData<ActivityNativeDetailBean> detail = new MutableLiveData<>();

  public MutableLiveData<ActivityNativeDetailBean> getDetail(){
    return detail;
  }

}

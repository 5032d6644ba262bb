/*
 * Exposes two lazily created LiveData holders, one for a successful login result and one for error
 * info on failure, so a screen can observe each outcome separately.
 */
package com.ym.base.user;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ym.base.bean.RCLogin;
import com.ym.base.http.RCResponseErrorInfo;

public class UserLoginViewModel extends ViewModel {

    private MutableLiveData<RCLogin> mLoginSuccess;
    private MutableLiveData<RCResponseErrorInfo> mLoginFailed;

    /**
     * Created on the first call and reused, so whoever posts and whoever observes share one
     * instance.
     */
    public MutableLiveData<RCLogin> getLoginSuccess() {
        if (mLoginSuccess == null) {
            mLoginSuccess = new MutableLiveData<>();
        }
        return mLoginSuccess;
    }

    public MutableLiveData<RCResponseErrorInfo> getLoginFailed() {
        if (mLoginFailed == null) {
            mLoginFailed = new MutableLiveData<>();
        }
        return mLoginFailed;
    }
}

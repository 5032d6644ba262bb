/*
 * ViewModel that holds two LiveData streams for third-party login, one carrying the RCThirdLogin
 * result and one the error info.
 */
package com.ym.base.user;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ym.base.bean.RCThirdLogin;
import com.ym.base.http.RCResponseErrorInfo;

public class ThirdLoginModel extends ViewModel {

    private MutableLiveData<RCThirdLogin> thirdLogin;
    private MutableLiveData<RCResponseErrorInfo> mThirdLoginFailed;

    /**
     * Created on first call and then reused, so every observer of this ViewModel sees the same
     * instance.
     */
    public MutableLiveData<RCThirdLogin> getThirdLoginInfo() {
        if (thirdLogin == null) {
            thirdLogin = new MutableLiveData<>();
        }
        return thirdLogin;
    }

    public MutableLiveData<RCResponseErrorInfo> getThirdLoginFailed() {
        if (mThirdLoginFailed == null) {
            mThirdLoginFailed = new MutableLiveData<>();
        }
        return mThirdLoginFailed;
    }


}

/*
 * Pairs lazily created LiveData holders for logout success and failure. It is a plain object
 * rather than a ViewModel, so its holders live exactly as long as whoever keeps the instance.
 */
package com.ym.base.user;

import androidx.lifecycle.MutableLiveData;

import com.ym.base.http.RCResponseErrorInfo;

public class UserLogoutViewModule {

    private MutableLiveData<RCUserInfo> mLogoutSuccess;
    private MutableLiveData<RCResponseErrorInfo> mLogoutFailed;

    /**
     * The first call creates the holder; later calls return the same one.
     */
    public MutableLiveData<RCUserInfo> getLogoutSuccess() {
        if (mLogoutSuccess == null) {
            mLogoutSuccess = new MutableLiveData<>();
        }
        return mLogoutSuccess;
    }

    public MutableLiveData<RCResponseErrorInfo> getLogoutFailed() {
        if (mLogoutFailed == null) {
            mLogoutFailed = new MutableLiveData<>();
        }
        return mLogoutFailed;
    }
}

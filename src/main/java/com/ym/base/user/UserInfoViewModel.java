/*
 * Holds six lazily created LiveData holders: user totals, account, profile, an SMS string, the
 * login result and the newest expert authentication status. Code that posts a value and screens
 * that observe it share them through this ViewModel.
 */
package com.ym.base.user;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ym.base.bean.ExpertStatusBean;
import com.ym.base.bean.RCLogin;

public class UserInfoViewModel extends ViewModel {

    private MutableLiveData<RCUserTotal> mUserTotal;
    private MutableLiveData<RCUserAccount> mUserAccount;
    private MutableLiveData<RCUserInfo> mUserInfo;
    private MutableLiveData<String> sms;

    private MutableLiveData<RCLogin> mLogIn;
    private MutableLiveData<ExpertStatusBean> expertAuthStatus;

    /**
     * Each getter creates its holder on the first call and returns that same instance afterwards,
     * so every caller posts to and observes one shared LiveData. Nothing here ever clears or
     * replaces a holder.
     */
    public MutableLiveData<String> getSms() {
        if (sms == null) {
            sms = new MutableLiveData<>();
        }
        return sms;
    }

    public MutableLiveData<RCUserTotal> getUserTotal() {
        if (mUserTotal == null) {
            mUserTotal = new MutableLiveData<>();
        }
        return mUserTotal;
    }

    public MutableLiveData<RCUserInfo> getUserInfo() {
        if (mUserInfo == null) {
            mUserInfo = new MutableLiveData<>();
        }
        return mUserInfo;
    }

    public MutableLiveData<RCUserAccount> getUserAccount() {
        if (mUserAccount == null) {
            mUserAccount = new MutableLiveData<>();
        }
        return mUserAccount;
    }

    public MutableLiveData<RCLogin> getLogin() {
        if (mLogIn == null) {
            mLogIn = new MutableLiveData<>();
        }
        return mLogIn;
    }

    public MutableLiveData<ExpertStatusBean> getExpertAuthNewestStatus() {
        if (expertAuthStatus == null) {
            expertAuthStatus = new MutableLiveData<>();
        }
        return expertAuthStatus;
    }
}

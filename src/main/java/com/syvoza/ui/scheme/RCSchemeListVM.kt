/*
 * Holds the LiveData that the scheme list fragments use to receive paged results. There is one
 * success channel for each item type and one failure channel that all of them share.
 */
package com.syvoza.ui.scheme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvoza.bean.scheme.LevelBean
import com.syvoza.bean.scheme.QuoteBean
import com.syvoza.ui.scheme.bean.RCSchemeDoctorBean
import com.syvoza.ui.scheme.bean.RCSchemeHospitalBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall

class RCSchemeListVM : ViewModel() {
    /**
     * This one is created at once and shared, so a failure posted here reaches every observer of
     * failLD, whatever list type it came from.
     */
    val failLD = MutableLiveData<ArrayHttpRequestFailCall>()
    private var mDoctorSuccess: MutableLiveData<ArrayHttpRequestSuccessCall<RCSchemeDoctorBean>>? = null
    private var mHospitalSuccess: MutableLiveData<ArrayHttpRequestSuccessCall<RCSchemeHospitalBean>>? = null
    private var mQuoteSuccess: MutableLiveData<ArrayHttpRequestSuccessCall<QuoteBean>>? = null
    private var mLevelSuccess: MutableLiveData<ArrayHttpRequestSuccessCall<LevelBean>>? = null

    /**
     * Created on first access and then reused, so every caller gets the same instance for the life
     * of this view model. The other three success getters work the same way.
     */
    val doctorSuccessLD: MutableLiveData<ArrayHttpRequestSuccessCall<RCSchemeDoctorBean>>
        get() {
            if (mDoctorSuccess == null) {
                mDoctorSuccess = MutableLiveData()
            }
            return mDoctorSuccess!!
        }

    val hospitalSuccessLD: MutableLiveData<ArrayHttpRequestSuccessCall<RCSchemeHospitalBean>>
        get() {
            if (mHospitalSuccess == null) {
                mHospitalSuccess = MutableLiveData()
            }
            return mHospitalSuccess!!
        }

    val quoteSuccessLD: MutableLiveData<ArrayHttpRequestSuccessCall<QuoteBean>>
        get() {
            if (mQuoteSuccess == null) {
                mQuoteSuccess = MutableLiveData()
            }
            return mQuoteSuccess!!
        }

    val levelSuccessLD: MutableLiveData<ArrayHttpRequestSuccessCall<LevelBean>>
        get() {
            if (mLevelSuccess == null) {
                mLevelSuccess = MutableLiveData()
            }
            return mLevelSuccess!!
        }
}

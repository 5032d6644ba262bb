/*
 * Holds the scheme screen's results and failures as LiveData: cat pet data, a scheme list,
 * classify data, and the failure details for the scheme and classify requests. Nothing here
 * fetches or posts values; each holder is created lazily on first access.
 */
package com.syvoza.ui.scheme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvoza.bean.CatPetBean
import com.syvoza.bean.scheme.SchemeBean
import com.syvoza.bean.scheme.SchemeClassifyBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.RCResponseErrorInfo

class SchemeViewModel : ViewModel() {
    val catPetSuccess: MutableLiveData<CatPetBean> by lazy { MutableLiveData() }
    /**
     * The type comes from the initializer: it carries an ArrayHttpRequestSuccessCall of
     * SchemeBean.
     */
    val schemeSuccess by lazy { MutableLiveData<ArrayHttpRequestSuccessCall<SchemeBean>>() }
    val classifySuccess: MutableLiveData<SchemeClassifyBean> by lazy { MutableLiveData() }
    val schemeFail: MutableLiveData<ArrayHttpRequestFailCall> by lazy { MutableLiveData() }
    val classifyFail: MutableLiveData<RCResponseErrorInfo> by lazy { MutableLiveData() }

}

/*
 * Sends the pet-info response on through LiveData. The body's data is posted to success, and after
 * the base failure handling, errors go to fail if one was given. postValue can be called from any
 * thread.
 */
package com.ym.base.pet

import androidx.lifecycle.MutableLiveData
import com.ym.base.bean.pet.PetStatusBean
import com.ym.base.http.BaseBean
import com.ym.base.http.HttpCallback
import com.ym.base.http.RCResponse
import com.ym.base.http.RCResponseErrorInfo

class PetInfoCallback(private val success: MutableLiveData<PetStatusBean>,
                      private val fail: MutableLiveData<RCResponseErrorInfo>?
) : HttpCallback<PetStatusBean>() {

    override fun onSuccess(entity: BaseBean<PetStatusBean>?, response: RCResponse?) {
        // Null data is posted unchanged, and PetStatusObserver reads it as UnGet.
        success.postValue(entity!!.data)
    }

    override fun onFail(info: RCResponseErrorInfo?) {
        super.onFail(info)
        fail?.postValue(info)
    }
}

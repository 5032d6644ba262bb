/*
 * Sends the pet-speak response on through LiveData. The payload's data is posted to success, and
 * after the superclass handles a failure, the error info goes to fail if one was given.
 */
package com.ym.base.pet

import androidx.lifecycle.MutableLiveData
import com.ym.base.bean.pet.PetSpeakBean
import com.ym.base.http.BaseBean
import com.ym.base.http.HttpCallback
import com.ym.base.http.RCResponse
import com.ym.base.http.RCResponseErrorInfo

class PetSpeakCallback(private val success: MutableLiveData<PetSpeakBean>,
                       private val fail: MutableLiveData<RCResponseErrorInfo>?
) : HttpCallback<PetSpeakBean>() {

    override fun onSuccess(entity: BaseBean<PetSpeakBean>?, response: RCResponse?) {
        success.postValue(entity!!.data)
    }

    override fun onFail(info: RCResponseErrorInfo?) {
        super.onFail(info)
        fail?.postValue(info)
    }
}

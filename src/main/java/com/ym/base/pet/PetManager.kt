/*
 * Starts the pet requests in the background with enqueue, and results come back only through the
 * LiveData passed in. fail is optional, and PetClient leaves it null.
 */
package com.ym.base.pet

import androidx.lifecycle.MutableLiveData
import com.ym.base.BaseModuelManager
import com.ym.base.bean.pet.PetSpeakBean
import com.ym.base.bean.pet.PetStatusBean
import com.ym.base.http.HttpClient
import com.ym.base.http.RCResponseErrorInfo

object PetManager : BaseModuelManager() {

    fun getPetInfo(success: MutableLiveData<PetStatusBean>,
                   fail: MutableLiveData<RCResponseErrorInfo>? = null) {
        HttpClient.create(PetApiService::class.java).getPetInfo()
            .enqueue(PetInfoCallback(success, fail))
    }

    /**
     * The numeric type is sent as its decimal string, so 2 becomes "2".
     */
    fun getPetSpeak(success: MutableLiveData<PetSpeakBean>, fail: MutableLiveData<RCResponseErrorInfo>? = null, type: Int) {
        HttpClient.create(PetApiService::class.java).getPetSpeak(type.toString())
                .enqueue(PetSpeakCallback(success, fail))
    }
}

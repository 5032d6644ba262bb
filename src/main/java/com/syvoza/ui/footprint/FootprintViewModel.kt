/*
 * Holds one success and one fail LiveData for each of the five footprint tabs, each created lazily
 * on first access. Each fragment gets its own instance through ViewModelProviders.of(fragment) and
 * reads only its own pair, so the other pairs in that instance are never created. The ViewModel
 * outlives configuration changes, so the last posted page outlives them as well.
 */
package com.syvoza.ui.footprint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvoza.bean.footprint.FootprintBaseBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall

class FootprintViewModel : ViewModel() {

    val productSuccess by lazy { MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>>() }
    val productFail by lazy { MutableLiveData<ArrayHttpRequestFailCall>() }

    val diarySuccess by lazy { MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>>() }
    val diaryFail by lazy { MutableLiveData<ArrayHttpRequestFailCall>() }

    val contentSuccess by lazy { MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>>() }
    val contentFail by lazy { MutableLiveData<ArrayHttpRequestFailCall>() }

    val hospitalSuccess by lazy { MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>>() }
    val hospitalFail by lazy { MutableLiveData<ArrayHttpRequestFailCall>() }

    val doctorSuccess by lazy { MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>>() }
    val doctorFail by lazy { MutableLiveData<ArrayHttpRequestFailCall>() }

}

/*
 * Holds the LiveData for a hospital ranking screen: ranked hospital data, the error info of a
 * failed rank request, and a list of home banners. Each one is created lazily on first access, and
 * nothing here fetches or posts values.
 */
package com.syvoza.ui.rank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvoza.bean.HomeBannerBean
import com.syvoza.bean.HospitalBean
import com.syvoza.bean.RankBean
import com.ym.base.http.RCResponseErrorInfo

class ListHospitalViewModel : ViewModel() {

    val rankData: MutableLiveData<RankBean<HospitalBean>> by lazy {
        MutableLiveData<RankBean<HospitalBean>>()
    }

    val rankFail: MutableLiveData<RCResponseErrorInfo> by lazy {
        MutableLiveData<RCResponseErrorInfo>()
    }

    val adBannerData: MutableLiveData<List<HomeBannerBean>> by lazy {
        MutableLiveData<List<HomeBannerBean>>()
    }

}

/*
 * Holds the three LiveData channels for the doctor list screen: the list result, the failure info
 * and the banner list. The rank manager writes to them and the activity observes them, and each is
 * created lazily on first access.
 */
package com.syvoza.ui.rank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvoza.bean.DoctorBean
import com.syvoza.bean.HomeBannerBean
import com.syvoza.bean.RankBean
import com.ym.base.http.RCResponseErrorInfo

class ListDoctorViewModel : ViewModel() {
    val rankData: MutableLiveData<RankBean<DoctorBean>> by lazy {
        MutableLiveData()
    }
    val rankFail: MutableLiveData<RCResponseErrorInfo> by lazy {
        MutableLiveData()
    }
    val adBannerData: MutableLiveData<List<HomeBannerBean>> by lazy {
        MutableLiveData()
    }
}

/*
 * Hospital tab of the footprint pager. It requests pages with relation type "hospital" through
 * FootprintModelManager and exposes the hospital success and fail LiveData from a
 * FootprintViewModel scoped to this fragment.
 */
package com.syvoza.ui.footprint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.syvoza.bean.footprint.FootprintBaseBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.tools.SingleInstanceProvider

class HospitalFootprintFragment : BaseFootprintFragment() {

    override fun loadData(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>>?,
        fail: MutableLiveData<ArrayHttpRequestFailCall>?,
        pageNumber: Int,
        pageCount: Int
    ) {
        SingleInstanceProvider.get(FootprintModelManager::class.java)
            .getData(
                success,
                fail,
                "hospital",
                pageNumber,
                pageCount
            )
    }

    override fun getSuccess(): MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>> {
        // ViewModelProviders.of(this) returns the same ViewModel for this fragment on every call,
        // so repeated calls to getSuccess and getFail return the same LiveData objects.
        return ViewModelProviders.of(this).get(FootprintViewModel::class.java).hospitalSuccess
    }

    override fun getFail(): MutableLiveData<ArrayHttpRequestFailCall> {
        return ViewModelProviders.of(this).get(FootprintViewModel::class.java).hospitalFail
    }

    override fun getAdapterType(): Int {
        // Matches the currentType that parseFootprint sets on records whose relation_type is
        // "hospital".
        return FootprintBaseBean.TYPE_HOSPITAL
    }
}

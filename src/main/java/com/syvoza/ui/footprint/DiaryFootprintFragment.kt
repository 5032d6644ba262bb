/*
 * Footprint list for diary groups. Requests go through the shared FootprintModelManager with the
 * key "diary-group". Results are delivered to diarySuccess and diaryFail of this fragment's
 * FootprintViewModel, which the base class observes. The list uses the TYPE_DIARY adapter type.
 */
package com.syvoza.ui.footprint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.syvoza.bean.footprint.FootprintBaseBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.tools.SingleInstanceProvider

class DiaryFootprintFragment : BaseFootprintFragment() {

    override fun loadData(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>>?,
        fail: MutableLiveData<ArrayHttpRequestFailCall>?,
        pageNumber: Int,
        pageCount: Int
    ) {
        SingleInstanceProvider.get(FootprintModelManager::class.java).getData(success, fail, "diary-group", pageNumber, pageCount)
    }

    override fun getSuccess(): MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>> {
        // The view model is scoped to this fragment, so both getters return fields of one
        // instance.
        return ViewModelProviders.of(this).get(FootprintViewModel::class.java).diarySuccess
    }

    override fun getFail(): MutableLiveData<ArrayHttpRequestFailCall> {
        return ViewModelProviders.of(this).get(FootprintViewModel::class.java).diaryFail
    }

    override fun getAdapterType(): Int {
        return FootprintBaseBean.TYPE_DIARY
    }
}

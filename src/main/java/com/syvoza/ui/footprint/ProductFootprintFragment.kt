/*
 * Product tab of the footprint pager. It requests pages with relation type "product" through
 * FootprintModelManager and exposes the product success and fail LiveData from a
 * FootprintViewModel scoped to this fragment.
 */
package com.syvoza.ui.footprint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.syvoza.bean.footprint.FootprintBaseBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.tools.SingleInstanceProvider

class ProductFootprintFragment : BaseFootprintFragment() {

    override fun loadData(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>>?,
        fail: MutableLiveData<ArrayHttpRequestFailCall>?,
        pageNumber: Int,
        pageCount: Int
    ) {
        SingleInstanceProvider.get(FootprintModelManager::class.java)
            .getData(success, fail, "product", pageNumber, pageCount)
    }

    override fun getSuccess(): MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>> {
        // The ViewModel is scoped to this fragment, so repeated calls return the same
        // productSuccess object, and the product pair is created only on first access.
        return ViewModelProviders.of(this).get(FootprintViewModel::class.java).productSuccess
    }

    override fun getFail(): MutableLiveData<ArrayHttpRequestFailCall> {
        return ViewModelProviders.of(this).get(FootprintViewModel::class.java).productFail
    }

    override fun getAdapterType(): Int {
        // Matches the currentType that parseFootprint sets on records whose relation_type is
        // "product".
        return FootprintBaseBean.TYPE_PRODUCT
    }
}

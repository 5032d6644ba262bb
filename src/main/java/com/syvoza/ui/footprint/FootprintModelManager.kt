/*
 * Fetches one page of footprint records for a relation type and prepares them before they reach
 * the caller's LiveData. getData adds relation_type to the paging parameters and enqueues the
 * call. On success it runs parseFootprint on the returned list in place and then posts it; on
 * failure it runs the base handling and then posts to the fail LiveData. parseFootprint decodes
 * each record's relation JSON into the bean that matches its relation_type and sets currentType,
 * so later code can switch on that one field.
 */
package com.syvoza.ui.footprint

import androidx.lifecycle.MutableLiveData
import com.syvoza.bean.DiaryBean
import com.syvoza.bean.DoctorBean
import com.syvoza.bean.HospitalBean
import com.syvoza.bean.ProductBean
import com.syvoza.bean.footprint.FootprintBaseBean
import com.syvoza.ui.home.HomeWaterfallFlowItemDataHelper
import com.ym.base.BaseModuelManager
import com.ym.base.http.ArrayHttpRequestCallback
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.HttpClient
import com.ym.base.tools.json.JsonUtil

class FootprintModelManager : BaseModuelManager() {

    fun getData(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>>?,
        fail: MutableLiveData<ArrayHttpRequestFailCall>?,
        type: String,
        pageNumber: Int,
        pageCount: Int
    ) {
        val param = getPageMap(pageNumber, pageCount)
        // Callers pass one of the tab types, such as "hospital" or "product", on top of the page
        // parameters.
        param["relation_type"] = type
        HttpClient.create(FootprintApiService::class.java)
            .getFootprint(param)
            .enqueue(object :
                ArrayHttpRequestCallback<FootprintBaseBean>(pageNumber, pageCount) {
                override fun onArraySuccess(result: ArrayHttpRequestSuccessCall<FootprintBaseBean>?) {
                    // The list is changed in place before posting, so observers see decoded beans
                    // and never see the dropped records. When result, base or data is null,
                    // parsing is skipped, but the result is still posted.
                    result?.base?.data?.run {
                        parseFootprint(this)
                    }
                    // postValue hands the value to the main thread, so it can be called from
                    // whichever thread runs this callback.
                    success?.postValue(result)
                }

                override fun onArrayFail(result: ArrayHttpRequestFailCall?) {
                    super.onArrayFail(result)
                    fail?.postValue(result)
                }
            })
    }


    fun parseFootprint(list: MutableList<FootprintBaseBean>?) {
        list?.let {
            // The loop runs backwards so that removeAt(i) only shifts elements already visited.
            // For example, in a list of 3, removing index 2 leaves indices 0 and 1 to be visited
            // unchanged.
            for (i in it.size - 1 downTo 0) {
                var hasData = false
                val itemTmp = it[i]
                // Four known types get a typed bean. Any other value, including null, falls
                // through with hasData still false.
                when (itemTmp.relation_type) {
                    "product" -> {
                        hasData = true
                        itemTmp.productBean =
                            JsonUtil.parse(itemTmp.relation, ProductBean::class.java)
                        itemTmp.currentType = FootprintBaseBean.TYPE_PRODUCT
                    }
                    "diary-group" -> {
                        hasData = true
                        itemTmp.diaryBean =
                            JsonUtil.parse(itemTmp.relation, DiaryBean::class.java)
                        itemTmp.currentType = FootprintBaseBean.TYPE_DIARY
                    }
                    "doctor" -> {
                        hasData = true
                        itemTmp.doctorBean =
                            JsonUtil.parse(itemTmp.relation, DoctorBean::class.java)
                        itemTmp.currentType = FootprintBaseBean.TYPE_DOCTOR
                    }
                    "hospital" -> {
                        hasData = true
                        itemTmp.hospitalBean =
                            JsonUtil.parse(itemTmp.relation, HospitalBean::class.java)
                        itemTmp.currentType = FootprintBaseBean.TYPE_HOSPITAL
                    }
                }
                // 其他类型按信息流内容解析，没有内容的移除
                if (!hasData) {
                    // This branch only handles records of unknown type: those without relation are
                    // removed, and the rest are parsed as feed content with type TYPE_CONTENT. A
                    // known-type record with a null relation is kept.
                    if (itemTmp.relation == null) {
                        it.removeAt(i)
                        continue
                    } else {
                        itemTmp.feedBean = HomeWaterfallFlowItemDataHelper.get().parseFeedBean(itemTmp.relation)
                        itemTmp.currentType = FootprintBaseBean.TYPE_CONTENT
                    }
                }
            }
        }
    }
}

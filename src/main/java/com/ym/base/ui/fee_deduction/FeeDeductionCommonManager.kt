/*
 * Reports a click or consult action on an item to the fee-deduction endpoint. Both public methods
 * pass a fixed action type to requestFeeDeduction, which builds the form fields. The request runs
 * on an IO thread, and callers get no result back.
 */
package com.ym.base.ui.fee_deduction

import com.ym.base.http.HttpClient
import com.ym.base.tools.LocationUtil
import com.ym.base.tools.LogUtil
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

object FeeDeductionCommonManager {

    fun clickFeeDeduction(report_id: String, report_type: String) {
        requestFeeDeduction(report_id, report_type, "click")
    }

    fun consultFeeDeduction(report_id: String, report_type: String) {
        requestFeeDeduction(report_id, report_type, "consult")
    }

    private fun requestFeeDeduction(report_id: String, report_type: String, action_type: String) {
        val map = hashMapOf<String, String>()
        map["report_id"] = report_id
        map["report_type"] = report_type
        map["client"] = "android"
        map["area"] = LocationUtil.getCacheLocationCityObjectString()
        map["action_type"] = action_type
        // execute() blocks only the IO thread; the response is not inspected, so only a thrown
        // exception reaches the error log.
        Completable.fromAction { HttpClient.create(FeeDeductionApiService::class.java).appFeeDeduction(map).execute() }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    LogUtil.d("feeDeduction", "完成了一次扣费上传")
                }, {
                    LogUtil.d("feeDeduction", "扣费上传出错了")
                })
    }
}

/*
 * Fetches ranked lists of products, persons, doctors and hospitals, plus paged high-grade
 * products, from RankApiService and hands each result to LiveData objects the caller supplies. For
 * the person, doctor and hospital lists, a successful response is not posted at once. An RxJava
 * step on the io scheduler first reads locally held ad entries from AdInfoManager, and AdUtil
 * inserts them into the response list. Only then is the whole RankBean posted, while failures go
 * to a separate LiveData after the base callback's own handling.
 */
package com.syvoza.ui.rank

import androidx.lifecycle.MutableLiveData

import com.syvoza.bean.DoctorBean
import com.syvoza.bean.HomeBannerBean
import com.syvoza.bean.HospitalBean
import com.syvoza.bean.ProductBean
import com.syvoza.bean.RankBean
import com.syvoza.tools.AdRequestUtil
import com.syvoza.ui.ad.AdInfoManager
import com.syvoza.ui.ad.AdUtil
import com.syvoza.ui.good_product.GoodModuleManager
import com.ym.base.http.ArrayHttpRequestCallback
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.BaseBean
import com.ym.base.http.HttpCallback
import com.ym.base.http.HttpClient
import com.ym.base.http.RCResponse
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.tools.LocationUtil

import io.reactivex.Single
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * Keeps no fields, so every call stands alone. postValue is used throughout because the
 * io-scheduler callbacks run off the main thread, and if several posts land quickly an observer
 * may see only the latest.
 */
class RankGoodModelManager: GoodModuleManager() {

    //高分商品数据
    fun getHightGradeProductData(
        hightGradeSucLiveData: MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>>,
        hightGradeFailLiveData: MutableLiveData<ArrayHttpRequestFailCall>,
        pager: Int = 1, pageSize: Int = 10
    ){
        // The map is built from pager and pageSize (defaults 1 and 10) and then given an "area"
        // entry from the cached location city before the request is sent.
        var pageMap = getPageMap(pager, pageSize)
        pageMap["area"] = LocationUtil.getCacheLocationCityObjectString()
        HttpClient.create(RankApiService::class.java).getHightGradeGoods(pageMap)
            .enqueue(object :
                ArrayHttpRequestCallback<ProductBean>(pager, pageSize) {
                override fun onArraySuccess(result: ArrayHttpRequestSuccessCall<ProductBean>) {
                    hightGradeSucLiveData.postValue(result)
                }

                override fun onArrayFail(result: ArrayHttpRequestFailCall) {
                    // The base failure handling runs before the fail LiveData is posted.
                    super.onArrayFail(result)
                    hightGradeFailLiveData.postValue(result)
                }
            })
    }

    //用户
    fun getListPerson(
        success: MutableLiveData<RankBean<ProductBean>>,
        fail: MutableLiveData<RCResponseErrorInfo>
    ){
        HttpClient.create(RankApiService::class.java).getListPersonData().enqueue(object :
            HttpCallback<RankBean<ProductBean>>() {
            override fun onSuccess(
                entity: BaseBean<RankBean<ProductBean>>,
                response: RCResponse
            ) {
                // Called synchronously with the server list before the io step below is
                // subscribed, so it runs before any ad entries are inserted.
                AdRequestUtil.instance.requestAdProductList(entity.data.list)
                // apply ignores the emitted 1; the chain exists so the ad lookup runs on the io
                // scheduler through subscribeOn.
                Single.just(1)
                    .map(object : Function<Int, List<ProductBean>> {
                        override fun apply(t: Int): List<ProductBean> {
                            // Turning null into an empty list keeps RxJava 2 from rejecting a null
                            // map result, so "no ads" still reaches the success branch rather than
                            // the error branch.
                            return AdInfoManager.getRankProductAd() ?: emptyList()
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : BiConsumer<List<ProductBean>?, Throwable?> {
                        override fun accept(t1: List<ProductBean>?, t2: Throwable?) {
                            // Ads are merged only when the lookup succeeded. On an error the
                            // server list is posted unchanged, so a failing ad lookup never
                            // withholds the ranking result.
                            if (t2 == null && t1 != null) {
                                AdUtil.storeProductInsert(t1,entity.data.list as MutableList<ProductBean>)
                            }
                            // Posted from the io thread after the insert step, so observers
                            // receive the list with any ad entries already placed.
                            success.postValue(entity.data)
                        }
                    })
            }

            override fun onFail(info: RCResponseErrorInfo) {
                super.onFail(info)
                fail.postValue(info)
            }
        })
    }

    //医生
    fun getListDoctor(
        success: MutableLiveData<RankBean<DoctorBean>>,
        fail: MutableLiveData<RCResponseErrorInfo>
    ){
        HttpClient.create(RankApiService::class.java).getListDoctorData().enqueue(object :
            HttpCallback<RankBean<DoctorBean>>() {
            override fun onSuccess(
                entity: BaseBean<RankBean<DoctorBean>>,
                response: RCResponse
            ) {
                // Same sequence as the person list: doctor ads are looked up on io and inserted
                // when the lookup succeeded, and entity.data is posted whatever the ad outcome.
                Single.just(1)
                    .map(object : Function<Int, List<DoctorBean>> {
                        override fun apply(t: Int): List<DoctorBean> {
                            return AdInfoManager.getRankDoctorAd() ?: emptyList()
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : BiConsumer<List<DoctorBean>?, Throwable?> {
                        override fun accept(t1: List<DoctorBean>?, t2: Throwable?) {
                            if (t2 == null && t1 != null) {
                                AdUtil.storeDoctorInsert(t1,entity.data.list as MutableList<DoctorBean>)
                            }
                            success.postValue(entity.data)
                        }
                    })
            }

            override fun onFail(info: RCResponseErrorInfo) {
                super.onFail(info)
                fail.postValue(info)
            }
        })
    }

    //医院
    fun getListHospital(
        success: MutableLiveData<RankBean<HospitalBean>>,
        fail: MutableLiveData<RCResponseErrorInfo>
    ){
        HttpClient.create(RankApiService::class.java).getListHospitalData().enqueue(object :
            HttpCallback<RankBean<HospitalBean>>() {
            override fun onSuccess(
                entity: BaseBean<RankBean<HospitalBean>>,
                response: RCResponse
            ) {
                // Hospital variant of the same flow; the empty-list fallback again keeps the
                // no-ads case on the success branch.
                Single.just(1)
                    .map(object : Function<Int, List<HospitalBean>> {
                        override fun apply(t: Int): List<HospitalBean> {
                            return AdInfoManager.getRankHospitalAd() ?: emptyList()
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : BiConsumer<List<HospitalBean>?, Throwable?> {
                        override fun accept(t1: List<HospitalBean>?, t2: Throwable?) {
                            if (t2 == null && t1 != null) {
                                AdUtil.storeHospitalInsert(t1,
                                    entity.data.list as MutableList<HospitalBean>)
                            }
                            success.postValue(entity.data)
                        }
                    })
            }

            override fun onFail(info: RCResponseErrorInfo) {
                super.onFail(info)
                // Posted after super.onFail, matching the other list requests.
                fail.postValue(info)
            }
        })
    }

    fun getAdBanner(type: Int,success: MutableLiveData<List<HomeBannerBean>>){
        // For example, type 2 reads getBannerRankHospital on the io thread. A type outside 1 to 4
        // leaves value null, which RxJava 2 treats as an error, so nothing is posted.
        Single.just(type)
            .map {
                var value: List<HomeBannerBean>? = null
                when (it) {
                    TYPE_DOCTOR -> {
                        value = AdInfoManager.getBannerRankDoctor()
                    }

                    TYPE_HOSPITAL -> {
                        value = AdInfoManager.getBannerRankHospital()
                    }
                    TYPE_PRODUCT -> {
                        value = AdInfoManager.getBannerRankProduct()
                    }
                    TYPE_PERSONAL -> {
                        value = AdInfoManager.getBannerPersonal()
                    }
                }
                // A null result from the chosen AdInfoManager getter takes that same error branch,
                // and success keeps its previous value.
                return@map value
            }.subscribeOn(Schedulers.io())
            .subscribe { t1, t2 ->
                if (t2 == null) {
                    success.postValue(t1)
                }
            }
    }

    /**
     * These four values are the only types getAdBanner maps to a banner source.
     */
    companion object{
        const val TYPE_DOCTOR = 1
        const val TYPE_HOSPITAL = 2
        const val TYPE_PRODUCT = 3
        const val TYPE_PERSONAL = 4
    }
}

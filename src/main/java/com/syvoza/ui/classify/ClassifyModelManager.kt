/*
 * Creates the category services through HttpClient and queues each request asynchronously. Each
 * method posts the data of a successful response into a MutableLiveData the caller supplies. Only
 * onSuccess is overridden, so a failed request posts nothing to that LiveData.
 */
package com.syvoza.ui.classify

import androidx.lifecycle.MutableLiveData

import com.syvoza.bean.DoctorBean
import com.ym.base.BaseModuelManager
import com.ym.base.bean.RCClassifyProjectChild
import com.ym.base.http.BaseBean
import com.ym.base.http.HttpCallback
import com.ym.base.http.HttpClient
import com.ym.base.http.RCResponse

class ClassifyModelManager : BaseModuelManager() {

    /**
     * 类目下的标签
     */
    fun getClassify(success: MutableLiveData<List<RCClassifyProjectChild>>, classifyId: String) {
        HttpClient.create(ClassifyApiService::class.java).getClassifyTags(classifyId, 1).enqueue(object : HttpCallback<List<RCClassifyProjectChild>>() {
            override fun onSuccess(entity: BaseBean<List<RCClassifyProjectChild>>, response: RCResponse?) {
                // postValue hands the list to observers on the main thread, whichever thread runs
                // this callback, and entity.data is passed on as it is.
                success.postValue(entity.data)
            }
        })
    }

    /**
     * 	类目精选医生列表
     */
    fun getDoctor(success: MutableLiveData<List<DoctorBean>>, classifyId: String) {
        val map = HashMap<String, String>()
        map["class_id"] = classifyId
        // This runs after class_id is set, so the paging values with arguments 1 and 3 are sent in
        // the same query map.
        setPageNumberAndPageCount(map, 1, 3)
        HttpClient.create(ClassifyApiService::class.java).getDoctor(map).enqueue(object : HttpCallback<List<DoctorBean>>() {
            override fun onSuccess(entity: BaseBean<List<DoctorBean>>, response: RCResponse) {
                success.postValue(entity.data)
            }
        })
    }
}

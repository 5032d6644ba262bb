/*
 * Holds the tag list and doctor list for a category. They are plain MutableLiveData fields that
 * ClassifyModelManager's methods can fill from network callbacks.
 */
package com.syvoza.ui.classify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvoza.bean.DoctorBean
import com.ym.base.bean.RCClassifyProjectChild

class ClassifyViewModel : ViewModel(){

    /**
     * 类目下的标签
     */
    var classify = MutableLiveData<List<RCClassifyProjectChild>>()

    /**
     * 	类目精选医生列表
     */
    var doctor = MutableLiveData<List<DoctorBean>>()
}

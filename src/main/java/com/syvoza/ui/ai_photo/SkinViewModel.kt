/*
 * Holds LiveData fields for a face and skin analysis screen. It has no methods, so other code
 * posts the results into these fields and observers react to them. Each field is created lazily on
 * first access, and successes and failure messages are kept in separate fields.
 */
package com.syvoza.ui.ai_photo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvoza.bean.ai_skin.FaceBean
import com.syvoza.bean.ai_skin.SkinCheckBean
import com.syvoza.bean.ai_skin.SkinFacePointBean
import com.syvoza.bean.ai_skin.SkinShareBean

class SkinViewModel : ViewModel() {

    val skinList by lazy { MutableLiveData<List<FaceBean>>() }
    //当前index
    val currentIndex by lazy { MutableLiveData<Int>() }
    val skinFacePointSuccess by lazy { MutableLiveData<SkinFacePointBean>() }
    /**
     * Carries only the failure message text, so observers tell a failure apart by which field
     * changed.
     */
    val skinFacePointFail by lazy { MutableLiveData<String>() }
    val skinCheckSuccess by lazy { MutableLiveData<SkinCheckBean>() }

    //人脸检测
    val skinListSuccess by lazy { MutableLiveData<List<FaceBean>>() }
    val skinListFail by lazy { MutableLiveData<String>() }

    //人脸删除
    val skinDeleteSuccess by lazy { MutableLiveData<String>() }

    //人脸分享
    val skinShareSuccess by lazy { MutableLiveData<SkinShareBean>() }
    val skinShareFail by lazy { MutableLiveData<String>() }
}

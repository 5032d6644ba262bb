/*
 * Abstract base activity for actions that come from a share dialog. collection is an empty hook
 * for subclasses. delete sends a removal request to a singleton model manager picked by content
 * type, and hands it the LiveData that is meant to carry the outcome.
 */
package com.syvoza.share

import androidx.lifecycle.MutableLiveData

import com.syvoza.ui.diary.DiaryModelManager
import com.syvoza.ui.dynamic.DynamicModelManager
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseActivity

/**
 * @ClassName: ShareDialogCallbackActivity
 */
abstract class ShareDialogCallbackActivity :BaseActivity(){

    open fun collection(type: DetailType,id: String){

    }

    /**
     * A null id does nothing. ARTICLE, MOMENT, QUESTION and VIDEO all go to DynamicModelManager,
     * and DIARY goes to DiaryModelManager.
     */
    open fun delete(type: DetailType,id: String?,mDeleteLiveData: MutableLiveData<String>?){
        if (id!=null){
            when (type) {
                DetailType.ARTICLE -> {
                    SingleInstanceProvider.get(DynamicModelManager::class.java).delete(mDeleteLiveData,id)
                }
                DetailType.MOMENT -> {
                    SingleInstanceProvider.get(DynamicModelManager::class.java).delete(mDeleteLiveData,id)
                }
                DetailType.QUESTION -> {
                    SingleInstanceProvider.get(DynamicModelManager::class.java).delete(mDeleteLiveData,id)
                }
                DetailType.VIDEO -> {
                    SingleInstanceProvider.get(DynamicModelManager::class.java).delete(mDeleteLiveData,id)
                }
                DetailType.DIARY->{
                    SingleInstanceProvider.get(DiaryModelManager::class.java).delete(mDeleteLiveData,id)
                }
                else->{}
            }

        }
    }

    /**
     * The content kinds that delete can route.
     */
    enum class DetailType{
        ARTICLE,MOMENT,QUESTION,DIARY,VIDEO
    }
}

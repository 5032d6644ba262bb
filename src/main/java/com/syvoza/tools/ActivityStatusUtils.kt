/*
 * Reports whether an activity is gone, using isDestroyed from API 17 and isFinishing on older
 * releases.
 */
package com.syvoza.tools

import android.app.Activity
import android.os.Build

object ActivityStatusUtils {

    /**
     * activity是否已经退出
     */
    fun isDestroy(activity: Activity): Boolean{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            activity.isDestroyed
        }else{
            activity.isFinishing
        }
    }
}

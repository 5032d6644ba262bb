/*
 * Hands out named preference stores: get builds a fresh SharePreferencesImpl over the app context
 * for the given name. The SpName annotation lets lint check that callers pass one of the listed
 * names.
 */
package com.ym.base.tools.sp

import android.annotation.SuppressLint
import androidx.annotation.StringDef
import com.ym.base.BaseControlCenter
import com.ym.base.tools.sp.impl.native_impl.SharePreferencesImpl

class SPManager {
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(HOME, COMMON, TEST, BASE, RESOURCE, ALI_STS, INIT_TAG)
    annotation class SpName

    companion object {
        const val HOME = "home"
        const val COMMON = "common"//公共部分的
        const val TEST = "test"
        const val BASE = "base"
        const val USER_INFO = "pref_user_info"
        const val RESOURCE = "home_resource"
        const val ALI_STS = "ali_sts"
        const val INIT_TAG = "init_tag"

        /**
         * Called as SPManager[HOME]; nothing is cached, so each call opens the store by name
         * again.
         */
        @SuppressLint("WrongConstant")
        operator fun get(@SpName name: String): ISharedPreferences {
            return SharePreferencesImpl(name, BaseControlCenter.getContext())
        }
    }
}

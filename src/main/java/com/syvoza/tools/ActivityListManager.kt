/*
 * Keeps a creation-ordered list of live activities by registering itself as the application's
 * lifecycle callback, so other code can fetch the most recently created activity. init must run
 * once before getInstance or getTopActivity are used. After that, each created activity is
 * appended to the list and each destroyed one is removed.
 */
package com.syvoza.tools

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 注册OnActivityListener监听  --管理当前activity数量
 */
class ActivityListManager : Application.ActivityLifecycleCallbacks{
    /**
     * Ordered oldest to newest by onActivityCreated; only the created and destroyed events change
     * it.
     */
    private var activityList: MutableList<Activity> = mutableListOf()
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activityList.contains(activity)){
            activityList.remove(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityList.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
    }

    companion object{
        fun init(application: Application){
            // The double check under the class lock keeps a repeated init call from registering a
            // second callback.
            if (null == instance){
                synchronized(ActivityListManager::class.java) {
                    if (null == instance) {
                        instance = ActivityListManager()
                        application.registerActivityLifecycleCallbacks(instance)
                    }
                }
            }
        }

        private var instance: ActivityListManager? = null

        fun getInstance(): ActivityListManager{
            if (null == instance){
                throw IllegalStateException("ActivityManager must be initialize before use it")
            }else{
                return instance!!
            }
        }
    }

    /**
     * Returns the newest created activity not yet destroyed, which need not be the resumed one;
     * throws when the list is empty.
     */
    fun getTopActivity(): Activity{
        if (activityList.isEmpty()){
            throw IllegalStateException("ActivityManager's activityList is empty")
        }else{
            return activityList.last()
        }
    }
}

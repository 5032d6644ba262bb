/*
 * Keeps user profile info in a process-wide singleton backed by an in-memory map and the
 * RCChatUserDb table. init loads the stored rows in a coroutine. getUserInfo answers from the map
 * at once and, on a miss, starts a server fetch. A fetch result is written to the map and database
 * and posted as a sticky EventBus event. The list form of updateUserInfo writes only to the
 * database, while the single form fills the map for unknown ids or persists changed name and
 * photo.
 */
package com.ym.chat

import android.text.TextUtils
import com.ym.base.bean.RCCertAttrBean
import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.http.BaseBean
import com.ym.base.http.HttpCallback
import com.ym.base.http.HttpClient
import com.ym.base.http.RCResponse
import com.ym.base.http.RCResponseErrorInfo
import com.ym.chat.bean.RCChatUserInfoBean
import com.ym.chat.bean.ServiceUserDetailBean
import com.ym.chat.db.user.RCChatUserDb
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class RCIMUserInfoManagerV2 {

    companion object {
        /**
         * Eagerly created single instance; get() always returns this same object.
         */
        private val mInstance = RCIMUserInfoManagerV2()
        fun get() = mInstance
    }

    //用户信息的内存缓存,init时从数据库加载
    private val mCache: HashMap<String, RCChatUserInfoBean?> = HashMap()
    /**
     * Ids with a fetch in flight. Each id is added before the request and removed in both
     * onSuccess and onFail, so a failed fetch can be retried by a later lookup.
     */
    private var mAsyncUserId = HashSet<String>()

    fun init() {
        GlobalScope.launch {
            val rows = RCChatUserDb.get().loadAll()
            synchronized(mCache) {
                for ((id, bean) in rows) {
                    // Only ids without a non-null entry are filled, so data written by a fetch
                    // that finished before the load is kept.
                    if (mCache[id] == null) mCache[id] = bean
                }
            }
        }
    }

    fun getUserInfo(userId: String?): RCChatUserInfoBean? {
        if (userId == null) {
            // A null id yields a placeholder with an empty id rather than null.
            return RCChatUserInfoBean("")
        }
        val cache = synchronized(mCache) { mCache[userId] }
        asyncUserInfoIfNecessary(userId, cache)
        // On a miss the caller gets a fresh placeholder holding only the id; the fetched data
        // arrives later through the map and the sticky event.
        return cache ?: RCChatUserInfoBean(userId)
    }

    private fun asyncUserInfoIfNecessary(userId: String, cache: RCChatUserInfoBean?) {
        // A cached non-null bean never triggers a fetch, and an id already pending does not start
        // a second request.
        if (cache == null && !mAsyncUserId.contains(userId)) {
            mAsyncUserId.add(userId)
            asyncUserInfo(userId)
        }
    }

    fun getBaseUserInfo(userId: String): RCOtherUserInfo? {
        val rcChatUserInfoBean = getUserInfo(userId)
        return if (rcChatUserInfoBean != null) {
            val rcOtherUserInfo = RCOtherUserInfo()
            rcOtherUserInfo.user_id = rcChatUserInfoBean.user_id
            rcOtherUserInfo.user_name = rcChatUserInfoBean.userName
            rcOtherUserInfo.user_type = rcChatUserInfoBean.userType
            rcOtherUserInfo.user_photo = rcChatUserInfoBean.userPhoto
            // cert_attr and cert_tag are copied only when present and are otherwise left unset on
            // the result.
            if (rcChatUserInfoBean.certAttr != null) {
                val rcCertAttrBean = RCCertAttrBean()
                rcCertAttrBean.img_url = rcChatUserInfoBean.certAttr?.imgUrl
                rcCertAttrBean.tag_id = rcChatUserInfoBean.certAttr?.tag_id
                rcOtherUserInfo.cert_attr = rcCertAttrBean
            }

            if (rcChatUserInfoBean.certTag != null) {
                val rcCertAttrBean = RCCertAttrBean()
                rcCertAttrBean.tag_id = rcChatUserInfoBean.certTag?.tag_id
                rcCertAttrBean.tag_name = rcChatUserInfoBean.certTag?.tag_name
                rcOtherUserInfo.cert_tag = rcCertAttrBean
            }
            rcOtherUserInfo
        } else {
            null
        }

    }

    private fun asyncUserInfo(userId: String) {
        val client = HttpClient.create(ChatApiServer::class.java)
        val httpRequest = client.getUserInfoById(userId)
        httpRequest.enqueue(object : HttpCallback<ServiceUserDetailBean>() {
            override fun onSuccess(entity: BaseBean<ServiceUserDetailBean>?, response: RCResponse?) {
                mAsyncUserId.remove(userId)
                val userBean = entity?.data?.obtainChatUserInfo()
                // A response without data stores null under the id, so the next getUserInfo for it
                // reads a miss and fetches again.
                synchronized(mCache) { mCache[userId] = userBean }
                userBean?.let {
                    RCChatUserDb.get().insertOrUpdateSingle(it)
                }

                // Posted as sticky, so a subscriber that registers after the post still receives
                // the latest bean.
                userBean?.let { EventBus.getDefault().postSticky(it) }
            }

            override fun onFail(info: RCResponseErrorInfo?) {
                super.onFail(info)
                mAsyncUserId.remove(userId)
            }
        })
    }



    fun updateUserInfo(list: List<RCOtherUserInfo>) {
      val beanList =  ArrayList<RCChatUserInfoBean>()
        for (userInfo in list) {
         // Each entry is converted and written in one batch to the database; mCache is not changed
         // here.
         val bean =  ServiceUserDetailBean.transformUserBean(userInfo)
            beanList.add(bean)
        }
        RCChatUserDb.get().insertOrUpdateArrays(beanList)
    }

    fun updateUserInfo(userId: String, userName: String, userAvatar: String, type: String) {
        val userBean = synchronized(mCache) { mCache[userId] }

        // An unknown id gets a bean built from the given fields at once and then a full server
        // fetch.
        if (userBean == null) {
            val newBean = RCChatUserInfoBean()
            newBean.user_id = userId
            newBean.userName = userName
            newBean.userPhoto = userAvatar
            newBean.userType = type
            synchronized(mCache) { mCache[userId] = newBean }
            // 传入的是原缓存(null),从而触发从服务器拉取完整信息
            asyncUserInfoIfNecessary(userId, userBean)
        }

        // An existing entry is changed in place and persisted only when the name or photo differs;
        // for example, the same name with a new avatar URL still triggers the write. The type
        // argument is not applied on this path.
        if (userBean != null && !(TextUtils.equals(userBean.userName, userName)
                    && TextUtils.equals(userBean.userPhoto, userAvatar))
        ) {
            userBean?.userName = userName
            userBean?.userPhoto = userAvatar
            RCChatUserDb.get().insertOrUpdateSingle(userBean)
        }

    }
}

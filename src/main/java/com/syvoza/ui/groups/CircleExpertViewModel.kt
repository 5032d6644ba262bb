/*
 * Holds the observable channels for the circle and expert screens, one lazily created
 * MutableLiveData per request outcome, mostly as a success holder paired with a failure holder
 * that carries error info. The class has no methods and sets no values itself; other code posts
 * results into these fields, and observers of the same ViewModel instance react to them. Because
 * of `by lazy`, each field is created on first access, so a poster and an observer share one
 * object whichever of them touches it first.
 */
package com.syvoza.ui.groups

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvoza.bean.FeedBean
import com.syvoza.bean.circle_expert.CircleBean
import com.syvoza.bean.circle_expert.CircleFollowedSateBean
import com.syvoza.bean.circle_expert.ExpertAuthRequestBean
import com.syvoza.bean.circle_expert.ExpertAuthTypeBean
import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.BaseBean
import com.ym.base.http.RCResponseErrorInfo

/**
 * As a ViewModel, one instance outlives configuration changes of its owner, so values already
 * posted stay available to observers that subscribe again.
 */
class CircleExpertViewModel : ViewModel() {

    // 展示圈友默认界面的数据
    val circleListMyJoinedSucLiveData by lazy { MutableLiveData<ArrayHttpRequestSuccessCall<CircleBean>>() }
    /**
     * Failure side of the joined-circle list request; it is a separate object from the success
     * holder, so an observer has to watch both to see every outcome.
     */
    val circleListMyJoinedFailedLiveData by lazy { MutableLiveData<ArrayHttpRequestFailCall>() }

    // 圈子界面，获取全部圈子数据成功
    val circleListTopAllSucLiveData by lazy { MutableLiveData<ArrayHttpRequestSuccessCall<CircleBean>>() }
    /**
     * Failure counterpart for the all-circles list request.
     */
    val circleListTopAllFailedLiveData by lazy { MutableLiveData<ArrayHttpRequestFailCall>() }

    // 圈子界面获取热门圈子
    val circleListTopSucLiveData by lazy { MutableLiveData<ArrayHttpRequestSuccessCall<CircleBean>>() }
    /**
     * Failure counterpart for the hot-circles list request.
     */
    val circleListTopFailedLiveData by lazy { MutableLiveData<ArrayHttpRequestFailCall>() }

    //圈子关注状态改变成功，RC_网络数据类型
    val followCircleSucLiveData by lazy { MutableLiveData<BaseBean<CircleFollowedSateBean>>() }

    // 圈子关注状态改变成功（全部圈子）及失败
    val followCircleSucLiveData_All by lazy { MutableLiveData<BaseBean<CircleFollowedSateBean>>() }
    /**
     * Follow-change failures are split the same way as the successes; this one pairs with
     * followCircleSucLiveData.
     */
    val followCircleLiveDataFail by lazy { MutableLiveData<RCResponseErrorInfo>() }
    /**
     * Pairs with followCircleSucLiveData_All, so the all-circles list only receives the failures
     * meant for it.
     */
    val followCircleLiveDataFail_All by lazy { MutableLiveData<RCResponseErrorInfo>() }

    // 通知刷新列表的修改关注状态想关LiveData
    val refleshMyJoinedCirCleListLiveData by lazy {
        // The payload is a bare String, not list data, so it signals a refresh rather than
        // supplying rows.
        MutableLiveData<String>()
    }

    /**
     * --------------------------专家-----------------------------------------
     */


    /**
     * 专家页面-我的专家
     */
    val expertTestSucLiveData by lazy { MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>>() }
    /**
     * Failure counterpart of expertTestSucLiveData, whose success type carries FeedBean items
     * rather than RCOtherUserInfo.
     */
    val expertTestFailedLiveData by lazy { MutableLiveData<ArrayHttpRequestFailCall>() }

    /**
     * 推荐专家请求成功
     */
    val expertListAllSucLiveData by lazy { MutableLiveData<ArrayHttpRequestSuccessCall<RCOtherUserInfo>>() }

    /**
     * 推荐专家请求失败
     */
    val expertListAllFailedLiveData by lazy { MutableLiveData<ArrayHttpRequestFailCall>() }


    /**
     * 点击底部按钮，【申请成为专家】请求成功
     */
    val expertAuthRequestSucLiveData by lazy { MutableLiveData<BaseBean<ExpertAuthRequestBean>>() }

    /**
     * 点击底部按钮，【申请成为专家】请求失败
     */
    val expertAuthRequestLiveDataFail by lazy { MutableLiveData<RCResponseErrorInfo>() }

    /**
     * 专家列表页面-获取专家认证各个类型的名称和id返回
     */
    val expertAuthTypeSucLiveData by lazy { MutableLiveData<BaseBean<MutableList<ExpertAuthTypeBean>>>() }

    /**
     * 专家-认证申请页面-请求提交认证申请-申请结果-成功
     */
    val mExpertAuthCommitSucLiveData by lazy { MutableLiveData<BaseBean<Any>>() }


    /**
     * 专家-认证申请页面-请求提交认证申请-申请结果-失败
     */
    val mExpertAuthCommitFailLiveData by lazy { MutableLiveData<RCResponseErrorInfo>() }


    /**
     * 专家-认证申请页面-请求提交认证申请成功后，通知【专家列表界面】刷新本地用户信息缓存
     */
    val mExpertAuthResultCallbackLiveData by lazy { MutableLiveData<Boolean>() }


    /**
     * 圈子Fragment->全部类型布局的item（关注发生变化）LiveData
     */
    val refleshCircleAllItemFollowedStateChangeLiveData by lazy { MutableLiveData<CircleFollowedSateBean>() }


    /**
     * 圈子Fragment->热门类型布局的item（关注发生变化）LiveData
     */
    val refleshCircleTopItemFollowedStateChangeLiveData by lazy { MutableLiveData<CircleFollowedSateBean>() }

    /**
     * 全部圈子和热门圈子改变了关注状态后
     * 需要通知刷新对应的圈子item
     */
    val refleshCircleTopAndAllItemFollowedStateChangeLiveData by lazy { MutableLiveData<CircleFollowedSateBean>() }


}

/*
 * Wraps the app's HTTP calls for fans, classify banners, comments and the follow/like/collect
 * toggles, and hands results back by posting to LiveData objects supplied by the caller. Paged
 * list requests put page number and count into the query map and also pass them to an
 * ArrayHttpRequestCallback, which splits the outcome into success and fail calls. The three change
 * methods share one sequence: reject null, send to login when logged out, pick the request from
 * the current state, then toggle the local state at once and optionally toast. Their int result is
 * read through isChangeSuccess.
 */
package com.syvoza.ui.common;

import android.util.Pair;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.CommentBean;
import com.syvoza.bean.CommentReplyDetailBean;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.tools.SpCacheHelper;
import com.syvoza.ui.BannerModelManager;
import com.ym.base.IChangeCollectionState;
import com.ym.base.IChangeFocusState;
import com.ym.base.IChangeStarState;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.ApiService;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.user.RCUserClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonModelManager extends BannerModelManager {
    /**
     * Result codes of the change methods: -1 when the object is null, 0 when the user was logged
     * out and the login screen was opened, and 1 when a request was sent and the local state
     * toggled.
     */
    private static final int CHANGE_STATE_FAIL_NULL_OBJECT = -1;
    private static final int CHANGE_STATE_FAIL_UN_LOGIN = 0;
    private static final int CHANGE_STATE_SUCCESS = 1;

    /**
     * Restricts an int to the three result codes for lint checks; source retention keeps the
     * annotation out of the class file.
     */
    @IntDef(value = {CHANGE_STATE_FAIL_NULL_OBJECT, CHANGE_STATE_FAIL_UN_LOGIN, CHANGE_STATE_SUCCESS})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ChangeStateResult {
    }

    /**
     * Loads one page of fans for userId. The success callback is null-checked as well as the
     * optional fail callback, so a caller may pass null for either.
     */
    void getUserFans(MutableLiveData<ArrayHttpRequestSuccessCall<RCOtherUserInfo>> successCallback
            , @Nullable MutableLiveData<ArrayHttpRequestFailCall> failCallback
            , String userId, int pageNumber, int pageCount) {
        Map<String, String> param = new HashMap<>();
        setPageNumberAndPageCount(param, pageNumber, pageCount);
        param.put("user_id", userId);
        HttpClient.create(CommonApiService.class)
                .getFans(param)
                .enqueue(new ArrayHttpRequestCallback<RCOtherUserInfo>(pageNumber, pageCount) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<RCOtherUserInfo> resultData) {
                        if (successCallback != null) {
                            // postValue is used because the response may arrive off the main
                            // thread; LiveData delivers the latest posted value on the main
                            // thread.
                            successCallback.postValue(resultData);
                        }
                    }

                    @Override
                    protected void onArrayFail(ArrayHttpRequestFailCall failCall) {
                        // The base failure handling runs first, and the failure is forwarded only
                        // when a fail callback was supplied.
                        super.onArrayFail(failCall);
                        if (failCallback != null) {
                            failCallback.postValue(failCall);
                        }
                    }
                });
    }

    /**
     * getAllClassifyBanner : 分类热门的banner图，先返回缓存，缓存为空时返回网络数据
     *
     * @param returnCallback banner数据回调
     */
    void getAllClassifyBanner(MutableLiveData<List<HomeBannerBean>> returnCallback) {
        // Banners cached under "classify_hot" are read first so the screen can show them before
        // the network answers.
        List<HomeBannerBean> oldBanner = SpCacheHelper.Companion.get().getBannerById("classify_hot", HomeBannerBean.class);
        boolean isEmpty = CheckUtils.isEmpty(oldBanner);
        if (!isEmpty) {
            returnCallback.postValue(oldBanner);
        }
        HttpClient.create(CommonApiService.class)
                .getBanner(getBannerParam("classify_hot"))
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> resultData, RCResponse rawResponse) {
                        // isEmpty was captured before the request, so network data is posted only
                        // when there was no cache. Example: a cache of 3 banners is posted at
                        // once, and the fresh list from this response is only saved for next time.
                        if (isEmpty) {
                            returnCallback.postValue(resultData.getData());
                        }
                        // The cache is overwritten on every success, so the next call starts from
                        // the latest server list.
                        SpCacheHelper.Companion.get().saveBannerById(JsonUtil.toJsonString(resultData.getData()), "classify_hot");
                    }
                });
    }

    /**
     * 修改关注状态【在此方法，修改关注状态及toast】, 若修改之前未登录则跳转至登录界面
     *
     * @param stateChange 改变关注状态的对象
     * @return 1 : 已登录, 改变了状态 | 0 : 未登录, 跳转至登录页面 | -1 : 对象为空
     */
    @UiThread
    public int changeFocus(IChangeFocusState stateChange, boolean showToast) {
        if (stateChange == null) {
            return CHANGE_STATE_FAIL_NULL_OBJECT;
        }
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin();
            return CHANGE_STATE_FAIL_UN_LOGIN;
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("focus_type", stateChange.obtainFocusType());
        paramMap.put(stateChange.obtainIdParamKey(), stateChange.obtainChangeStateId());

        // The current state decides the request: already following sends cancelFocus, otherwise
        // createFocus.
        if (stateChange.obtainFocusState()) {
            HttpClient.create(ApiService.class)
                    .cancelFocus(paramMap)
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        } else {
            HttpClient.create(ApiService.class)
                    .createFocus(paramMap)
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        }
        // The state is toggled right after enqueueing, without waiting for the response, so the UI
        // changes at once whatever the request's outcome.
        stateChange.toggleFocusState();
        if(showToast) {
            // The toast reads the state after the toggle: a follow that started as false is now
            // true and gets the follow-success text.
            ToastUtil.showToast(stateChange.obtainFocusState() ? "关注成功！" : "取消关注成功");
        }
        return CHANGE_STATE_SUCCESS;
    }

    /**
     * 改变点赞状态, 若修改之前未登录则跳转至登录界面
     *
     * @param changeable 改变状态
     * @return 1 : 已登录, 改变了状态 | 0 : 未登录, 跳转至登录页面 | -1 : 对象为空
     */
    @UiThread
    public int changeStarState(IChangeStarState changeable, boolean showToast) {
        if (changeable == null) {
            return CHANGE_STATE_FAIL_NULL_OBJECT;
        }
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin();
            return CHANGE_STATE_FAIL_UN_LOGIN;
        }
        // The state is captured before the toggle, so the toast below uses the old value: true
        // means it was liked, so unstar is sent and the cancel text shown.
        boolean state = changeable.obtainStarState();
        if (state) {
            HttpClient.create(ApiService.class)
                    .unstar(changeable.obtainChangeStateId(), changeable.obtainChangeType())
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        } else {
            HttpClient.create(ApiService.class)
                    .star(changeable.obtainChangeStateId(), changeable.obtainChangeType())
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        }

        // Toggled without waiting for the request, as in changeFocus.
        changeable.toggleStarState();
        if(showToast) {
            ToastUtil.showToast(state ? "取消点赞" : "点赞成功");
        }
        return CHANGE_STATE_SUCCESS;
    }

    /**
     * 改变收藏状态, 若修改之前未登录则跳转至登录界面
     *
     * @param changeable 改变收藏状态的接口
     * @return 改变收藏状态的结果
     */
    @UiThread
    public int changeCollection(IChangeCollectionState changeable, boolean showToast) {
        if (changeable == null) {
            return CHANGE_STATE_FAIL_NULL_OBJECT;
        }
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin();
            return CHANGE_STATE_FAIL_UN_LOGIN;
        }

        // Same order as changeStarState: the old state picks unCollection or collection and later
        // picks the toast text.
        boolean state = changeable.obtainCollectionState();
        if (state) {
            HttpClient.create(ApiService.class)
                    .unCollection(changeable.obtainChangeStateId(), changeable.obtainChangeType())
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        } else {
            HttpClient.create(ApiService.class)
                    .collection(changeable.obtainChangeStateId(), changeable.obtainChangeType())
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        }
        changeable.toggleCollectionState();
        if(showToast) {
            ToastUtil.showToast(state ? "取消收藏" : "收藏成功");
        }
        return CHANGE_STATE_SUCCESS;
    }

    /**
     * 获取评论回复
     *
     * @param successCallback 成功回调
     * @param failCallback    失败回调
     * @param pageNumber      page
     * @param pageCount       count
     */
    public void getCommentReply(final MutableLiveData<ArrayHttpRequestSuccessCall<CommentReplyDetailBean>> successCallback
            , @Nullable final MutableLiveData<ArrayHttpRequestFailCall> failCallback
            , int pageNumber
            , int pageCount
            , Map<String, String> paramMap) {
        // The caller's map is copied so adding the page keys does not change it.
        Map<String, String> param = new HashMap<>(paramMap);
        setPageNumberAndPageCount(param, pageNumber, pageCount);
        HttpClient.create(CommonApiService.class)
                .getCommentReply(param)
                .enqueue(new ArrayHttpRequestCallback<CommentReplyDetailBean>(pageNumber, pageCount) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<CommentReplyDetailBean> resultData) {
                        successCallback.postValue(resultData);
                    }

                    @Override
                    protected void onArrayFail(ArrayHttpRequestFailCall failCall) {
                        // Base failure handling runs before the optional fail callback is posted.
                        super.onArrayFail(failCall);
                        if (failCallback != null) {
                            failCallback.postValue(failCall);
                        }
                    }
                });
    }

    /**
     * Fetches one comment by id and posts its data; only success is handled here, so the LiveData
     * is left unchanged when the request fails.
     */
    public void getCommentDetail(MutableLiveData<CommentBean> return_result, String id) {
        HttpClient.create(CommonApiService.class)
                .getCommentDetail(id)
                .enqueue(new HttpCallback<CommentBean>() {
                    @Override
                    public void onSuccess(BaseBean<CommentBean> resultData, RCResponse rawResponse) {
                        return_result.postValue(resultData.getData());
                    }
                });
    }

    /**
     * 查询评论
     *
     * @param return_result 评论数量及列表回调
     * @param activityId    关联id
     * @param type          关联类型
     */
    public void getComments(MutableLiveData<Pair<Integer, List<CommentBean>>> return_result, String activityId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("relation_id", activityId);
        map.put("relation_type", type);

        HttpClient.create(CommonApiService.class)
                .getComments(map)
                .enqueue(new HttpCallback<List<CommentBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<CommentBean>> resultData, RCResponse rawResponse) {
                        // The count is the size of the list in this response, not a separate
                        // total; 5 returned comments give Pair(5, list).
                        Pair<Integer, List<CommentBean>> countAndList = new Pair<>(resultData.getData().size(), resultData.getData());
                        return_result.postValue(countAndList);
                    }
                });
    }

    /**
     * Only code 1 counts as success; both 0 (logged out) and -1 (null object) return false.
     */
    public static boolean isChangeSuccess(int state) {
        return state == CHANGE_STATE_SUCCESS;
    }
}

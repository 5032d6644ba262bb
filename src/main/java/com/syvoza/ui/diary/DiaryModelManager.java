/*
 * Sends the diary-related HTTP requests and passes each result back through a MutableLiveData that
 * the caller supplies. Every call is queued; the callback puts its result in with postValue, which
 * is safe from a background thread. Only getCast also sends failures on, into a second LiveData;
 * the other fetches post on success alone. The star and collection toggles check login first and
 * send a request that has no result handling.
 */
package com.syvoza.ui.diary;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.CommentBean;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.ProductBean;
import com.ym.base.BaseControlCenter;
import com.ym.base.BaseModuelManager;
import com.ym.base.http.ApiService;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.user.RCUserClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DiaryModelManager extends BaseModuelManager {
    /**
     * A single instance is created eagerly, and the private constructor keeps it the only one.
     */
    private static DiaryModelManager mInstance = new DiaryModelManager();

    public static DiaryModelManager get() {
        return mInstance;
    }

    private DiaryModelManager() {

    }

    public void getDiary(final MutableLiveData<DiaryBean> success, String diaryId) {
        HttpClient.create(DiaryApiService.class)
                .getDiaryDetail(diaryId)
                .enqueue(new HttpCallback<DiaryBean>() {
                    @Override
                    public void onSuccess(BaseBean<DiaryBean> result, RCResponse response) {
                        success.postValue(result.getData());
                    }
                });
    }

    /**
     * Loads up to 100 entries of one diary group in a single page, ordered by diary_date. sortBy
     * defaults to "desc" when it is empty or null.
     */
    public void getDiaries(final MutableLiveData<List<DiaryBean>> success, String diaryId, String sortBy) {
        WeakHashMap<String, String> param = new WeakHashMap<>();
        param.put("diary_group_id", diaryId);
        param.put("sort", "diary_date");
        if (TextUtils.isEmpty(sortBy)) {
            param.put("sortBy", "desc");
        } else {
            param.put("sortBy", sortBy);
        }
        setPageNumberAndPageCount(param, 1, 100);
        HttpClient.create(DiaryApiService.class)
                .getDiaries(param)
                .enqueue(new HttpCallback<List<DiaryBean>>() {

                    @Override
                    public void onSuccess(BaseBean<List<DiaryBean>> result, RCResponse response) {
                        success.postValue(result.getData());
                    }
                });
    }


    /**
     * page is sent only when it is positive; for 0 or below the key is left out. The raw result is
     * wrapped in an ArrayHttpRequestSuccessCall, so observers get the same type as the paged
     * lists.
     */
    public void getDiaryList(final MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> success, String diaryId, int page) {
        WeakHashMap<String, String> param = new WeakHashMap<>();
        param.put("diary_group_id", diaryId);
        param.put("sort", "diary_date");
        param.put("sortBy", "desc");
        if (page > 0) {
            param.put("page", "" + page);
        }
        HttpClient.create(DiaryApiService.class)
                .getDiaries(param)
                .enqueue(new HttpCallback<List<DiaryBean>>() {

                    @Override
                    public void onSuccess(BaseBean<List<DiaryBean>> result, RCResponse response) {

                        ArrayHttpRequestSuccessCall<DiaryBean> callSuccess = new ArrayHttpRequestSuccessCall<>();
                        callSuccess.setBase(result);

                        success.postValue(callSuccess);
                    }
                });
    }


    /**
     * The caller's filters are copied, so the shared map never gets paging keys. For example, page
     * 2 with pageCount 20 adds page="2" and per_page="20".
     */
    void getCast(MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, Map<String, String> params, int page, int pageCount) {
        final Map<String, String> paramsNew = new HashMap<>(params);
        paramsNew.put("page", String.valueOf(page));
        paramsNew.put("per_page", String.valueOf(pageCount));
        HttpClient.create(DiaryApiService.class)
                .getCase(paramsNew)
                .enqueue(new ArrayHttpRequestCallback<DiaryBean>(page, pageCount) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<DiaryBean> result) {
                        // The result is posted first, and then a browse event is sent with the
                        // diary group id of each diary in the page.
                        success.postValue(result);
                        // 浏览事件
                        EventUtil.sendBrowseEvent(BaseControlCenter.getContext(), "diary-list", result.getBase().getData(), DiaryBean::getDiary_group_id);
                    }

                    @Override
                    protected void onArrayFail(ArrayHttpRequestFailCall result) {
                        // The base failure handling runs before the failure is posted to the
                        // observer.
                        super.onArrayFail(result);
                        fail.postValue(result);
                    }
                });
    }

    public void getComments(MutableLiveData<Pair<Integer, List<CommentBean>>> success, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("relation_id", id);
        params.put("relation_type", "diary-group");
        HttpClient.create(DiaryApiService.class)
                .getComments(params)
                .enqueue(new HttpCallback<List<CommentBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<CommentBean>> result, RCResponse response) {
                        // The first value of the pair is the size of the list in this response.
                        Pair<Integer, List<CommentBean>> pair = new Pair<>(result.getData().size(), result.getData());
                        success.postValue(pair);

                    }
                });
    }

    public void getHospitalHot(MutableLiveData<List<ProductBean>> success, String hospitalId) {
        HttpClient.create(DiaryApiService.class)
                .getHospitalHot(hospitalId)
                .enqueue(new HttpCallback<List<ProductBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ProductBean>> result, RCResponse response) {
                        success.postValue(result.getData());
                    }
                });
    }

    /**
     * Fetches recommended diaries for one diary group page by page; only success is posted.
     */
    public void getRecommend(final MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> call, String diaryId, int page, int pageCount) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("page", String.valueOf(page));
        mapParams.put("per_page", String.valueOf(pageCount));
        mapParams.put("diary_group_id", diaryId);
        HttpClient.create(DiaryApiService.class).getRecommendDiary(mapParams)
                .enqueue(new ArrayHttpRequestCallback<DiaryBean>(page, pageCount) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<DiaryBean> result) {
                        call.postValue(result);
                    }
                });

    }

    /**
     * isStar is the current state, so true sends unstar and false sends star. When the user is not
     * logged in, the login screen opens and false is returned. true means only that the request
     * was queued.
     */
    public boolean changeStarState(boolean isStar, String diaryId) {
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin("{}", RCRouter.LOGIN_TYPE_SELECT);
            return false;
        }
        if (isStar) {
            HttpClient.create(ApiService.class).unstar(diaryId, "diary-group")
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        } else {
            HttpClient.create(ApiService.class).star(diaryId, "diary-group")
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        }
        return true;
    }

    /**
     * Works like changeStarState: isCollected true removes the collection. false is returned, and
     * login opened, when the user is not logged in.
     */
    public boolean changeCollectionState(boolean isCollected, String diaryId) {
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin("{}", RCRouter.LOGIN_TYPE_SELECT);
            return false;
        }
        if (isCollected) {
            HttpClient.create(ApiService.class).unCollection(diaryId, "diary-group").enqueue(HttpCallback.NO_RESULT_DEF);
        } else {
            HttpClient.create(ApiService.class).collection(diaryId, "diary-group").enqueue(HttpCallback.NO_RESULT_DEF);
        }
        return true;
    }

    /**
     * On success, the server's data string is posted and a deletion toast is shown; a service
     * error goes only to the base handling.
     */
    public void delete(MutableLiveData<String> data,String id) {
        HttpClient.create(DiaryApiService.class).delete(id).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> result, RCResponse response) {
                data.postValue(result.getData());
                ToastUtil.showToast("删除成功");
            }

            @Override
            public void onServiceError(BaseBean<String> result, RCResponse response) {
                super.onServiceError(result, response);
            }
        });
    }
}

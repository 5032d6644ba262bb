package com.syvoza.ui.message;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.event.RefreshMsgCountEvent;
import com.syvoza.bean.hospital_doctor.HospitalDetailBean;
import com.syvoza.bean.hospital_doctor.RelationBean;
import com.syvoza.ui.message.bean.RCDiaryParseBean;
import com.syvoza.ui.message.bean.RCProductParseBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.chat.bean.RCCouponBean;
import com.ym.chat.bean.RCIMChatHospitalDiaryBean;
import com.ym.chat.bean.RCIMChatHospitalProductBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Request layer of the message screens. Besides the lists, it keeps the unread counts of the four
 * message entries in msgCountLiveData, which the personal page and the main badge observe.
 */
public class MessageModelManager {

    private static final int PAGE_SIZE = 20;
    private static final int COUPON_PAGE_SIZE = 10;

    private static final MessageModelManager mInstance = new MessageModelManager();

    /** The LiveData that pages passed to getMsgTopFunctionCount: they follow every later change too. */
    private final Set<MutableLiveData<RefreshMsgCountEvent>> mCountFollowers = Collections.newSetFromMap(new WeakHashMap<>());

    private final MutableLiveData<RefreshMsgCountEvent> msgCountLiveData = new MutableLiveData<RefreshMsgCountEvent>() {
        @Override
        public void setValue(RefreshMsgCountEvent value) {
            super.setValue(value);
            // An entry opened or everything read (MainMessageCountManager) also clears the dots of the message tab.
            for (MutableLiveData<RefreshMsgCountEvent> follower : new ArrayList<>(mCountFollowers)) {
                follower.setValue(value);
            }
        }
    };

    public static MessageModelManager get() {
        return mInstance;
    }

    /**
     * Last known unread counts of likes, collections, comments and follows.
     */
    public MutableLiveData<RefreshMsgCountEvent> getMsgCountLiveData() {
        return msgCountLiveData;
    }

    /**
     * Loads the unread counts into msgCountLiveData and, when given, into liveData too, which then
     * follows msgCountLiveData's later changes.
     */
    public void getMsgTopFunctionCount(MutableLiveData<RefreshMsgCountEvent> liveData) {
        if (liveData != null) {
            mCountFollowers.add(liveData);
        }
        HttpClient.create(MessageApiService.class).getMessageCount()
                .enqueue(new HttpCallback<MessageCountBean>() {
                    @Override
                    public void onSuccess(BaseBean<MessageCountBean> base, RCResponse response) {
                        MessageCountBean bean = base.getData();
                        RefreshMsgCountEvent event = new RefreshMsgCountEvent();
                        if (bean != null) {
                            event.setStar(bean.getStar());
                            event.setCollection(bean.getCollection());
                            event.setComment(bean.getComment());
                            event.setAttention(bean.getAttention());
                        }
                        msgCountLiveData.postValue(event);
                    }
                });
    }

    /**
     * Marks every message entry read on the server and zeroes the local counts.
     */
    public void clearUnReadCount() {
        HttpClient.create(MessageApiService.class).clearUnReadMessageCount("all")
                .enqueue(HttpCallback.NO_RESULT_DEF);
        msgCountLiveData.postValue(new RefreshMsgCountEvent());
    }

    /**
     * 我收到的赞
     */
    public void getPraiseList(int page, MutableLiveData<ArrayHttpRequestSuccessCall<RelationBean>> success) {
        HttpClient.create(MessageApiService.class).getPraiseList(pageParam(page))
                .enqueue(new ListCallback(page, success));
    }

    /**
     * 我收到的收藏
     */
    public void getCollectListV2(int page, MutableLiveData<ArrayHttpRequestSuccessCall<RelationBean>> success) {
        HttpClient.create(MessageApiService.class).getCollectListV2(pageParam(page))
                .enqueue(new ListCallback(page, success));
    }

    /**
     * 我收到的评论
     */
    public void getCommentList(int page, MutableLiveData<ArrayHttpRequestSuccessCall<RelationBean>> success) {
        HttpClient.create(MessageApiService.class).getCommentList(pageParam(page))
                .enqueue(new ListCallback(page, success));
    }

    /**
     * 医院聊天：常见问题
     */
    public void getAskMessage(MutableLiveData<List<String>> success) {
        HttpClient.create(MessageApiService.class).getMessageAsk()
                .enqueue(new HttpCallback<List<String>>() {
                    @Override
                    public void onSuccess(BaseBean<List<String>> base, RCResponse response) {
                        success.postValue(base.getData());
                    }
                });
    }

    /**
     * 医院聊天：推荐商品, as the items of a hospital product message.
     */
    public void getImHospitalRecommendProduct(MutableLiveData<List<RCIMChatHospitalProductBean>> success, String hospitalId) {
        HttpClient.create(MessageApiService.class).getHospitalRecommendProduct(hospitalId)
                .enqueue(new HttpCallback<List<ProductBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ProductBean>> base, RCResponse response) {
                        List<RCIMChatHospitalProductBean> items = new ArrayList<>();
                        if (base.getData() != null) {
                            for (ProductBean product : base.getData()) {
                                RCProductParseBean parse = RCProductParseBean.create(product, "", "");
                                RCIMChatHospitalProductBean item = new RCIMChatHospitalProductBean();
                                item.setProductId(parse.getProduct_id());
                                item.setName(parse.getProduct_name());
                                item.setImageThumb(parse.getProduct_image_thumb());
                                item.setPrice(parse.getPrice());
                                items.add(item);
                            }
                        }
                        success.postValue(items);
                    }
                });
    }

    /**
     * 医院聊天：推荐日记, as the items of a hospital diary message. Diaries without an after image
     * can't be shown and are skipped.
     */
    public void getImHospitalRecommendDiary(MutableLiveData<List<RCIMChatHospitalDiaryBean>> success, String hospitalId) {
        HttpClient.create(MessageApiService.class).getHospitalRecommendDiary(hospitalId)
                .enqueue(new HttpCallback<List<DiaryBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<DiaryBean>> base, RCResponse response) {
                        List<RCIMChatHospitalDiaryBean> items = new ArrayList<>();
                        if (base.getData() != null) {
                            for (DiaryBean diary : base.getData()) {
                                if (diary.getAfter_image() == null) {
                                    continue;
                                }
                                RCDiaryParseBean parse = RCDiaryParseBean.create(diary);
                                RCIMChatHospitalDiaryBean item = new RCIMChatHospitalDiaryBean();
                                item.setDiaryGroupId(parse.getDiary_group_id());
                                item.setName(parse.getDiary_content());
                                item.setProjectName(parse.getProduct_project_name());
                                item.setImageThumb(parse.getDiary_image_thumb());
                                items.add(item);
                            }
                        }
                        success.postValue(items);
                    }
                });
    }

    /**
     * 医院聊天：优惠券, one page of COUPON_PAGE_SIZE.
     */
    public void getImHospitalRecommendCoupon(MutableLiveData<List<RCCouponBean>> success, String hospitalId, int page) {
        HttpClient.create(MessageApiService.class).getHospitalRecommendCoupon(hospitalId, page, COUPON_PAGE_SIZE)
                .enqueue(new HttpCallback<List<RCCouponBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<RCCouponBean>> base, RCResponse response) {
                        success.postValue(base.getData());
                    }
                });
    }

    /**
     * 医院聊天：医院信息 of the hospital account userId.
     */
    public void getHospitalUserInfo(MutableLiveData<HospitalDetailBean> success, String userId) {
        HttpClient.create(MessageApiService.class).getHospitalUserInfo(userId)
                .enqueue(new HttpCallback<HospitalDetailBean>() {
                    @Override
                    public void onSuccess(BaseBean<HospitalDetailBean> base, RCResponse response) {
                        success.postValue(base.getData());
                    }
                });
    }

    private Map<String, String> pageParam(int page) {
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        param.put("per_page", String.valueOf(PAGE_SIZE));
        return param;
    }

    private static class ListCallback extends HttpCallback<List<RelationBean>> {
        private final int page;
        private final MutableLiveData<ArrayHttpRequestSuccessCall<RelationBean>> success;

        ListCallback(int page, MutableLiveData<ArrayHttpRequestSuccessCall<RelationBean>> success) {
            this.page = page;
            this.success = success;
        }

        @Override
        public void onSuccess(BaseBean<List<RelationBean>> base, RCResponse response) {
            ArrayHttpRequestSuccessCall<RelationBean> call = new ArrayHttpRequestSuccessCall<>();
            call.setBase(base);
            call.setPageNumber(page);
            success.postValue(call);
        }
    }
}

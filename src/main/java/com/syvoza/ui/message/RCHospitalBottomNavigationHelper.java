/*
 * Builds a row of five hospital actions under the chat input of an RCIMChatFragment. A tap asks
 * MessageModelManager to fill one of five LiveData fields, and the matching observer turns the
 * result into a chat message or shows a toast. The static init is the entry point: load registers
 * lifecycle and fragment callbacks and observes every LiveData with the fragment as owner. userId
 * is null until the fragment callback runs. The hospital detail and the coupon page number are
 * kept between taps.
 */
package com.syvoza.ui.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.hospital_doctor.HospitalDetailBean;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.bean.RCLatLng;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.bean.RCCouponBean;
import com.ym.chat.bean.RCIMChatHospitalDiaryBean;
import com.ym.chat.bean.RCIMChatHospitalProductBean;
import com.ym.chat.message.RCIMMessage;

import java.util.Arrays;
import java.util.List;

public class RCHospitalBottomNavigationHelper implements LifecycleObserver {
    private RCIMChatFragment fragment;
    private RCChatActivity activity;
    /**
     * Each LiveData is filled by a MessageModelManager request and observed in load.
     */
    private MutableLiveData<List<String>> ask = new MutableLiveData<>();
    private MutableLiveData<List<RCIMChatHospitalProductBean>> product = new MutableLiveData<>();
    private MutableLiveData<List<RCIMChatHospitalDiaryBean>> diary = new MutableLiveData<>();
    private MutableLiveData<HospitalDetailBean> user = new MutableLiveData<>();
    private MutableLiveData<List<RCCouponBean>> coupon = new MutableLiveData<>();
    /**
     * Set from the fragment's hook conversation id in the fragment callback; a tap before that
     * callback sends null.
     */
    private String userId;
    /**
     * Guards against adding the buttons twice if the fragment callback fires more than once.
     */
    private boolean isInit = false;

    /**
     * Parallel to listeners: index i's label gets listener i, so the two orders must match. For
     * example, index 2, the coupon label, pairs with CouponListener.
     */
    private List<String> data = Arrays.asList("我要提问", "本院商品", "本院优惠", "本院日记", "本院位置");
    private List<View.OnClickListener> listeners = Arrays.asList(
            new AskListener(),
            new ProductListener(),
            new CouponListener(),
            new DiaryListener(),
            new LocationListener()
    );

    /**
     * Caches the last hospital detail so that later location taps skip the request.
     */
    private HospitalDetailBean info;
    /**
     * Starts at 1 and moves forward only after a non-empty coupon page.
     */
    private int mCouponPageNumber = 1;

    private RCHospitalBottomNavigationHelper(RCIMChatFragment fragment, RCChatActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    private void load() {
        // Removing before adding keeps this helper registered only once, even if load runs again.
        fragment.getLifecycle().removeObserver(this);
        fragment.getLifecycle().addObserver(this);
        // The view is built before userId is set; listeners read userId only when clicked.
        fragment.registerFragmentCallback(() -> {
            initView();
            userId = fragment.getHookConversationId();
        });

        // With the fragment as LifecycleOwner, results are delivered only while it is active, and
        // observers are dropped when it is destroyed.
        ask.observe(fragment, this::onAskSuccess);
        product.observe(fragment, this::onProductSuccess);
        diary.observe(fragment, this::onDiarySuccess);
        user.observe(fragment, this::onUserSuccess);
        coupon.observe(fragment, this::onCouponSuccess);
    }

    private void initView() {
        if (!isInit) {
            ViewGroup bottomExtendGroupView = fragment.getBottomExtendGroupView();
            // Clears whatever the bottom extend group already holds before inflating the bar.
            bottomExtendGroupView.removeAllViews();

            // With attachToRoot true, inflate returns the group itself, so the lookup below
            // searches the whole group.
            View view = fragment.getLayoutInflater()
                    .inflate(R.layout.rc_app_chat_bottom_hospital_navigation, bottomExtendGroupView, true);

            ViewGroup itemGroup = view.findViewById(R.id.item_group_view);

            for (int i = 0; i < data.size(); i++) {
                // Inflating with a null parent means the item root's layout_ attributes are not
                // applied.
                View itemView = fragment.getLayoutInflater()
                        .inflate(R.layout.rc_app_adapter_chat_bottom_hospital_navigation_item, null);
                TextView textView = itemView.findViewById(R.id.tv_content);
                textView.setText(data.get(i));
                textView.setOnClickListener(listeners.get(i));
                itemGroup.addView(itemView);
            }
            isInit = true;
        }
    }

    /**
     * @param fragment fragment
     * @param activity activity
     */
    public static void init(RCIMChatFragment fragment, RCChatActivity activity) {
        // The helper is not stored; the lifecycle, callback and LiveData registrations keep it
        // referenced.
        new RCHospitalBottomNavigationHelper(fragment, activity)
                .load();
    }

    /**
     * 提问 成功回调
     *
     * @param list list
     */
    private void onAskSuccess(List<String> list) {
        RCIMMessage message = RCIMMessage.createSendHospitalAskMessage(fragment.getRealConversationId(), fragment.getHookConversationId(), list);
        fragment.getSendMessage().sendCurrentPageMessage(message);
    }

    /**
     * 商品 成功回调
     *
     * @param data data
     */
    private void onProductSuccess(List<RCIMChatHospitalProductBean> data) {
        // A null or empty list shows a "no more services" toast instead of a message.
        if (CheckUtils.isEmpty(data)) {
            ToastUtil.showToast(fragment.getContext(), "没有更多服务了");
        } else {
            RCIMMessage message = RCIMMessage.createSendHospitalProductMessage(fragment.getRealConversationId(), fragment.getHookConversationId(), data);
            fragment.getSendMessage().sendLocalMessage(message);
        }
    }

    /**
     * 日记 成功回调
     *
     * @param data data
     */
    private void onDiarySuccess(List<RCIMChatHospitalDiaryBean> data) {
        if (CheckUtils.isEmpty(data)) {
            ToastUtil.showToast(fragment.getContext(), "没有更多服务了");
        } else {
            RCIMMessage message = RCIMMessage.createSendHospitalDiaryMessage(fragment.getRealConversationId(), fragment.getHookConversationId(), data);
            fragment.getSendMessage().sendLocalMessage(message);
        }
    }

    /**
     * 位置 成功回调
     *
     * @param data data
     */
    private void onUserSuccess(HospitalDetailBean data) {
        // Stored even when incomplete: a null result makes the next tap fetch again, but a
        // non-null result without coordinates is reused and only shows the toast again.
        info = data;
        if (data == null
                || data.getUser_attributes() == null
                || data.getUser_attributes().getUser_coord() == null
        ) {
            ToastUtil.showToast(fragment.getContext(), "没有更多服务了");
        } else {
            RCLatLng latLng = data.getUser_attributes().getUser_coord();
            RCIMMessage message = RCIMMessage.createHospitalLocationMessage(
                    fragment.getRealConversationId(),
                    fragment.getHookConversationId(),
                    latLng.getLatitude(),
                    latLng.getLongitude(),
                    data.getUser_attributes().getUser_address(),
                    data.getUser_name()
            );
            fragment.getSendMessage().sendLocalMessage(message);
        }
    }

    private void onCouponSuccess(List<RCCouponBean> data) {
        if (CheckUtils.isEmpty(data)) {
            ToastUtil.showToast(fragment.getContext(), "暂无更多可领取优惠券");
        } else {
            // An empty page leaves the number unchanged, so the next tap asks for the same page.
            // Example: pages 1 and 2 come back full, so the third tap requests page 3.
            mCouponPageNumber++;
            RCIMMessage message = RCIMMessage.createSendHospitalCouponMessage(fragment.getRealConversationId(),
                    fragment.getHookConversationId(), data);
            fragment.getSendMessage().sendLocalMessage(message);
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    /**
     * Binds a navigation label into the same item layout that initView inflates by hand.
     */
    public class Adapter extends RCBaseQuickAdapter<String, BaseViewHolder> {

        public Adapter() {
            super(R.layout.rc_app_adapter_chat_bottom_hospital_navigation_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_content, item);
        }
    }

    public class AskListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MessageModelManager.get().getAskMessage(ask);
        }
    }

    public class ProductListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MessageModelManager.get().getImHospitalRecommendProduct(product, userId);
        }
    }

    public class CouponListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Sends the current page number, which onCouponSuccess advances.
            MessageModelManager.get().getImHospitalRecommendCoupon(coupon, userId, mCouponPageNumber);
        }
    }

    public class DiaryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MessageModelManager.get().getImHospitalRecommendDiary(diary, userId);
        }
    }

    public class LocationListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Reuses the cached detail, whether or not it has coordinates.
            if (info != null) {
                onUserSuccess(info);
            } else {
                MessageModelManager.get().getHospitalUserInfo(user, userId);
            }
        }
    }
}

/*
 * Models an instant-messaging message on top of Hyphenate EMMessage and builds outgoing ones. Each
 * static factory creates an EMMessage, wraps it in RCIMMessageEaseUiWrapper, sets the type and a
 * matching RCIM body, records the real conversation id (plus an intercept id when it differs),
 * marks the message SEND and returns the wrapped RCIMMessage. Several card factories also store
 * their raw data as an extra through ExtraTypeBean or putExtra. Concrete subclasses supply the
 * storage behind the abstract extra accessors. Status events go through one forwarder that is
 * always present and relays them to a softly held listener.
 */
package com.ym.chat.message;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.ym.base.tools.json.JsonUtil;
import com.ym.chat.bean.ExtraTypeBean;
import com.ym.chat.bean.RCCouponBean;
import com.ym.chat.bean.RCIMChatHospitalDiaryBean;
import com.ym.chat.bean.RCIMChatHospitalProductBean;
import com.ym.chat.hx.RCIMMessageEaseUiWrapper;
import com.ym.chat.message.body.RCIMHelloTextMessageBody;
import com.ym.chat.message.body.RCIMImageMessageBody;
import com.ym.chat.message.body.RCIMMessageBody;
import com.ym.chat.message.body.RCIMMessageHospitalAskBody;
import com.ym.chat.message.body.RCIMMessageHospitalBody;
import com.ym.chat.message.body.RCIMMessageHospitalCouponBody;
import com.ym.chat.message.body.RCIMMessageHospitalDiaryBody;
import com.ym.chat.message.body.RCIMMessageHospitalLocationBody;
import com.ym.chat.message.body.RCIMMessageHospitalProductBody;
import com.ym.chat.message.body.RCIMTextMessageBody;
import com.ym.chat.message.body.RCIMVoiceMessageBody;
import com.ym.chat.tools.ExtraTypeControl;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 即时通信消息
 */
public abstract class RCIMMessage {

    /**
     * 消息类型
     */
    public enum Type {
        /**
         * 文本类型
         */
        TXT(1),
        /**
         * 图片类型
         */
        IMAGE(2),
        /**
         * 语音
         */
        VOICE(3),
        /**
         * 商品
         */
        PRODUCT(4, "product"),
        /**
         * 医院
         */
        HOSPITAL(5, "hospital"),
        /**
         * 医生类型
         */
        DOCTOR(6, "doctor"),
        /**
         * 日记
         */
        DIARY(7, "diary_group"),

        /**
         * 咨询，历史消息
         */
        HOSPITAL_ASK(8, "hospital_ask"),
        /**
         * 推荐单品，历史消息
         */
        HOSPITAL_PRODUCTS(9, "hospital_products"),
        /**
         * 推荐日记，历史消息
         */
        HOSPITAL_DIARIES(10, "hospital_diaries"),
        /**
         * 医院优惠券，历史消息
         */
        HOSPITAL_COUPON(11, "local_hospital_coupon"),
        /**
         * 地址，历史消息
         */
        HOSPITAL_LOCATION(12, "hospital_location"),
        /**
         * 自动打招呼消息
         */
        AUTO_HELLO(13),
        /**
         * 优惠券
         */
        COUPON(14, "coupon"),

        /**
         * 系统卡片消息
         * inform
         */
        NOTIFICATION(15, "inform"),

        /**
         * AI肤质测定
         */
        AI_MEASURE_SKIN(16, "ai_measure_skin"),

        /**
         * 未知
         */
        UN_KNOW(-1);

        /**
         * Numeric code of the type: 1 to 16 for the known kinds and -1 for UN_KNOW.
         */
        private int value;
        /**
         * Key string for the extended card types; it stays null for TXT, IMAGE, VOICE, AUTO_HELLO
         * and UN_KNOW, which use the one-argument constructor.
         */
        private String extraType;

        public int getValue() {
            return this.value;
        }

        public String getExtraType() {
            return this.extraType;
        }

        Type(int value, String extraType) {
            this.value = value;
            this.extraType = extraType;
        }

        /**
         * Leaves extraType unset, so getExtraType returns null for these constants.
         */
        Type(int value) {
            this.value = value;
        }
    }

    /**
     * 消息方向
     */
    public enum Direct {
        /**
         * 发送
         */
        SEND(1),
        /**
         * 接收
         */
        RECEIVE(2);

        private int value;

        public int getValue() {
            return this.value;
        }

        Direct(int value) {
            this.value = value;
        }
    }

    /**
     * 消息类接状态
     */
    public enum State {
        /**
         * 创建
         */
        CREATE(1),
        /**
         * 发送中
         */
        IN_PROGRESS(2),
        /**
         * 成功
         */
        SUCCESS(3),
        /**
         * 失败
         */
        FAIL(4);

        /**
         * None of the factories here change the state, so a new message stays at CREATE.
         */
        private int value;

        public int getValue() {
            return this.value;
        }

        State(int value) {
            this.value = value;
        }
    }

    /**
     * id信息
     */
    protected String messageId;
    /**
     * 类型
     */
    protected Type type;
    /**
     * 方向
     */
    protected Direct direct;
    /**
     * 状态
     */
    protected State state = State.CREATE;
    /**
     * 消息主体
     */
    protected RCIMMessageBody body;
    /**
     * 被拦截到的会话id
     */
    private String interceptConversationId;

    /**
     * Returned by conversationId(); every factory sets it from its conversationId argument,
     * whether or not the message was intercepted.
     */
    private String realConversationId;
    /**
     * 是否阅读过
     */
    private boolean isRead;

    /**
     * Held through a SoftReference, so the garbage collector may clear the listener under memory
     * pressure; after that, events are dropped. A caller that needs every event must keep its own
     * strong reference.
     */
    private SoftReference<RCIMMessageCallback> mWeakCallback;

    public RCIMMessageBody body() {
        return body;
    }

    public String getMessageId() {
        return messageId;
    }

    public Type getType() {
        return type;
    }

    public Direct getDirect() {
        return direct;
    }

    public State getState() {
        return state;
    }

    /**
     * The factories call this only when interceptId differs from conversationId under
     * TextUtils.equals, which treats two nulls as equal. For example, ids "a" and "a" leave it
     * null, while "a" and "b" store "b".
     */
    public void setInterceptConversationId(String interceptConversationId) {
        this.interceptConversationId = interceptConversationId;
    }

    public void setRealConversationId(String realConversationId) {
        this.realConversationId = realConversationId;
    }

    public String getInterceptConversationId() {
        return interceptConversationId;
    }

    public String conversationId() {
        return realConversationId;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * False for a new message until setRead is called.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setMessageCallback(RCIMMessageCallback callback) {
        // Replaces any earlier listener; a null argument gives a reference whose get() is null, so
        // events are ignored.
        this.mWeakCallback = new SoftReference<>(callback);
    }

    /**
     * 消息来源
     */
    public enum Source {
        /**
         * hx
         */
        HX(1);

        private int value;

        public int getValue() {
            return this.value;
        }

        Source(int value) {
            this.value = value;
        }
    }

    /**
     * Fixed to HX and has no setter, so getSource always returns HX.
     */
    private Source source = Source.HX;

    public Source getSource() {
        return this.source;
    }

    /**
     * Implemented by the concrete subclass; the hospital card and extended-extra factories call
     * putExtra after building the message, both under the key item_data.
     */
    public abstract void putExtra(String key, String value);

    public abstract void putExtra(String key, Object value);

    public abstract String getStringExtra(String key, String defValue);

    public abstract int getIntExtra(String key, int defValue);

    public abstract boolean getBooleanExtra(String key, boolean defValue);

    /**
     * 获取扩展数据
     *
     * @return extra data
     */
    public abstract Map<String, Object> getExtras();

    /**
     * 获取统一回调
     *
     * @return call back
     */
    public RCIMMessageCallback getMessageCallback() {
        // Returns the forwarder rather than the stored listener, so the result is never null, even
        // when no listener was set or it has been cleared.
        return this.mSafeCallback;
    }

    private RCIMMessageCallback mSafeCallback = new RCIMMessageCallback() {
        @Override
        public void onSuccess(RCIMMessage message) {
            // Both checks are needed: mWeakCallback is null until setMessageCallback runs, and
            // get() returns null once the listener is cleared.
            if (null != mWeakCallback && null != mWeakCallback.get()) {
                mWeakCallback.get().onSuccess(message);
            }
        }

        @Override
        public void onFail(RCIMMessage message) {
            if (null != mWeakCallback && null != mWeakCallback.get()) {
                mWeakCallback.get().onFail(message);
            }
        }

        @Override
        public void onProgress(RCIMMessage message) {
            if (null != mWeakCallback && null != mWeakCallback.get()) {
                mWeakCallback.get().onProgress(message);
            }
        }
    };
    /**
     * 时间戳
     */
    private long time;

    /**
     * None of the factories here set it, so a new message reports 0 until setTime is called.
     */
    public long getTime() {
        return this.time;
    }

    /**
     * 设置消息发送的时间
     *
     * @param time 时间戳
     */
    public void setTime(long time) {
        this.time = time;
    }

    private long dbId;

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    private int unKnowType;

    /**
     * 未知类型枚举
     */
    public int getUnKnowType() {
        return unKnowType;
    }

    public void setUnKnowType(int unKnowType) {
        this.unKnowType = unKnowType;
    }

    // -------------------------无图无真像的分割线-------------------------------

    /**
     * 创建文字消息
     *
     * @param conversationId   要发送的会话id
     * @param interceptId      被拦截的会话id
     * @param sendMessageStirng 要发送的消息字符串
     * @return 即时消息
     */
    public static RCIMMessage createSendTextMessage(String conversationId, String interceptId, String sendMessageStirng) {
        // Plain text goes both into the SDK message and into the RCIMTextMessageBody.
        RCIMMessageWrapper easeMessage =
                new RCIMMessageEaseUiWrapper(EMMessage.createTxtSendMessage(sendMessageStirng, conversationId));
        easeMessage.setType(Type.TXT);
        easeMessage.setBody(new RCIMTextMessageBody(sendMessageStirng));
        RCIMMessage message = easeMessage.getMessage();
        if (!TextUtils.equals(interceptId, conversationId)) {
            // 不等，被拦截了
            message.setInterceptConversationId(interceptId);
        }
        // Set on every path, so conversationId() returns the target id even for an intercepted
        // message.
        message.setRealConversationId(conversationId);
        easeMessage.setDirect(Direct.SEND);
        return easeMessage.getMessage();
    }

    /**
     * 创建文本的打招呼的消息
     *
     * @param conversationId   要发送的会话id
     * @param interceptId      被拦截的会话id
     * @param sendMessageStirng 要发送的消息字符串
     * @return 即时消息
     */
    public static RCIMMessage createSendHelloTextMessage(String conversationId, String interceptId, String sendMessageStirng) {
        RCIMMessageWrapper easeMessage =
                new RCIMMessageEaseUiWrapper(EMMessage.createTxtSendMessage(sendMessageStirng, conversationId));
        // Built like a text message but typed AUTO_HELLO with a hello body, which keeps it apart
        // from text the user typed.
        easeMessage.setType(Type.AUTO_HELLO);
        easeMessage.setBody(new RCIMHelloTextMessageBody(sendMessageStirng));
        RCIMMessage message = easeMessage.getMessage();
        if (!TextUtils.equals(interceptId, conversationId)) {
            // 不等，被拦截了
            message.setInterceptConversationId(interceptId);
        }
        message.setRealConversationId(conversationId);
        easeMessage.setDirect(Direct.SEND);
        return easeMessage.getMessage();
    }

    /**
     * 创建医院会话
     *
     * @param conversationId   要发送的会话id
     * @param interceptId      被拦截的会话id
     * @param strings 要发送的消息字符串
     * @return 即时消息
     */
    public static RCIMMessage createSendHospitalAskMessage(String conversationId, String interceptId, List<String> strings) {
        // The SDK message text is a fixed placeholder; the real content travels in the RCIM body
        // and in the extra cached below.
        RCIMMessageWrapper easeMessage =
                new RCIMMessageEaseUiWrapper(EMMessage
                        .createTxtSendMessage("未知的消息类型", conversationId));
        easeMessage.setType(Type.HOSPITAL_ASK);
        RCIMMessageHospitalAskBody bodyHospitalAsk = new RCIMMessageHospitalAskBody();
        // The list is turned into JSON text with JSONArray and the body parses it back; for
        // example, the list a, b becomes ["a","b"] before decode.
        bodyHospitalAsk.decode(new JSONArray(strings).toString());
        easeMessage.setBody(bodyHospitalAsk);
        RCIMMessage message = easeMessage.getMessage();
        if (!TextUtils.equals(interceptId, conversationId)) {
            // 不等，被拦截了
            message.setInterceptConversationId(interceptId);
        }
        message.setRealConversationId(conversationId);
        easeMessage.setDirect(Direct.SEND);
        // 缓存数据
        ExtraTypeBean chatExtra = ExtraTypeBean.create(Type.HOSPITAL_ASK,
                strings);
        // ExtraTypeBean gets the original list, not the JSON text, and writes it onto the
        // message's extras.
        chatExtra.putExtra(message);
        return easeMessage.getMessage();
    }

    /**
     * 创建医院会话的推荐商品
     *
     * @param conversationId   要发送的会话id
     * @param interceptId      被拦截的会话id
     * @param productList 要发送的商品列表
     * @return 即时消息
     */
    public static RCIMMessage createSendHospitalProductMessage(String conversationId, String interceptId, List<RCIMChatHospitalProductBean> productList) {
        RCIMMessageWrapper easeMessage =
                new RCIMMessageEaseUiWrapper(EMMessage
                        .createTxtSendMessage("未知的消息类型", conversationId));
        easeMessage.setType(Type.HOSPITAL_PRODUCTS);
        RCIMMessageHospitalProductBody bodyHospitalProduct = new RCIMMessageHospitalProductBody();
        // The body is filled by decoding the JSON text of the list, the same route the diary and
        // coupon factories take.
        bodyHospitalProduct.decode(JsonUtil.toJsonString(productList));
        easeMessage.setBody(bodyHospitalProduct);
        RCIMMessage message = easeMessage.getMessage();
        if (!TextUtils.equals(interceptId, conversationId)) {
            // 不等，被拦截了
            message.setInterceptConversationId(interceptId);
        }
        message.setRealConversationId(conversationId);
        easeMessage.setDirect(Direct.SEND);
        // 缓存数据
        ExtraTypeBean chatExtra = ExtraTypeBean.create(Type.HOSPITAL_PRODUCTS,
                productList);
        chatExtra.putExtra(message);
        return easeMessage.getMessage();
    }

    /**
     * 创建医院会话的推荐日记消息
     *
     * @param conversationId   要发送的会话id
     * @param interceptId      被拦截的会话id
     * @param diaryList 要发送的日记列表
     * @return 即时消息
     */
    public static RCIMMessage createSendHospitalDiaryMessage(String conversationId, String interceptId, List<RCIMChatHospitalDiaryBean> diaryList) {
        RCIMMessageWrapper easeMessage =
                new RCIMMessageEaseUiWrapper(EMMessage
                        .createTxtSendMessage("未知的消息类型", conversationId));
        easeMessage.setType(Type.HOSPITAL_DIARIES);
        RCIMMessageHospitalDiaryBody bodyHospitalDiary = new RCIMMessageHospitalDiaryBody();
        bodyHospitalDiary.decode(JsonUtil.toJsonString(diaryList));
        easeMessage.setBody(bodyHospitalDiary);
        RCIMMessage message = easeMessage.getMessage();
        if (!TextUtils.equals(interceptId, conversationId)) {
            // 不等，被拦截了
            message.setInterceptConversationId(interceptId);
        }
        message.setRealConversationId(conversationId);
        easeMessage.setDirect(Direct.SEND);
        // 缓存数据
        ExtraTypeBean chatExtra = ExtraTypeBean.create(Type.HOSPITAL_DIARIES,
                diaryList);
        chatExtra.putExtra(message);
        return easeMessage.getMessage();
    }

    /**
     * 创建医院会话的优惠券列表信息
     *
     * @param conversationId   要发送的会话id
     * @param interceptId      被拦截的会话id
     * @param couponList 要发送的优惠券列表
     * @return 即时消息
     */
    public static RCIMMessage createSendHospitalCouponMessage(String conversationId, String interceptId, List<RCCouponBean> couponList) {
        RCIMMessageWrapper easeMessage =
                new RCIMMessageEaseUiWrapper(EMMessage
                        .createTxtSendMessage("未知的消息类型", conversationId));
        easeMessage.setType(Type.HOSPITAL_COUPON);
        RCIMMessageHospitalCouponBody bodyHospitalCoupon = new RCIMMessageHospitalCouponBody();
        bodyHospitalCoupon.decode(JsonUtil.toJsonString(couponList));
        easeMessage.setBody(bodyHospitalCoupon);
        RCIMMessage message = easeMessage.getMessage();
        if (!TextUtils.equals(interceptId, conversationId)) {
            // 不等，被拦截了
            message.setInterceptConversationId(interceptId);
        }
        message.setRealConversationId(conversationId);
        easeMessage.setDirect(Direct.SEND);
        // 缓存数据
        ExtraTypeBean chatExtra = ExtraTypeBean.create(Type.HOSPITAL_COUPON,
                couponList);
        chatExtra.putExtra(message);
        return easeMessage.getMessage();
    }

    /**
     * 创建定位信息
     *
     * @param conversationId   要发送的会话id
     * @param interceptId      被拦截的会话id
     * @param latitude         纬度
     * @param longitude        经度
     * @param strAddress       地址
     * @param hospitalName 医院名称
     * @return 即时消息
     */
    public static RCIMMessage createHospitalLocationMessage(String conversationId, String interceptId,
                                                            double latitude, double longitude,
                                                            String strAddress, String hospitalName) {
        RCIMMessageWrapper easeMessage =
                new RCIMMessageEaseUiWrapper(EMMessage
                        .createTxtSendMessage("未知的消息类型", conversationId));
        easeMessage.setType(Type.HOSPITAL_LOCATION);
        RCIMMessageHospitalLocationBody bodyLocation = new RCIMMessageHospitalLocationBody();
        // One JSON object serves as both the body source and the cached extra.
        JSONObject params = new JSONObject();
        try {
            // org.json rejects NaN and infinite doubles with JSONException; the catch then leaves
            // only the keys added before the failure, so a NaN latitude gives {}, and that object
            // is still decoded and cached.
            params.put("lat", latitude);
            params.put("lng", longitude);
            // org.json's put with a null value removes the key, so a null address or hospital name
            // is simply absent.
            params.put("address", strAddress);
            params.put("hospital_name", hospitalName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bodyLocation.decode(params.toString());
        easeMessage.setBody(bodyLocation);
        RCIMMessage message = easeMessage.getMessage();
        if (!TextUtils.equals(interceptId, conversationId)) {
            // 不等，被拦截了
            message.setInterceptConversationId(interceptId);
        }
        message.setRealConversationId(conversationId);
        easeMessage.setDirect(Direct.SEND);
        // 缓存数据
        ExtraTypeBean chatExtra = ExtraTypeBean.create(Type.HOSPITAL_LOCATION,
                params);
        chatExtra.putExtra(message);
        return easeMessage.getMessage();
    }

    // ---------------------------- 医院卡片调起 ----------------------------

    /**
     * 发送医院卡片消息
     *
     * @param conversationId  要发送的会话id
     * @param interceptId     被拦截的会话id
     * @param sendMessageJson 要发送的消息字符串
     * @return 消息体
     */
    public static RCIMMessage createSendHospitalMessage(String conversationId, String interceptId, String sendMessageJson) {
        RCIMMessageWrapper easeMessage =
                new RCIMMessageEaseUiWrapper(EMMessage.createTxtSendMessage("未知的消息类型", conversationId));
        easeMessage.setType(Type.HOSPITAL);
        // 实际发送的内容
        RCIMMessageHospitalBody body = new RCIMMessageHospitalBody();
        // Only the "data" member feeds the body, and optString gives an empty string if it is
        // missing; the whole JSON text is kept below as the item_data extra.
        body.decode(JsonUtil.toJsonObject(sendMessageJson).optString("data"));
        easeMessage.setBody(body);
        RCIMMessage message = easeMessage.getMessage();
        if (!TextUtils.equals(interceptId, conversationId)) {
            // 不等，被拦截了
            message.setInterceptConversationId(interceptId);
        }
        message.setRealConversationId(conversationId);
        // 额外的信息,用来跳转界面
        message.putExtra("item_data", sendMessageJson);
        easeMessage.setDirect(Direct.SEND);
        return easeMessage.getMessage();
    }

    // ---------------------------- 新规则消息 ----------------------------

    public static RCIMMessage createCusExtendExtraMessage(String conversationId, String interceptId, String itemDataJson) {
        RCIMMessageWrapper easeMessage =
                new RCIMMessageEaseUiWrapper(EMMessage.createTxtSendMessage("未知的消息类型", conversationId));
        // The "type" member of the item JSON picks the Type through ExtraTypeControl; the same
        // text is parsed again below for the data and the extra.
        Type type = parseType(itemDataJson);
        easeMessage.setType(type);
        // 实际发送的内容
        JSONObject extra = new JSONObject();
        JSONObject itemDataObj = JsonUtil.toJsonObject(itemDataJson);
        try {
            // Wraps the raw text as an object with one item_data member, which createBody receives
            // next to the data member.
            extra.put("item_data", itemDataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ExtraTypeControl picks the body class from the parsed type.
        easeMessage.setBody(ExtraTypeControl.createBody(type, itemDataObj.optString("data"), extra.toString()));
        RCIMMessage message = easeMessage.getMessage();
        if (!TextUtils.equals(interceptId, conversationId)) {
            // 不等，被拦截了
            message.setInterceptConversationId(interceptId);
        }
        // Unlike createSendHospitalMessage, which stores the raw string, this stores the parsed
        // JSONObject through the Object overload of putExtra.
        message.setRealConversationId(conversationId);
        // 额外的信息
        message.putExtra("item_data", itemDataObj);
        easeMessage.setDirect(Direct.SEND);
        return easeMessage.getMessage();
    }

    /**
     * If "type" is absent, optString passes an empty string to getExtraType.
     */
    private static Type parseType(String itemDataJson) {
        JSONObject object = JsonUtil.toJsonObject(itemDataJson);
        return ExtraTypeControl.getExtraType(object.optString("type"));
    }

    // ---------------------------- 发送语音 ----------------------------

    /**
     * 发送语音的信息
     *
     * @param conversationId  要发送的会话id
     * @param interceptId     被拦截的会话id
     * @param filePath        要发送的路径
     * @param voiceTimeLength 语音时间
     * @return 消息
     */
    public static RCIMMessage createSendVoiceMessage(String conversationId, String interceptId,
                                                     String filePath, int voiceTimeLength) {
        // Declared as the concrete wrapper because getRealMessage is needed to read the SDK voice
        // body.
        RCIMMessageEaseUiWrapper easeMessage =
                new RCIMMessageEaseUiWrapper(EMMessage.createVoiceSendMessage(filePath, voiceTimeLength, conversationId));
        easeMessage.setType(Type.VOICE);
        // Relies on createVoiceSendMessage having built a voice body; its local and remote URLs
        // are copied, together with the given length, into the RCIM voice body.
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) easeMessage.getRealMessage().getBody();
        easeMessage.setBody(new RCIMVoiceMessageBody(voiceTimeLength, voiceBody.getLocalUrl(), voiceBody.getRemoteUrl()));
        if (!TextUtils.equals(interceptId, conversationId)) {
            // 不等，被拦截了
            easeMessage.setInterceptConversationId(interceptId);
        }
        easeMessage.setRealConversationId(conversationId);
        easeMessage.setDirect(Direct.SEND);
        return easeMessage.getMessage();
    }

    // ---------------------------- 发送图片 ----------------------------

    /**
     * 发送图片
     * @param conversationId 会话id
     * @param imagePath 图片的本地路径
     * @return 图片消息
     */
    public static RCIMMessage createSendImageMessage(String conversationId, String interceptId, String imagePath, boolean isOriginal) {
        RCIMMessageEaseUiWrapper easeMessage =
                new RCIMMessageEaseUiWrapper(EMMessage.createImageSendMessage(imagePath,isOriginal, conversationId));
        easeMessage.setRealConversationId(conversationId);
        if (!TextUtils.equals(interceptId, conversationId)) {
            // 不等，被拦截了
            easeMessage.setInterceptConversationId(interceptId);
        }
        easeMessage.setType(Type.IMAGE);
        easeMessage.setDirect(Direct.SEND);
        EMImageMessageBody body = (EMImageMessageBody)easeMessage.getRealMessage().getBody();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the image header and fills outWidth
        // and outHeight without allocating pixels, so the size is known without loading the image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(body.getLocalUrl(), options);
        // The width, height and both URLs come from the SDK image body, which was built from
        // imagePath.
        easeMessage.setBody(new RCIMImageMessageBody(options.outWidth, options.outHeight, body.getLocalUrl(), body.getRemoteUrl()));
        return easeMessage.getMessage();
    }
}

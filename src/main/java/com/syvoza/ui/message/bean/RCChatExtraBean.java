/*
 * Builds the extra data attached to a chat message. Each card factory puts a type tag and a
 * payload object (hospital, product, diary, or a map for an AI skin report) into an
 * RCSendMessageParseBean. It then stores that wrapper as the detail of a bean whose action is
 * "sendMessage". The hello factory skips the wrapper and stores a plain doctor id under the action
 * "sayHello", so a reader must check action before casting detail.
 */
package com.syvoza.ui.message.bean;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Des：聊天发送的额外参数设置
 */
public class RCChatExtraBean {

    /**
     * Holds "sendMessage" or "sayHello" when built by the factories here; it tells a reader how to
     * interpret detail.
     */
    private String action;

    /**
     * Untyped on purpose: it is an RCSendMessageParseBean for "sendMessage" and the doctor id
     * String for "sayHello".
     */
    private Object detail;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getDetail() {
        return detail;
    }

    public void setDetail(Object detail) {
        this.detail = detail;
    }

    /**
     * 创建发送医院的额外参数
     */
    public static RCChatExtraBean createSendHospitalMessageExtraBean(HospitalBean data) {
        RCSendMessageParseBean<RCHospitalParseBean> sendMessageBean = new RCSendMessageParseBean<>();
        sendMessageBean.setType("hospital");
        sendMessageBean.setData(RCHospitalParseBean.create(data));
        // The argument is not an ICreateSendExtraProvider, so Java picks the Object overload,
        // which wraps the bean directly.
        return createSendMessageExtraBean(sendMessageBean);
    }

    /**
     * 创建发送产品的额外参数
     */
    public static RCChatExtraBean createSendProductMessageExtraBean(ProductBean product, String groupId, String activityId) {
        RCSendMessageParseBean<RCProductParseBean> sendMessageBean = new RCSendMessageParseBean<>();
        sendMessageBean.setType("product");
        sendMessageBean.setData(RCProductParseBean.create(product, groupId, activityId));
        return createSendMessageExtraBean(sendMessageBean);
    }

    /**
     * 创建发送日记的额外参数
     */
    public static RCChatExtraBean createSendDiaryMessageExtraBean(DiaryBean data) {
        RCSendMessageParseBean<RCDiaryParseBean> sendMessageBean = new RCSendMessageParseBean<>();
        sendMessageBean.setType("diary_group");
        sendMessageBean.setData(RCDiaryParseBean.create(data));
        return createSendMessageExtraBean(sendMessageBean);
    }

    /**
     * 创建发送 AI 测肤历史报告的额外参数
     */
    public static RCChatExtraBean createSendAiMeasureHistoryExtraBean(String id) {
        // The anonymous provider builds its map only when the generic helper calls
        // createSendRealObj, right after it reads the type tag.
        return createSendMessageExtraBean(new ICreateSendExtraProvider<Map<String, String>>() {

            @Override
            public Map<String, String> createSendRealObj() {
                Map<String, String> data = new HashMap<>();
                data.put("id", id);

                // User fields are added only when user info is present; with no user the map
                // carries just the report id under "id".
                RCOptional<RCUserInfo> optional = RCOptional.ofNullable(RCUserClient.getUserInfo());
                if (optional.isPresent()) {
                    RCUserInfo info = optional.get();
                    data.put("user_id", info.getUser_id());
                    data.put("user_name", info.getUser_name());
                }
                return data;
            }

            @Override
            public String getMessageType() {
                return "ai_measure_skin";
            }
        });
    }

    /**
     * Pairs a payload builder with its type tag so a caller can describe a card without building
     * the wrapper itself.
     */
    private interface ICreateSendExtraProvider<T> {

        T createSendRealObj();

        String getMessageType();
    }

    /**
     * Overload resolution sends provider arguments here, because ICreateSendExtraProvider is more
     * specific than Object.
     */
    private static <T> RCChatExtraBean createSendMessageExtraBean(ICreateSendExtraProvider<T> provider) {
        RCSendMessageParseBean<T> sendMessageBean = new RCSendMessageParseBean<>();
        sendMessageBean.setType(provider.getMessageType());
        sendMessageBean.setData(provider.createSendRealObj());
        // Here the argument is the wrapper bean, not a provider, so this resolves to the Object
        // overload and does not recurse.
        return createSendMessageExtraBean(sendMessageBean);
    }

    /**
     * 创建发送消息的额外参数
     */
    private static RCChatExtraBean createSendMessageExtraBean(Object sendObj) {
        RCChatExtraBean extraBean = new RCChatExtraBean();
        extraBean.setDetail(sendObj);
        extraBean.setAction("sendMessage");
        return extraBean;
    }

    /**
     * 创建 say hello 额外参数
     */
    public static RCChatExtraBean createSendHelloExtraBean(String doctorId) {
        RCChatExtraBean sendHelloData = new RCChatExtraBean();
        // The doctor id is stored as-is, not wrapped, which is why detail is typed Object.
        sendHelloData.setDetail(doctorId);
        sendHelloData.setAction("sayHello");
        return sendHelloData;
    }

}

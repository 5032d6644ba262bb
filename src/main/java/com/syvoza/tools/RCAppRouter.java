package com.syvoza.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.ui.common.UserFansActivity;
import com.syvoza.ui.message.bean.RCChatExtraBean;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.route.user_center.BaseUserCenterRoute;
import com.ym.base.route.user_center.DoctorUserCenterRoute;
import com.ym.base.route.user_center.GeneralUserCenterRoute;
import com.ym.base.route.user_center.HospitalUserCenterRoute;
import com.ym.base.route.user_center.UnKnowUserCenterRoute;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserInfo;
import com.ym.chat.RCIMClient;
import com.ym.chat.tools.RCIMConversationUtil;

import java.util.HashMap;
import java.util.Map;

/***************************************************************************************************
 * App扩展页面跳转类
 **************************************************************************************************/
public class RCAppRouter {

    /**
     * 跳转到医院聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param imId      聊天的ID
     * @param userId    通过name的用于唯一标识的东西
     * @param photoUrl  通过name的头像，用于聊天列表显示使用
     * @param userName  通过name的名字，用于聊天列表显示使用
     */
    public static void toHospitalChat(Context context, String imId, String userId, String photoUrl, String userName) {
        // Delegates with an empty extra string, so no payload JSON is attached.
        toHospitalChat(context, imId, userId, photoUrl, userName, "");
    }

    /**
     * 跳转到医院聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param hospital  医院的数据
     */
    public static void toHospitalChat(Context context, HospitalBean hospital) {
        if (hospital == null) return;
        String imId = hospital.getIm_id();
        final String userId = hospital.getUser_id();
        // A hospital without an IM id chats on its user id: im_id "" and user_id "42" give chat id
        // "42". The core method applies the same fallback again.
        imId = TextUtils.isEmpty(imId) ? userId : imId;
        toHospitalChat(context, imId, userId, hospital.getUser_photo(), hospital.getUser_name(), "");
    }

    /**
     * 跳转到医院聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param hospital  医院的数据
     * @param diary     日记的数据
     */
    public static void toHospitalChat(Context context, HospitalBean hospital, DiaryBean diary) {
        if (hospital == null) return;
        String imId = hospital.getIm_id();
        final String userId = hospital.getUser_id();
        imId = TextUtils.isEmpty(imId) ? userId : imId;
        // The diary is wrapped in the send-diary extra bean, and that bean is serialized to the
        // JSON string handed to the chat screen.
        final String extra = JsonUtil.toJsonString(
                RCChatExtraBean.createSendDiaryMessageExtraBean(diary));
        toHospitalChat(context, imId, userId
                , hospital.getUser_photo(), hospital.getUser_name(), extra);
    }

    /**
     * 跳转到医院聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param hospital  医院的数据
     * @param goods     商品的数据
     */
    public static void toHospitalChat(Context context, HospitalBean hospital, ProductBean goods) {
        if (hospital == null) return;
        String imId = hospital.getIm_id();
        final String userId = hospital.getUser_id();
        imId = TextUtils.isEmpty(imId) ? userId : imId;
        // A null product yields an empty extra, so the chat still opens with no product attached.
        final String extra = goods == null ? "" : JsonUtil.toJsonString(
                RCChatExtraBean.createSendProductMessageExtraBean(goods, null, null));
        toHospitalChat(context, imId, userId, hospital.getUser_photo(), hospital.getUser_name(), extra);
    }

    /**
     * 跳转到医院聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param hospital  医院的数据
     * @param helloText 打招呼的文案
     */
    public static void toHospitalChat(Context context, HospitalBean hospital, String helloText) {
        if (hospital == null) return;
        String imId = hospital.getIm_id();
        final String userId = hospital.getUser_id();
        imId = TextUtils.isEmpty(imId) ? userId : imId;
        final String extra = JsonUtil.toJsonString(
                RCChatExtraBean.createSendHelloExtraBean(helloText));
        toHospitalChat(context, imId, userId, hospital.getUser_photo(), hospital.getUser_name(), extra);
    }

    /**
     * 跳转到医院聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param hospital  医院的数据
     * @param goods     商品的数据
     * @param helloText 打招呼的文案
     * @param aiMeasure 人工智能测肤的测试记录
     */
    public static void toHospitalChat(Context context, HospitalBean hospital, ProductBean goods
            , String helloText, String aiMeasure) {
        // Unlike the three-argument product overload, a null product here opens nothing.
        if (hospital == null || goods == null) return;
        String imId = hospital.getIm_id();
        final String userId = hospital.getUser_id();
        imId = TextUtils.isEmpty(imId) ? userId : imId;
        // The greeting and skin-test record travel inside the product extra rather than as
        // separate arguments.
        final String extra = JsonUtil.toJsonString(
                RCChatExtraBean.createSendProductMessageExtraBean(goods, helloText, aiMeasure));
        toHospitalChat(context, imId, userId, hospital.getUser_photo(), hospital.getUser_name(), extra);
    }

    /**
     * 跳转到医院聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param imId      聊天的ID
     * @param userId    通过name的用于唯一标识的东西
     * @param photoUrl  通过name的头像，用于聊天列表显示使用
     * @param userName  通过name的名字，用于聊天列表显示使用
     * @param extra     更多的扩展消息
     */
    public static void toHospitalChat(Context context, String imId, String userId, String photoUrl
            , String userName, String extra) {
        // userId is the only required value. An empty one opens nothing, and an empty imId falls
        // back to it; for example, imId null and userId "7" open chat "7" with peer "7".
        if (TextUtils.isEmpty(userId)) return;
        imId = TextUtils.isEmpty(imId) ? userId : imId;
        final String hospitalId = userId;
        // The two managers take arguments in different orders: the first takes id, photo, name;
        // the V2 one takes id, name, photo and a type tag, here "hospital".
        RCIMClient.getInstance().userInfoManager().updateUserInfo(hospitalId
                , photoUrl, userName);
        RCIMClient.getInstance().userInfoManagerV2().updateUserInfo(hospitalId
                , userName, photoUrl, "hospital");
        // The hospital is added to the conversation list before the chat opens; the final
        // startChat flag is true here and false in every doctor path.
        RCIMConversationUtil.insertHospital(hospitalId);
        RCRouter.startChat(context, imId, hospitalId, "single", extra, true);
    }

    /**
     * 跳转到医生聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param doctor    医生的数据
     */
    public static void toDoctorChat(Context context, DoctorBean doctor) {
        if (doctor == null) return;
        String imId = doctor.getIm_id();
        final String userId = doctor.getUser_id();
        // Uses the same IM id fallback as the hospital overloads and passes an empty extra.
        imId = TextUtils.isEmpty(imId) ? userId : imId;
        toDoctorChat(context, imId, userId, doctor.getUser_photo(), doctor.getUser_name(), "");
    }

    /**
     * 跳转到医生聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param imId      聊天的ID
     * @param userId    通过name的用于唯一标识的东西
     * @param photoUrl  通过name的头像，用于聊天列表显示使用
     * @param userName  通过name的名字，用于聊天列表显示使用
     * @param extra     更多的扩展消息
     */
    public static void toDoctorChat(Context context, String imId, String userId, String photoUrl
            , String userName, String extra) {
        // Mirrors the core hospital method step for step, using insertDoctor and a false final
        // flag; an empty userId opens nothing.
        if (TextUtils.isEmpty(userId)) return;
        imId = TextUtils.isEmpty(imId) ? userId : imId;
        final String doctorId = userId;
        RCIMClient.getInstance().userInfoManager().updateUserInfo(doctorId
                , photoUrl, userName);
        // The type passed to the V2 manager is "doctor" here.
        RCIMClient.getInstance().userInfoManagerV2().updateUserInfo(doctorId
                , userName, photoUrl, "doctor");
        RCIMConversationUtil.insertDoctor(doctorId);
        RCRouter.startChat(context, imId, doctorId, "single", extra, false);
    }

    /**
     * 跳转到医生聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param imId      聊天的ID
     * @param userId    通过name的用于唯一标识的东西
     * @param photoUrl  通过name的头像，用于聊天列表显示使用
     * @param userName  通过name的名字，用于聊天列表显示使用
     * @param helloText 打招呼的文案
     */
    public static void toHelloDoctorChat(Context context, String imId, String userId, String photoUrl
            , String userName, String helloText) {
        if (TextUtils.isEmpty(userId)) return;
        imId = TextUtils.isEmpty(imId) ? userId : imId;
        final String marketId = userId;
        toDoctorChat(context, imId, marketId, photoUrl, userName
                , JsonUtil.toJsonString(RCChatExtraBean.createSendHelloExtraBean(helloText)));
    }

    /**
     * 跳转到医生聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param doctor    医生的数据
     * @param helloText 打招呼的文案
     */
    public static void toDoctorChat(Context context, DoctorBean doctor, String helloText) {
        if (doctor == null) return;
        String imId = doctor.getIm_id();
        final String marketId = doctor.getUser_id();
        imId = TextUtils.isEmpty(imId) ? marketId : imId;
        // This first-manager update runs only when logged in, but the core method it calls then
        // updates both managers regardless of login.
        if (RCUserClient.isLogin()) {
            RCIMClient.getInstance().userInfoManager().updateUserInfo(marketId
                    , doctor.getUser_photo(), doctor.getUser_name());
        }
        toDoctorChat(context, imId, marketId, doctor.getUser_photo(), doctor.getUser_name()
                , JsonUtil.toJsonString(RCChatExtraBean.createSendHelloExtraBean(helloText)));
    }

    /**
     * 跳转到医生聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param doctor    医生的数据
     * @param diary     日记的数据
     */
    public static void toDoctorChat(Context context, DoctorBean doctor, DiaryBean diary) {
        if (doctor == null) return;
        String imId = doctor.getIm_id();
        final String marketId = doctor.getUser_id();
        // chatId keeps imId when present and picks the user id when it is empty.
        final String chatId = TextUtils.isEmpty(imId) ? marketId : imId;
        final String extra = JsonUtil.toJsonString(
                RCChatExtraBean.createSendDiaryMessageExtraBean(diary));
        toDoctorChat(context, chatId, marketId
                , doctor.getUser_photo(), doctor.getUser_name(), extra);
    }

    /**
     * 跳转到医生聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param doctor    医生的数据
     * @param goods     商品的数据
     * @param helloText 打招呼的文案
     * @param aiMeasure 人工智能测肤的测试记录
     */
    public static void toDoctorChat(Context context, DoctorBean doctor, ProductBean goods
            , String helloText, String aiMeasure) {
        // Both beans are required; the greeting and skin-test record are packed into the product
        // extra.
        if (doctor == null || goods == null) return;
        String imId = doctor.getIm_id();
        final String marketId = doctor.getUser_id();
        final String chatId = TextUtils.isEmpty(imId) ? marketId : imId;
        final String extra = JsonUtil.toJsonString(
                RCChatExtraBean.createSendProductMessageExtraBean(goods, helloText, aiMeasure));
        toDoctorChat(context, chatId, marketId, doctor.getUser_photo(), doctor.getUser_name(), extra);
    }

    /**
     * 跳转到医生聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param doctor    医生的数据
     * @param aiMeasure 人工智能测肤的测试记录
     */
    public static void toDoctorAiMeasure(Context context, DoctorBean doctor, String aiMeasure) {
        if (doctor == null) return;
        // A logged-out user is sent to the login screen instead of the chat.
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin();
            return;
        }
        final String extra = JsonUtil.toJsonString(
                RCChatExtraBean.createSendAiMeasureHistoryExtraBean(aiMeasure));
        // Goes straight to startChat with the raw IM id. There is no fallback to the user id, no
        // user-info caching and no conversation insert.
        RCRouter.startChat(context, doctor.getIm_id(), doctor.getUser_id()
                , "single", extra, false);
    }

    /**
     * 跳转到医生聊天界面，这个方法用于将IM对象转换为路由可接受的类型
     *
     * @param context   上下文信息
     * @param imId      聊天的ID
     * @param userId    通过name的用于唯一标识的东西
     * @param aiMeasure 人工智能测肤的测试记录
     */
    public static void toDoctorAiMeasure(Context context, String imId, String userId, String aiMeasure) {
        // Both ids must be non-empty before the login check even runs.
        if (TextUtils.isEmpty(imId) || TextUtils.isEmpty(userId)) return;
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin();
            return;
        }
        final String extra = JsonUtil.toJsonString(
                RCChatExtraBean.createSendAiMeasureHistoryExtraBean(aiMeasure));
        RCRouter.startChat(context, imId, userId, "single", extra, false);
    }

    /**
     * 发起聊天
     * @param context   上下文信息
     * @param info      用户数据
     */
    public static void toUserChat(Context context, RCOtherUserInfo info) {
        if (info == null) return;
        String imId = info.getUser_id();
        final String userId = info.getUser_id();
        // imId and userId both come from getUser_id, so the fallback never changes anything and
        // the chat id always equals the user id.
        imId = TextUtils.isEmpty(imId) ? userId : imId;
        if (RCUserClient.isLogin()) {
            RCIMClient.getInstance().userInfoManager().updateUserInfo(userId
                    , info.getUser_photo(), info.getUser_name());
        }
        // The V2 cache is updated even when logged out, with the type tag taken from the user's
        // own user_type.
        RCIMClient.getInstance().userInfoManagerV2().updateUserInfo(userId
                , info.getUser_name(), info.getUser_photo(), info.getUser_type());
        // The four-argument startChat passes no extra payload.
        RCRouter.startChat(context, imId, userId, "single");
    }

    /**
     * 发起聊天
     * @param context   上下文信息
     * @param info      用户数据
     */
    public static void toUserChat(Context context, RCUserInfo info) {
        if (info == null) return;
        final String userId = info.getUser_id();
        if (RCUserClient.isLogin()) {
            RCIMClient.getInstance().userInfoManager().updateUserInfo(userId
                    , info.getUser_photo(), info.getUser_name());
        }
        // The user id serves as both chat id and peer id; there is no V2 update and no
        // conversation insert on this path.
        RCRouter.startChat(context, userId, userId, "single");
    }

    /**
     * 发起电话
     * @param context           上下文信息
     * @param phoneNumber       电话号码
     */
    public static void toDial(Context context, String phoneNumber) {
        // A null or empty number becomes "", which gives the bare URI "tel:".
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }
        final Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse(String.format("tel:%s", phoneNumber)));
        context.startActivity(intent);
    }

    /**
     * 发起电话
     * @param context           上下文信息
     * @param phoneNumber       电话号码
     */
    public static void toDial(Context context, int phoneNumber) {
        // An int cannot hold a leading zero, so 10086 dials tel:10086, but no zero-prefixed number
        // can be passed this way.
        toDial(context, String.valueOf(phoneNumber));
    }

    /**
     * 跳转到其他用户中心
     * @param context               上下文信息
     * @param targetUserId          目标用户的ID
     */
    public static void toOtherUserCenter(Context context, String targetUserId) {
        // The id is inserted into the route string as is; a null id gives user_id=null.
        RCRouter.start(context, String.format("rcat://UserInfo?user_id=%s", targetUserId));
    }

    /**
     * 跳转到其他用户中心
     * @param context               上下文信息
     * @param userInfo              目标用户的数据
     */
    public static void toOtherUserDetail(Context context, RCOtherUserInfo userInfo) {
        // Only a user with a non-empty id reaches the route choice; otherwise ifPresent does
        // nothing.
        RCOptional.ofNullable(userInfo)
                .filter(item -> item != null && !TextUtils.isEmpty(item.getUser_id()))
                .map(item -> {
                    final String userType = userInfo.getUser_type();
                    BaseUserCenterRoute center;
                    // A null user_type is switched on as "", so it gets UnKnowUserCenterRoute, as
                    // does any type not listed.
                    switch (userType == null ? "" : userType) {
                        case "doctor":
                            center = new DoctorUserCenterRoute(item);
                            break;
                        case "hospital":
                            center = new HospitalUserCenterRoute(item);
                            break;
                        case "general":
                            center = new GeneralUserCenterRoute(item);
                            break;
                        default:
                            center = new UnKnowUserCenterRoute(item);
                            break;
                    }
                    return center;
                })
        .ifPresent(item->item.toUserCenter(context));
    }

    /**
     * 用户的美业日记
     * @param context       上下文信息
     * @param hospitalId    指定获取用户ID
     */
    public static void toHospitalCastListActivity(Context context, String hospitalId) {
        // Delegates with a fixed hospital-diary title.
        toHospitalCastListActivity(context, "医院日记", hospitalId);
    }

    /**
     * 指定用户的美业日记
     * @param context           上下文信息
     * @param title             标题
     * @param hospitalId        指定获取用户ID
     */
    public static void toHospitalCastListActivity(Context context, String title, String hospitalId) {
        // Builds the filter map for the diary list with keys title and hospital_id; null values
        // are stored as is in the HashMap.
        final Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("hospital_id", hospitalId);
        // The same startDiaries call serves hospital and doctor lists; only the id key in the map
        // differs.
        RCRouter.startDiaries(context, map);
    }

    /**
     * 指定用户的美业日记
     * @param context           上下文信息
     * @param doctorId          指定医生的ID
     */
    public static void toDoctorCastListActivity(Context context, String doctorId) {
        final Map<String, String> map = new HashMap<>();
        // Same as the titled overload, but with a fixed doctor-diary title.
        map.put("title", "医生日记");
        map.put("doctor_id", doctorId);
        RCRouter.startDiaries(context, map);
    }

    /**
     * 指定医生的美业日记
     * @param context           上下文信息
     * @param title             成长之路标题
     * @param doctorId          指定获取用户ID
     */
    public static void toDoctorCastListActivity(Context context, String title, String doctorId) {
        final Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("doctor_id", doctorId);
        RCRouter.startDiaries(context, map);
    }

    /**
     * 跳转到用户粉丝界面
     * @param context       上下文信息
     */
    public static void toUserFansListActivity(Context context, String userId) {
        // Delegates with a fixed "my fans" title.
        toUserFansListActivity(context, "我的粉丝", userId);
    }

    /**
     * 跳转到用户粉丝界面
     * @param context       上下文信息
     * @param title         界面标题信息
     */
    public static void toUserFansListActivity(Context context, String title, String userId) {
        // Starts UserFansActivity with an explicit intent instead of a route; the title and
        // user_id extras are all it passes.
        final Intent intent = new Intent(context, UserFansActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    /**
     * 跳转到医生列表界面
     * @param context       上下文信息
     */
    public static void toDoctors(Context context) {
        // Passes null instead of a parameter map.
        RCRouter.startDoctors(context, null);
    }

    /**
     * 跳转到医生列表界面，根据职位类型筛选，模糊筛选
     * @param context       上下文信息
     * @param title         职位类型
     */
    public static void toDoctorsByTitle(Context context, String title) {
        Map<String, String> map = new HashMap<>();
        // Single-entry map; a null title is stored as is.
        map.put("title", title);
        RCRouter.startDoctors(context, map);
    }

    /**
     * 跳转到指定医院的医生列表
     * @param context       上下文信息
     * @param hospitalId    医院的ID
     */
    public static void toHospitalDoctors(Context context, String hospitalId) {
        // A raw Map is used because it mixes a String id with the Boolean switchCity, set to
        // false.
        Map map = new HashMap<>();
        map.put("hospital_id", hospitalId);
        map.put("switchCity", false);
        RCRouter.startDoctors(context, map);
    }

    /**
     * 跳转到指定医生的商品列表
     * @param context       上下文信息
     * @param doctorId      医生的ID
     */
    public static void toDoctorProducts(Context context, String doctorId) {
        // Filters goods by the doctor_id key; the last flag is false, as in toHospitalProducts.
        RCRouter.startGoods(context, "doctor_id", doctorId, false);
    }

    /**
     * 跳转到指定医院的商品列表
     * @param context       上下文信息
     * @param hospitalId    医院的ID
     */
    public static void toHospitalProducts(Context context, String hospitalId) {
        // Same call, keyed by hospital_id.
        RCRouter.startGoods(context, "hospital_id", hospitalId, false);
    }

}

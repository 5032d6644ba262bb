/*
 * Routes in-app navigation by turning page requests into rcat-scheme URIs and handing them to
 * ARouter. The generic start calls parse a url and run it past each registered interceptor in
 * order. They navigate only if the shared static map holds a node for its scheme, host and path.
 * The login interceptor is registered at class load, right after RCRouterMap.initRCatScheme runs.
 * Most typed helpers skip the interceptors and the map: they build a URI with UriJointBuilder or a
 * format string and send it straight to a fixed ARouter path, some with extras or a request code.
 * The map and interceptor list are static and shared by every caller.
 */
package com.ym.base.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.UriJointBuilder;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.user.RCUserClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unused")
public class RCRouter {
    private static final String TAG = "RCRouter";

    /**
     * Scheme name given to UriJointBuilder by most typed helpers; several helpers set only a host
     * and do not use it.
     */
    private static final String R_CAT = "rcat";
    public static final int LOGIN_TYPE_PWD = 1;
    private static final int LOGIN_TYPE_THIRD = 2;
    private static final int LOGIN_TYPE_VERIFICATION = 3;
    public static final int LOGIN_TYPE_SELECT = 4;

    /**
     * These key names match the query parameter names written into the chat URIs by startChat:
     * im_id, user_id and type.
     */
    public static final String BUNDLE_KEY_CHAT_ID = "im_id";
    public static final String BUNDLE_KEY_CHAT_HOOK_ID = "user_id";
    public static final String BUNDLE_KEY_CHAT_TYPE = "type";

    /**
     * Extra key under which the six-argument startChat passes its boolean flag.
     */
    public static final String IS_HOSPITAL = "is_hospital";


    public static final String CHAT_TYPE_GROUP = "group";
    public static final String CHAT_TYPE_SINGLE = "single";

    /**
     * Source-retained marker with no members: it shows which int parameters take a LOGIN_TYPE
     * value, but it is dropped at compile time and does not limit the argument.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Login {

    }

    /**
     * Source-retained marker for the String chat type parameters; like Login, it is not checked,
     * so any string passes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatType {

    }

    /**
     * uri的映射哈希表
     */
    private static UriHashMap map = new UriHashMap();
    /**
     * Interceptors run in registration order in both start overloads that take a raw url, and the
     * first one that returns true ends the request. Because the list is static, an interceptor
     * stays registered for the life of the process.
     */
    private static List<RouteInterceptor> mRouteInterceptor = new ArrayList<>();

    static {
        // Runs once when the class is initialised, before the login interceptor is added and
        // before any start call can read the map.
        RCRouterMap.initRCatScheme();
        registerIntercept(new LoginIntercept());
    }

    /**
     * 添加配置，scheme 和 host 组合唯一标识一个路由
     */
    public static void addConfig(String scheme, String host, String aRouterPath) {
        // The node is keyed by scheme and host only, so a second call with the same pair replaces
        // the earlier node through HashMap.put.
        Node node = new Node();
        node.scheme = scheme;
        node.host = host;
        node.aRouterPath = aRouterPath;
        map.putNode(node);
    }


    /**
     * 根据url启动页面
     */
    public static void start(String url) {
        // Parsing does not reject a malformed url; such a url just finds no node and falls through
        // without navigating.
        Uri uri = Uri.parse(url);
        for (RouteInterceptor interceptor : mRouteInterceptor) {
            if (interceptor.onInterceptor(uri)) {
                // 当拦截器返回true，停止执行
                return;
            }
        }
        if (hasScheme(uri)) {
            ARouter.getInstance().build(map.get(uri).aRouterPath).setUri(uri).navigation();
        }
        // Logged whether or not a route was found, but not when an interceptor stopped the
        // request.
        LogUtil.d("feeDeduction::RCRoute::OnRegister::", url);
    }

    /**
     * 根据url启动页面
     *
     * @param url  URL
     * @param vars map （可为空，可携带参数）
     */
    public static void start(String url, Map<String, String> vars) {

        // An empty or null url ends here, before any parsing or interceptor call.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // When CheckUtils reports no parameters, the url is started unchanged.
        if(CheckUtils.isEmpty(vars)){
            start(url);
            return;
        }

        StringBuilder builder = new StringBuilder(url);

        if (!url.contains("?")) {
            builder.append("?");
        }

        for (Map.Entry<String, String> entry : vars.entrySet()) {
            // 参数之间以 & 分隔
            char last = builder.charAt(builder.length() - 1);
            // A separator is added only when the text does not already end in ? or &, so a url
            // ending in & does not get a doubled separator.
            if (last != '?' && last != '&') {
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }

        start(builder.toString());
    }

    /**
     * Same interceptor and map steps as start(String), but it navigates with the given context and
     * logs nothing.
     */
    public static void start(Context context, String url) {
        Uri uri = Uri.parse(url);

        for (RouteInterceptor interceptor : mRouteInterceptor) {
            if (interceptor.onInterceptor(uri)) {
                // 当拦截器返回true，停止执行
                return;
            }
        }
        if (hasScheme(uri)) {
            ARouter.getInstance().build(map.get(uri).aRouterPath).setUri(uri).navigation(context);
        }
    }

    /**
     * Hook consulted before the map lookup; returning true claims the uri, so later interceptors
     * and the map are not consulted.
     */
    public interface RouteInterceptor {
        /**
         * 拦截
         *
         * @return true 拦截请求
         */
        boolean onInterceptor(Uri uri);
    }

    /**
     * Appends without a duplicate check, so the same instance registered twice runs twice per
     * request.
     */
    public static void registerIntercept(RouteInterceptor interceptor) {
        mRouteInterceptor.add(interceptor);
    }

    //选择登录
    public static void startLogin(String token, @Login int loginType) {
        // Goes through start, so SelectLogin must be registered in the map. Its host is not in
        // LoginIntercept's set, so this does not loop back into the interceptor.
        Uri uriBuild = Uri.parse("rcat://SelectLogin");
        start(uriBuild.toString());
    }

    //选择登录
    public static void startLogin() {
        start("rcat://SelectLogin");
    }

    //跳转客户服务
    public static void startCustomerServiceChat() {
        // The bundle key constant fills the first parameter name. The request goes through start,
        // so it opens only if ImLanch is registered.
        start(String.format("rcat://ImLanch?%s=100451&type=single", BUNDLE_KEY_CHAT_ID));
    }

    /**
     * 启动聊天页面
     */
    public static void startChat(Context context, String imId, @ChatType String type) {
        // A signed-out user is sent to the select-login page instead of the chat.
        if (!RCUserClient.isLogin()) {
            startLogin("{}", LOGIN_TYPE_SELECT);
            return;
        }
        // Passes imId as both the chat id and the user id; the four-argument overload repeats the
        // login check.
        startChat(context, imId, imId, type);
    }

    /**
     * 启动聊天页面
     */
    public static void startChat(Context context, String imId, String userId, @ChatType String type) {
        if (!RCUserClient.isLogin()) {
            startLogin("{}", LOGIN_TYPE_SELECT);
            return;
        }
        // Compares the chat id, not userId, with the signed-in user's id, and stops with a toast
        // on a match.
        if (TextUtils.equals(imId, RCUserClient.getUserId())) {
            ToastUtil.showToast("不能和自己聊天");
            return;
        }

        // Values are formatted in as given, and a null argument becomes the text null.
        String build = String.format("rcat://ImLanch?im_id=%s&type=%s&user_id=%s", imId, type, userId);

        Uri uri = Uri.parse(build);
        // Navigates straight to /message/chat, so the interceptors and the map are not consulted.
        ARouter.getInstance()
                .build("/message/chat")
                .setUri(uri)
                .navigation(context);
    }
    /**
     * Delegates with isHospital set to false.
     */
    public static void startChat(Context context, String imId, String userId, @ChatType String type, String extra) {
        startChat(context, imId, userId, type, extra, false);
    }
    public static void startChat(Context context, String imId, String userId, @ChatType String type, String extra, boolean isHospital) {
        if (!RCUserClient.isLogin()) {
            startLogin("{}", LOGIN_TYPE_SELECT);
            return;
        }
        if (TextUtils.equals(imId, RCUserClient.getUserId())) {
            ToastUtil.showToast("不能和自己聊天");
            return;
        }

        String build = String.format("rcat://ImLanch?im_id=%s&type=%s&user_id=%s", imId, type, userId);

        Uri uri = Uri.parse(build);
        // Same checks and URI as the four-argument form, plus extra and IS_HOSPITAL passed as
        // bundle extras.
        ARouter.getInstance()
                .build("/message/chat")
                .setUri(uri)
                .withString("extra",extra)
                .withBoolean(IS_HOSPITAL,isHospital)
                .navigation(context);
    }

    /**
     * 日记详情页
     */
    public static void startDiaryDetail(Context context, String groupId, String title) {
        // Passes only bundle extras; no URI is attached.
        ARouter.getInstance()
                .build("/app/diary_detail")
                .withString("group_id", groupId)
                .withString("title", title)
                .navigation(context);
    }

    /**
     * 商品详情
     */

    public static void startProductDetail(Context context, String goodsId, String productGroupId, String activityId) {
        StringBuilder builder = new StringBuilder("rcat://GoodsDetail?goods_id=").append(goodsId);
        if (!TextUtils.isEmpty(productGroupId)) {
            builder.append("&product_group_id=").append(productGroupId);
        }
        if (!TextUtils.isEmpty(activityId)) {
            builder.append("&activity_id=").append(activityId);
        }
        Uri uri = Uri.parse(builder.toString());
        ARouter.getInstance()
                .build("/app/product_detail")
                .setUri(uri)
                .navigation(context);
    }

    /**
     * 种草列表
     * （话题页、品牌故事、品类产品列表、店内产品列表）
     * （品类通过服务端接口可以获取基础信息，店内店名、店内产品需增加参数）
     */
    public static void startGoods(Context context, String idType, String id, String... title) {
        // Only the first title is used, and only the title is passed through Uri.encode; idType
        // and id are appended as given, and id is left out when empty.
        StringBuilder builder = new StringBuilder("rcat://Goods?id_type=").append(idType);
        if (!TextUtils.isEmpty(id)) {
            builder.append("&id=").append(id);
        }
        if (title.length != 0) {
            builder.append("&title=").append(Uri.encode(title[0]));
        }
        Uri uri = Uri.parse(builder.toString());
        ARouter.getInstance()
                .build("/app/goods")
                .setUri(uri)
                .navigation(context);
    }

    /**
     * 种草列表
     * （话题页、品牌故事、品类产品列表、店内产品列表）
     * （品类通过服务端接口可以获取基础信息，店内店名、店内产品需增加参数）
     *
     * @param switchCity true:区域切换 false:不区域切换
     */
    public static void startGoods(Context context, String idType, String id, boolean switchCity, String... title) {
        StringBuilder builder = new StringBuilder("rcat://Goods?id_type=").append(idType);
        if (!TextUtils.isEmpty(id)) {
            builder.append("&id=").append(id);
        }
        if (title.length != 0) {
            builder.append("&title=").append(Uri.encode(title[0]));
        }
        // switchCity is always appended as the text true or false.
        builder.append("&switchCity=" + switchCity);
        Uri uri = Uri.parse(builder.toString());
        ARouter.getInstance()
                .build("/app/goods")
                .setUri(uri)
                .navigation(context);
    }

    /**
     * 问题列表
     */
    public static void startQuestionListActivity(Context context, Map<String, Object> map) {
        // A null map gives a URI with only scheme and host; Object values are handed to putParam
        // as they are.
        final UriJointBuilder builder = new UriJointBuilder()
                .scheme(R_CAT)
                .host("QuestionList");
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                builder.putParam(entry.getKey(), entry.getValue());
            }
        }

        ARouter.getInstance()
                .build("/app/questions")
                .setUri(builder.build())
                .navigation(context);
    }

    /**
     * 跳转到圈子详情页面
     */
    public static void startToCircleDetailActivity(Context context, String circleName, String circle_id) {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("CircleDetail")
                .putParam("circleName", circleName)
                .putParam("circle_id", circle_id)
                .build();

        ARouter.getInstance()
                .build("/app/circle_detail")
                .setUri(uri)
                .navigation(context);
    }

    /**
     * 跳转到专家申请页面
     */
    public static void startToExpertAuthActivity(Context context, int reqCode) {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("ExpertAuth")
                .build();

        // The context must be an Activity for this cast, and the result comes back to that
        // Activity under reqCode.
        ARouter.getInstance()
                .build("/app/expert_auth")
                .setUri(uri)
                .navigation((Activity)context,reqCode);
    }

    /**
     * 选择或者我加入的圈子
     */

    public static void startCircleSelectOrMyJoinedListActivity(Context context, String title, boolean isCirCleMyJoined, int reqCode) {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("CircleSelectMyJoined")
                .putParam("title", title)
                .putParam("isCirCleMyJoined", isCirCleMyJoined)
                .build();
        // Only the selection case starts the page for a result and needs an Activity context; the
        // my-joined case opens without a request code.
        if (isCirCleMyJoined) {
            ARouter.getInstance().build("/app/circle_select_myJoined").setUri(uri).navigation(context);
        } else {
            ARouter.getInstance().build("/app/circle_select_myJoined").setUri(uri).navigation((Activity) context, reqCode);
        }
    }

    /**
     * 话题
     */
    public static void startTopic(Context context, String topic_id, String title) {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("LabelDetail")
                .putParam("topic_id", topic_id)
                .putParam("title", title)
                .build();

        ARouter.getInstance()
                .build("/app/label_detail")
                .setUri(uri)
                .navigation(context);
    }


    public static void startSchemeDetail(Context context, String projectId) {

        Uri uri = new UriJointBuilder()
                .host("SchemeDetail")
                .putParam("project_id", projectId)
                .build();
        ARouter.getInstance()
                .build("/app/scheme/detail")
                .setUri(uri)
                .navigation(context);
    }

    /**
     * Opens the same /app/scheme/detail route as startSchemeDetail, but with a different host, the
     * project name and route_second set to true.
     */
    public static void startSchemeDetailTwo(Context context, String projectId, String projectName) {
        Uri uri = new UriJointBuilder()
                .host("SchemeDetailSecond")
                .putParam("project_id", projectId)
                .putParam("project_name", projectName)
                .putParam("route_second", true)
                .build();
        ARouter.getInstance()
                .build("/app/scheme/detail")
                .setUri(uri)
                .navigation(context);
    }

    public static void startSelectLoginActivity(Context context) {
        startLogin();
    }

    /**
     * 机构详情
     */

    public static void startHospitalDetail(Context context, String user_id) {

        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("HospitalDetail")
                .putParam("user_id", user_id)
                .build();
        ARouter.getInstance()
                .build("/app/hospital_detail")
                .setUri(uri)
                .navigation(context);
    }

    /**
     * 跳转到日记列表页面
     *
     * @param context 上下文
     * @param map     传入需要过滤的参数
     */
    public static void startDiaries(Context context, Map<String, String> map) {
        final UriJointBuilder builder = new UriJointBuilder()
                .scheme(R_CAT)
                .host("Diarys");
        if (map != null) {
            //始终带上全部城市参数
            map.put("all_area", "all");
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.putParam(entry.getKey(), entry.getValue());
            }
        }
        ARouter.getInstance()
                .build("/app/diaries")
                .setUri(builder.build())
                .navigation(context);

    }

    /**
     * 医生详情
     */

    public static void startDoctorDetail(Context context, String userId) {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("DoctorDetail")
                .putParam("user_id", userId)
                .build();

        ARouter.getInstance()
                .build("/app/doctor_detail")
                .setUri(uri)
                .navigation(context);
    }

    /**
     * 视频list
     */

    public static void startVideoList(Context context, String url, Parcelable parcelable) {
        // The url is parsed and attached whole; the Parcelable goes under the extra key item only
        // when it is non-null.
        Uri build = Uri.parse(url);
        Postcard postcard = ARouter.getInstance()
                .build("/app/video_list")
                .setUri(build);
        if (parcelable != null) {
            postcard.withParcelable("item", parcelable);
        }
        postcard.navigation(context);
    }

    /**
     * 视频缩放list
     */

    public static void startVideoListZoom(Context context, String url, Parcelable parcelable) {
        Uri build = Uri.parse(url);
        Postcard postcard = ARouter.getInstance()
                .build("/app/video_list_zoom")
                .setUri(build);
        if (parcelable != null) {
            postcard.withParcelable("item", parcelable);
        }
        postcard.navigation(context);
    }

    public static void startVideoListById(Context context, String vid) {
        // Builds a URI with scheme rcat, host VideoList and the vid, then reuses startVideoList
        // without an item.
        String url = new UriJointBuilder().scheme(R_CAT).host("VideoList").putParam("vid", vid).build().toString();
        startVideoList(context, url, null);
    }

    public static void startDoctors(Context context, Map<String, String> map) {
        // Uses 0 as the default flag.
        startDoctors(context, map, 0);
    }

    /**
     * 医生list
     */
    public static void startDoctors(Context context, Map<String, String> map, int flag) {
        final UriJointBuilder builder = new UriJointBuilder()
                .scheme(R_CAT)
                .host("Doctors");
        // Map entries are added first, and flag is always added after them.
        if (!CheckUtils.isEmpty(map)) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.putParam(entry.getKey(), entry.getValue());
            }
        }
        builder.putParam("flag", flag);
        ARouter.getInstance()
                .build("/app/doctors")
                .setUri(builder.build())
                .navigation(context);
    }

    /**
     * 分类
     */

    public static void startClassifyActivity(Context context, String rcat, String firstLevelTitle) {
        // The rcat string is parsed as a complete URI, and the first-level title travels as an
        // extra, not in the URI.
        Uri uri = Uri.parse(rcat);
        ARouter.getInstance()
                .build("/app/classify")
                .setUri(uri).withString("firstLevelTitle", firstLevelTitle)
                .navigation(context);
    }

    /**
     * 分类  产品品类以及搜索内容
     */

    public static void startNewClassifyActivity(Context context, String rcat, String firstLevelTitle) {
        String str = rcat + "&firstLevelTitle=" + firstLevelTitle;
        Uri uri = Uri.parse(str);
        ARouter.getInstance()
                .build("/app/classify_new_330")
                .setUri(uri)
                .navigation(context);
    }

    /**
     * 搜索
     */

    public static void startSearch(Context context) {
        // Opens search with no URI and no extras.
        ARouter.getInstance()
                .build("/app/search")
                .navigation(context);

    }

    /**
     * 搜索
     */
    public static void startSearch(CharSequence content) {
        // Goes through start, so interceptors run and the page opens only if the Search host is
        // registered.
        String s = new UriJointBuilder().scheme(R_CAT).host("Search").putParam("searchContext", content).build().toString();
        start(s);

    }


    /**
     * 商品品类
     */

    public static void startClassify(Context context, String class_id) {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("Classify")
                .putParam("class_id", class_id)
                .build();
        ARouter.getInstance()
                .build("/app/classify")
                .setUri(uri)
                .navigation(context);

    }

    /**
     * 他人的个人中心
     */
    public static void startOtherCenter(Context context, String otherUserID) {
        // An empty or null user id shows a deleted-user toast instead of opening a page.
        if(TextUtils.isEmpty(otherUserID)){
            ToastUtil.showToast("该用户信息已删除！");
            return;
        }
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("UserInfo")
                .putParam("user_id", otherUserID)
                .build();
        ARouter.getInstance()
                .build("/app/user_center")
                .setUri(uri)
                .navigation(context);
    }


    /**
     * 个人信息
     */
    public static void startEditUserInfo(Context context) {
        // A signed-out user is redirected to login before the profile editor can open.
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin();
            return;
        }

        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("PersonalInfo")
                .build();
        ARouter.getInstance()
                .build("/app/personal_info")
                .setUri(uri)
                .navigation(context);
    }

    public static void startCommentDetail(Context context, String id) {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("EvaluateDetail")
                .putParam("comment_id", id)
                .build();

        // Navigates without the context.
        ARouter.getInstance()
                .build("/comment/reply")
                .setUri(uri)
                .navigation();
    }

    public static void startQuestionDetail(Context context, String id) {
        // Logs the id at info level under the class name.
        Log.i("RCRouter", "id----" + id);
        Uri uri = new UriJointBuilder().host("QuestionDetail").putParam("content_id", id).build();
        ARouter.getInstance().build("/app/question/detail").setUri(uri).navigation(context);

    }

    public static void startAnswerDetail(Context context, String id) {
        Uri uri = new UriJointBuilder().host("AnswerDetail").putParam("answer_id", id).build();
        ARouter.getInstance().build("/app/answer/detail").setUri(uri).navigation(context);
    }


    public static void startAcceptCodeLogin(Context context, String phoneNum, String accToken) {

        Uri uri = new UriJointBuilder()
                .host("VerifyCodeLogin")
                .putParam("mobile", phoneNum)
                .putParam("source", accToken)
                .build();
        ARouter.getInstance()
                .build("/app/verift_code_login")
                .setUri(uri)
                .navigation(context);
    }


    public static void startListPerson(boolean isHightGrade) {


        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("ShopPopularityRank")
                .build();
        // Uses the same ShopPopularityRank host as startListHightGradeActivity but a different
        // route, with isHightGrade as an extra.
        ARouter.getInstance()
                .build("/app/list_person")
                .setUri(uri).withBoolean("isHightGrade", isHightGrade)
                .navigation();
    }


    public static void startListHightGradeActivity() {


        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("ShopPopularityRank")
                .build();
        ARouter.getInstance()
                .build("/app/list_hight_grade")
                .setUri(uri)
                .navigation();
    }

    public static void startToExpertTestActivity() {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("ExpertTest")
                .build();
        ARouter.getInstance()
                .build("/app/expert_test")
                .setUri(uri)
                .navigation();
    }

    public static void startListInstitutions() {


        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("ShopHospitalRank")
                .build();
        ARouter.getInstance()
                .build("/app/list_hospital")
                .setUri(uri)
                .navigation();
    }

    public static void startListDoctor() {


        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("ShopDoctorRank")
                .build();
        ARouter.getInstance()
                .build("/app/list_doctor")
                .setUri(uri)
                .navigation();
    }

    /**
     * Builds a host-only URI and navigates without a context.
     */
    public static void startFootprint() {

        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("Footprint")
                .build();
        ARouter.getInstance()
                .build("/app/footprint")
                .setUri(uri)
                .navigation();
    }

    public static void startCollection() {

        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("UserCollection")
                .build();
        ARouter.getInstance()
                .build("/app/user_collect")
                .setUri(uri)
                .navigation();
    }

    public static void startLike() {

        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("MyLike")
                .build();
        ARouter.getInstance()
                .build("/app/my_like")
                .setUri(uri)
                .navigation();
    }

    public static void startVideo() {

        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("MyVideo")
                .build();
        ARouter.getInstance()
                .build("/app/my_video")
                .setUri(uri)
                .navigation();
    }

    public static void startVideoDetail(String vid) {

        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("VideoDetail")
                .putParam("vid", vid)
                .build();
        ARouter.getInstance()
                .build("/app/video_detail")
                .setUri(uri)
                .navigation();
    }



    public static void startTimeAxis(String userId) {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("TimeAxis")
                .putParam("user_id", userId)
                .build();
        ARouter.getInstance()
                .build("/app/time_axis")
                .setUri(uri)
                .navigation();
    }

    public static void startMyDiary() {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("MyDiary")
                .build();
        ARouter.getInstance()
                .build("/app/my_diary")
                .setUri(uri)
                .navigation();
    }

    public static void startScheme() {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("SchemeList")
                .build();
        ARouter.getInstance()
                .build("/app/scheme")
                .setUri(uri)
                .navigation();
    }

    public static void startSchemeSearch() {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("SchemeSearch")
                .build();
        ARouter.getInstance()
                .build("/app/scheme_search")
                .setUri(uri)
                .navigation();
    }

    public static void startSchemeResult(String searchContent) {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("SchemeResult")
                .putParam("searchContent",searchContent)
                .build();
        ARouter.getInstance()
                .build("/app/scheme_result")
                .setUri(uri)
                .navigation();
    }


    public static void startSkinCamera(boolean finish, boolean timeAxis ) {
        // The booleans are boxed for putParam. Goes through start, so interceptors run and
        // AISkinCamera must be registered.
        start(new UriJointBuilder().scheme(R_CAT).host("AISkinCamera")
                .putParam("finish",Boolean.valueOf(finish))
                .putParam("timeAxis",Boolean.valueOf(timeAxis))
                .build().toString());
    }

    public static void startSkinHistory(boolean timeAxis) {
        // Goes through start, so the page opens only if AISkinReport is registered.
        start(new UriJointBuilder().scheme(R_CAT).host("AISkinReport")
                .putParam("timeAxis",Boolean.valueOf(timeAxis))
                .build().toString());
    }

    public static void startDynamic(String image_url) {
        // Goes through start, so interceptors run and DynamicRelease must be registered.
        start(new UriJointBuilder().scheme(R_CAT).host("DynamicRelease")
                .putParam("image_url",image_url)
                .build().toString());
    }

    public static void startAdoptCat() {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("AdoptCat")
                .build();
        ARouter.getInstance()
                .build("/app/adopt_cat")
                .setUri(uri)
                .navigation();
    }

    public static void startCurrencyFactory() {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("RMAiCat")
                .build();
        ARouter.getInstance()
                .build("/app/sign_list")
                .setUri(uri)
                .navigation();
    }

    public static void startMessageList() {


        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("MessageList")
                .build();

        ARouter.getInstance()
                .build("/app/message_list")
                .setUri(uri)
                .navigation();
    }

    public static void startNativeWebView(String url) {
        // The url is placed into the query as given; goes through start, so Webview must be
        // registered for anything to open.
        RCRouter.start(String.format(Locale.getDefault(),"rcat://Webview?url=%s",url));
    }

    /**
     * 积分商城
     */
    public static void startScoreCurrencyProduct() {
        Uri uri = new UriJointBuilder()
                .scheme(R_CAT)
                .host("CatCoinMall")
                .build();

        ARouter.getInstance()
                .build("/app/sign_product")
                .setUri(uri)
                .navigation();
    }
    public static void startWikiList(Context context, String classId){
        UriJointBuilder builder = new UriJointBuilder()
                .scheme(R_CAT)
                .host("PediaIntroduce");
        builder.putParam("class_id",classId);
        ARouter.getInstance()
                .build("/app/wiki_list")
                .setUri(builder.build())
                .navigation(context);
    }

    public static void startWikiDetail(Context context, String wikiId){
        UriJointBuilder builder = new UriJointBuilder()
                .scheme(R_CAT)
                .host("PediaDetail");
        builder.putParam("wiki_id",wikiId);
        ARouter.getInstance()
                .build("/app/wiki_detail")
                .setUri(builder.build())
                .navigation(context);
    }

    public static void startWikiClassify(Context context){
        UriJointBuilder builder = new UriJointBuilder()
                .scheme(R_CAT)
                .host("Pedia");
        ARouter.getInstance()
                .build("/app/wiki_classify")
                .setUri(builder.build())
                .navigation(context);
    }


    /**
     * One route entry: scheme and host form its registration key, and aRouterPath is the ARouter
     * destination.
     */
    private static class Node {
        private String scheme;
        private String host;
        private String aRouterPath;
    }

    /**
     * 以 "scheme://host" 登记节点，按 "scheme://host + path" 查找
     */
    @SuppressWarnings("all")
    private static class UriHashMap extends HashMap<String, Node> {

        private void putNode(Node node) {
            put(String.format("%s://%s", node.scheme, node.host), node);
        }

        private boolean contains(Uri uri) {
            return containsKey(String.format("%s://%s%s", uri.getScheme(), uri.getHost(), uri.getPath()));
        }

        public Node get(Uri uri) {
            // Builds the same key as contains and returns null for an unregistered uri, which is
            // why callers check hasScheme first.
            return super.get(String.format("%s://%s%s", uri.getScheme(), uri.getHost(), uri.getPath()));
        }
    }

    private static boolean hasScheme(Uri uri) {
        return map.contains(uri);
    }

    private static class LoginIntercept implements RouteInterceptor {
        /**
         * Only the exact host Login is intercepted; the HashSet lookup is case-sensitive.
         */
        private Set<String> mPath = new HashSet<>(Collections.singleton("Login"));

        @Override
        public boolean onInterceptor(Uri uri) {
            // Every other host, including SelectLogin, returns false and passes on to the next
            // interceptor or the map.
            boolean interceptor = mPath.contains(uri.getHost());
            if (interceptor) {
                RCRouter.startLogin();
            }
            return interceptor;
        }
    }

    /**
     * 跳转到市场
     *
     * @param context c
     */
    public static void toAppStore(Context context) {
        try {
            // 直接进入应用详情页
            String  str ="market://details?id=" + context.getPackageName();
            Uri uri = Uri.parse(str);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Lets a non-Activity context start the store activity in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // If no app handles the intent, the exception is printed and nothing opens.
            e.printStackTrace();
        }
    }


}

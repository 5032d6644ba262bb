/*
 * Shared string and int constants: bundle and request parameter keys, content type and sort
 * values, list refresh and payload codes, flag keys, category labels and payment result codes.
 * WXPayEntryActivity posts the three WX pay codes inside WxPayResultWrap events, so receivers
 * compare against these values.
 */
package com.ym.base;

/**
 * 项目常量
 */

public class CommonConstant {
    public final static String TITLE = "title";
    public final static String ISAIHOTPICTAG = "isAIHotPicTag";
    public final static String FIRST_LEVEL_TITLE = "firstLevelTitle";
    public final static String TAGITEM = "TagItem";
    //参数type
    public final static String PARAMS_TYPE = "type";
    /**
     * Parameter names in snake_case, unlike the camelCase keys above such as isAIHotPicTag.
     */
    public final static String USER_ID = "user_id";
    public final static String REPORT_ID = "report_id";
    public final static String REPORT_TYPE = "report_type";
    /**
     * 文章
     */
    public final static String ARTICLE_TYPE = "article";
    /**
     * 产品
     */
    public final static String PRODUCT_TYPE = "product";
    //日记
    public final static String DIARY_TYPE = "diary";
    //科普视频
    public final static String VIDEO_TYPE = "video";
    /**
     * 资讯
     */
    public final static String FEED = "feed";
    /**
     * Further content type values, alongside the article, product, diary, video and feed types
     * above.
     */
    public final static String SCHEME_TYPE = "scheme";
    public final static String DOCTOR_TYPE = "doctor";
    public final static String HOSPITAL_TYPE = "hospital";

    /**
     * SORT_* values name the sort field, and SORTBY_* values the direction, ascending or
     * descending.
     */
    public final static String SORT_HOT = "hot";
    public final static String SORT_WEIGHT = "weight";
    public final static String SORT_NEW = "new";
    public final static String SORT_NEWEST = "newest";
    public final static String SORTBY_ASC = "asc";
    public final static String SORTBY_DESC = "desc";

    public final static String DYNAMIC_PATH_CIRCLE = "circle";
    public final static String DYNAMIC_PATH_TALENT = "talent";

    /**
     * Same string as DIARY_TYPE but a separate constant, so changing one leaves the other as it
     * is.
     */
    public final static String DIARY = "diary";

    //circle
    public final static String CIRCLE_ID = "circle_id";
    public final static String CIRCLE_NAME = "circleName";
    //排序
    public final static String CIRCLE_SORT = "sort";

    public final static String IS_CIRCLE_MY_JOINED = "isCirCleMyJoined";

    /**
     * Two distinct int codes, 1 and 2, tagging the all-list and top-list refresh.
     */
    public final static int NOTIFY_CIRCLE_ALL_LIST_REFRESH = 1;
    public final static int NOTIFY_CIRCLE_TOP_LIST_REFRESH = 2;

    /**
     * Each payload string is its constant name in lower case, combining join in or out with the
     * all or top list.
     */
    public final static String PAYLOAD_CIRCLE_STATE_JOIN_IN_SUC_TYPE_ALL = "payload_circle_state_join_in_suc_type_all";
    public final static String PAYLOAD_CIRCLE_STATE_JOIN_IN_SUC_TYPE_TOP = "payload_circle_state_join_in_suc_type_top";
    public final static String PAYLOAD_CIRCLE_STATE_JOIN_OUT_SUC_TYPE_ALL = "payload_circle_state_join_out_suc_type_all";
    public final static String PAYLOAD_CIRCLE_STATE_JOIN_OUT_SUC_TYPE_TOP = "payload_circle_state_join_out_suc_type_top";

    /**
     * Payload values for follow and unfollow success, spelled facus as in the constant names.
     */
    public final static String PAYLOAD_EXPERT_STATE_FACUS_SUC = "payload_expert_state_facus_suc";
    public final static String PAYLOAD_EXPERT_STATE_FACUS_CANCEL_SUC = "payload_expert_state_facus_cancel_suc";

    public final static String ITEMTYPE = "itemType";

    //********************************** 跳转url *********************************//
    public static final String PAGE_PRODUCT = "page_product";
    public static final String PAGE_DOCTOR = "page_doctor";
    public static final String PAGE_DOCTOR_HOSPITAL = "page_doctor_hospital";


    /**
     * Key written in snake_case, like the preference keys in BaseConfig.
     */
    public static final String BUSINESS_AREA_NAME_ITEM_CACHE = "business_area_name_item_cache";

    public static final String DEFAULT_SEARCH_KEY = "修复";

    /*====================主界面显示对话框================*/
    /**广告对话框是否通过点击有作用一次*/
    public static final String AD_DIALOG_HAS_CLICKED_ONCE = "adDialogHasClickedOnce";

    /**
     * The value is all lower case, unlike the camelCase AD_DIALOG_HAS_CLICKED_ONCE key above.
     */
    public static final String AD_DIALOG_TARGET = "addialogtarget";
    //判断用户是否同意隐私协议
    public static final String IS_AGREED_PROTOCOL = "isAgreedProtocol";

    /**美体塑形*/
    public static final String BEAUTIFUL_BODY_SHAPE = "美体塑形";

    /**毛发问题*/
    public static final String HAIR_PROBLEM = "毛发问题";

    /**轮廓改善*/
    public static final String CONTOUR_TO_IMPROVE = "轮廓改善";

    /**五官调整*/
        public static final String FACIAL_FEATURES_TO_ADJUST = "五官调整";

    /**升罩杯*/
    public static final String L_CUP = "升罩杯";

    /**胸部整形*/
    public static final String CHEST = "胸部整形";

    /* 支付成功 */
    public static final String CODE_WX_PAY_SUCCESS = "CODE_WX_PAY_SUCCESS";
    /* 支付取消 */
    public static final String CODE_WX_PAY_CANCEL = "CODE_WX_PAY_CANCEL";
    /* 支付失败 */
    public static final String CODE_WX_PAY_FAILURE = "CODE_WX_PAY_FAILURE";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     *  支付宝支付成功
     */
    public static final String CODE_ALI_PAY_SUCCESS = "9000";

    /** 瘦身*/
    public static final String SLIM = "变苗条";

    /** 年轻化*/
    public static final String YOUTHEN = "变年轻";
    }

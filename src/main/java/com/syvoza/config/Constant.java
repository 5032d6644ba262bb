/*
 * Holds app-wide settings and the string codes used for statistics. These include a service phone
 * number, keys, page and share URLs built on one web domain, and the relation types and actions
 * that tracking code passes around. The top-level settings are public static and not final, so any
 * code can reassign them.
 */
package com.syvoza.config;

public class Constant {
    /**
     * 客服电话
     */
    public static String CUSTOMER_SERVICE_PHONE = "4000000000";
    /**
     * Returns a fixed app id string rather than reading it from configuration.
     */
    public static String getBuglyAppid(){
       return "YOUR_BUGLY_APP_ID";
    }
    /**
     * 环信appkey
     */
    public static String IM_APP_KEY = "YOUR_IM_APP_KEY";

    //------分享配置资源

    /**
     * 小程序appid
     */
    public static String MINI_RONG_CAT_APP_ID = "YOUR_MINI_PROGRAM_ID";
    /**
     * The web URLs below are concatenated from this value once, when the class is initialized, so
     * reassigning it later does not change them. The appended paths start with a slash, so this
     * value must not end with one.
     */
    public static String WEB_DOMAIN = "https://m.shop.example";

    /**
     * 签到规则
     */
    public static String WEB_SIGN_RULE = WEB_DOMAIN+ "/privacy/reward" ;

    /**
     * 签到页分享URL
     */
    public static String WEB_SIGN_SHARE = WEB_DOMAIN + "/activity/sign/?invite_code=";

    /**
     * Ends with code= so that a caller can append a code value. It is a relative path with no
     * domain, unlike the web URLs.
     */
    public static String MINI_PROJECT_SIGN_SHARE = "pages/tab_home/catcoin/catcoin?code=";

    /**
     * 限时秒杀分享URL
     */
    public static String WEB_FLASH_SHARE = WEB_DOMAIN + "/activity/seckill";

    /**
     * 医院评分细则H5
     */
    public static String WEB_HOS_SCORING_RUBRIC = WEB_DOMAIN + "/privacy/score/&hideShare=true";

    /**
     * 医生评分细则H5
     */
    public static String WEB_DOC_SCORING_RUBRIC = WEB_DOMAIN + "/privacy/docterscore/&hideShare=true";

    /**
     * 爆品说明H5
     */
    public static String WEB_HIGHT_GRADE_EXPLAIN = WEB_DOMAIN + "/privacy/highgrade/&hideShare=true";

    /**
     * 爆品分享URL
     */
    public static String WEB_HIGHT_GRADE_SHARE = WEB_DOMAIN + "/activity/topRated/";

    /**
     * 圈子详情分享URL
     */
    public static String WEB_CIRCLE_DETAIL_SHARE = WEB_DOMAIN + "/activity/circle_feed/?circleid=";

    /**
     * 达人测试项目分享URL
     */
    public static String WEB_EXPERT_TEST_SHARE = WEB_DOMAIN + "/activity/talent_feed";
    /**
     * 达人等级规则
     */
    public static String WEB_EXPERT_LEVEL_INFO = WEB_DOMAIN + "/activity/levelInfo/&hideShare=true";


    //----统一管理数据统计的关系类型和行为

    public static class Statistics{


        /**
         * Relation types name the kind of content a statistic refers to. The answer, comment and
         * question fields use lowercase names, unlike the rest, and callers must use those names
         * as they stand. The value comment is also the value of Action.COMMENT, so the two cannot
         * be told apart by value alone.
         */
        public static class Relation {
            //综合
            public static final String GENERAL = "general";
            //日记
            public static final String DIARY = "diary";
            //日记本
            public static final String DIARY_GROUP = "diary-group";
            //产品评测
            public static final String EVALUATION = "evaluation";
            //方案
            public static final String SCHEME = "scheme";
            //病历
            public static final String REPORT = "report";
            //心愿
            public static final String WISH = "wish";
            //答案
            public static final String answer = "answer";
            //评论
            public static final String comment = "comment";
            //问题
            public static final String question = "question";
            //好物
            public static final String HAOWU = "haowu";
            //朋友圈
            public static final String MOMENT = "moment";
            //文章
            public static final String ARTICLE = "article";
            //话题
            public static final String TOPIC = "topic";
            // 项目
            public static final String PROJECT = "project";
            //产品
            public static final String PRODUCT = "product";
            //商品
            public static final String GOODS = "goods";
            //医生
            public static final String DOCTOR = "doctor";
            //医院
            public static final String HOSPITAL = "hospital";
            //优惠券
            public static final String COUPON = "coupon";
            //皮肤测试
            public static final String SKIN_TEST = "skin-test";
        }

        /**
         * Action values name what the user did to the related item. They are final, unlike the
         * top-level settings.
         */
        public static class Action {
            public static final String BROWSE = "browse";
            public static final String CONSULT = "consult";
            public static final String COMMENT = "comment";
            public static final String ADD = "add";
            //入驻
            public static final String PLACE = "place";
            /**
             * Referenced as Action.chat, in lowercase, unlike its neighbours.
             */
            public static final String chat = "chat";
            public static final String STAR = "star";
            public static final String COLLECT = "collect";
            public static final String PUBLISH = "publish";
            //创建
            public static final String BUILD = "build";
            //关注
            public static final String FOCUS = "focus";
            //评价
            public static final String EVALUATE = "evaluate";
            //领取
            public static final String RECEIVE = "receive";
            //消费
            public static final String CONSUME = "consume";
            //分享
            public static final String SHARE = "share";

        }

    }


}

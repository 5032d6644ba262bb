/*
 * Holds string keys for values kept in SharedPreferences, grouped under the nested SP_CACHE class:
 * city info, splash banner cache, the first-launch flag and the ignored app update.
 */
package com.ym.base;

public class BaseConfig {

    /** =================SharePreferences存储的键值===================== **/
    public static class SP_CACHE {
        /**
         * 基础项目地区选择信息
         */
        public final static String KEY_BASE_CITY_INFO = "city_info_v2";//城市缓存
        /**banner页资源缓存*/
        public static final String BANNER_SPLASH = "banner_splash";

        /**是否为第一次启动应用*/
        public final static String IS_FIRST_OPEN_APP = "is_first_open_app";//第一次启动应用
        /**忽略更新*/
        public final static String IGNORE_UPDATE_APP = "ignore_update_app";
    }
}

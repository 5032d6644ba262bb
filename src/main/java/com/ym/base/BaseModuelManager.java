/*
 * Builds query parameters for paged and area-filtered requests in a string map. Page values go
 * under page and per_page, while area filters are serialized to one JSON string under area.
 */
package com.ym.base;

import android.text.TextUtils;

import com.ym.base.tools.LocationUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块数据获取基类
 */
public class BaseModuelManager {

    /**
     * 进行网络请求时需要用到的参数
     *
     * @return -
     */
    public Map<String, String> getPageMap(int currentPage, int perPage) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(currentPage));
        map.put("per_page", String.valueOf(perPage));
        return map;
    }

    /**
     * 分页重置
     *
     * @param map -
     * @param currentPage -
     * @param perPage -
     */
    public void setPageNumberAndPageCount(Map<String, String> map, int currentPage, int perPage) {
        // A null map is ignored here, whereas the area methods call put on the map directly and
        // need it non-null.
        if (map != null) {
            map.put("page", String.valueOf(currentPage));
            map.put("per_page", String.valueOf(perPage));
        }
    }

    /**
     * 添加地区请求区域
     *
     * @param map -
     * @param userArea -
     */
    public void getArea(Map<String, String> map, String userArea) {
        getArea(map, userArea, "");
    }

    /**
     * 添加地区和商圈请求区域
     *
     * @param map          -
     * @param userArea     -
     * @param userBusiness -
     */
    public void getArea(Map<String, String> map, String userArea, String userBusiness) {
        Map<String, String> areaMap = new HashMap<>();
        // Example: area 全部城市 with a business name puts neither key and leaves areaMap empty, while
        // an empty area with a business name keeps only user_business.
        if (!TextUtils.isEmpty(userArea) && !userArea.equals("全部城市")) {
            areaMap.put("user_area", userArea);
        }
        if (!TextUtils.isEmpty(userBusiness) && !"全部城市".equals(userArea)) {
            areaMap.put("user_business", userBusiness);
        }
        LogUtil.e("area:::" + JsonUtil.toJsonString(areaMap));
        map.put("area", JsonUtil.toJsonString(areaMap));
    }

    public void putArea(Map<String, String> map) {
        // Uses the cached location string from LocationUtil rather than building the JSON here.
        map.put("area", LocationUtil.getCacheLocationCityObjectString());
    }
}

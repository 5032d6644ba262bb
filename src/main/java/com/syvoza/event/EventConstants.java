/*
 * Integer codes for events, 11 to 14, each distinct so the receiver can branch on it.
 */
package com.syvoza.event;

public class EventConstants {
    public static final int EVENT_SELECT_CITY = 11; //切换城市
    public static final int EVENT_CREATE_TIME_AXIS = 12; //创建时光轴
    public static final int EVENT_UPDATE_BUSINESS_AREA_NAME_DEF = 13; //未设置区域名称更改标题
    public static final int EVENT_SELECT_BUSINESS_AREA_NAME_ITEM = 14; //商圈外卖选择地址标签
}

/*
 * Carries an int event code with an optional payload of type Extra, plus a few extra values that a
 * sender fills in as needed: a city name, a business-area label, a tab index and a refresh marker.
 * Every field is a plain mutable property with no checks, so unset ints stay 0 and unset
 * references stay null. Receivers should check code before reading the other fields.
 */
package com.syvoza.event;

public class BaseEventObject<Extra> {
    private int code;
    private String bus_area_name_item;
    private int updata_busName_code;
    private Extra event;
    private String cityName;  //当前切换的城市
    private int notifyCircleListRefresh;
    private int switch_tab_index; //切换底部tab的位置

    public int getNotifyCircleListRefresh() {
        return notifyCircleListRefresh;
    }

    public void setNotifyCircleListRefresh(int notifyCircleListRefresh) {
        this.notifyCircleListRefresh = notifyCircleListRefresh;
    }

    public String getBus_area_name_item() {
        return bus_area_name_item;
    }

    public void setBus_area_name_item(String bus_area_name_item) {
        this.bus_area_name_item = bus_area_name_item;
    }

    public int getUpdata_busName_code() {
        return updata_busName_code;
    }

    public void setUpdata_busName_code(int updata_busName_code) {
        this.updata_busName_code = updata_busName_code;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Leaves code at 0, which matches none of the values in EventConstants.
     */
    public BaseEventObject() {

    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Extra getEvent() {
        return event;
    }

    public void setEvent(Extra event) {
        this.event = event;
    }

    public BaseEventObject(int code) {
        this.code = code;
    }

    /**
     * Sets only the code and the payload; the other fields still need their setters.
     */
    public BaseEventObject(int code, Extra event) {
        this.code = code;
        this.event = event;
    }

    public int getSwitch_tab_index() {
        return switch_tab_index;
    }

    public void setSwitch_tab_index(int switch_tab_index) {
        this.switch_tab_index = switch_tab_index;
    }
}

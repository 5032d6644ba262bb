// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by the registry): only the members this app calls.
package cn.qqtheme.framework.entity;

/** A named region; filled by fastjson from the address JSON. */
public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}

// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by the registry): only the members this app calls.
package cn.qqtheme.framework.entity;

/** A named region; filled by fastjson from the address JSON. */
public abstract class Area {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}

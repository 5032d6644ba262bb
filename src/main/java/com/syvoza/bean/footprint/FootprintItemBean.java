package com.syvoza.bean.footprint;

import java.util.List;

/**
 * A day's group of footprints of one type, as listed on the footprint page.
 */
public class FootprintItemBean {
    /**
     * One of FootprintBaseBean's TYPE_ values.
     */
    private int type;
    /**
     * yyyy-MM-dd
     */
    private String behaviorDate;
    private List<FootprintBaseBean> dataList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBehaviorDate() {
        return behaviorDate;
    }

    public void setBehaviorDate(String behaviorDate) {
        this.behaviorDate = behaviorDate;
    }

    public List<FootprintBaseBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<FootprintBaseBean> dataList) {
        this.dataList = dataList;
    }
}

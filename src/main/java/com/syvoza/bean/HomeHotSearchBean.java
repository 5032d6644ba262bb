/*
 * Presents a BaseMainBean entry as a search tag whose text is the detail's name. The hot icon
 * shows only after setHotEnable(true).
 */
package com.syvoza.bean;

import com.syvoza.ui.search.ISearchTag;

public class HomeHotSearchBean extends BaseMainBean<HomeHotDetailBean> implements ISearchTag {

    private boolean hotEnable = false;

    @Override
    public String getSearchTag() {
        return getDetail().getName();
    }

    @Override
    public boolean isShowHotIcon() {
        return hotEnable;
    }

    public void setHotEnable(boolean hotEnable) {
        this.hotEnable = hotEnable;
    }
}

/*
 * Gives a search tag's text and whether to show its hot icon.
 */
package com.syvoza.ui.search;

public interface ISearchTag {

    /**
     * 搜索tag
     */
    String getSearchTag();

    /**
     * 是否显示icon
     */
    boolean isShowHotIcon();
}

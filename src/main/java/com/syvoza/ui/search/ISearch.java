package com.syvoza.ui.search;

/**
 * Receives the keyword typed on the search screen.
 */
public interface ISearch {
    /**
     * 请求搜索内容
     * @param keyword 搜索关键字
     */
    void setSearchContent(CharSequence keyword);

}

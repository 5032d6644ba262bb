/*
 * Wraps one parsed element as a multi-type item whose item type comes straight from the wrapped
 * element, so text and image items can use different views.
 */
package com.ym.base.tools.html_parse.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RCHtmlTagBean implements MultiItemEntity {
    private RCHtmlTagElement base;

    public RCHtmlTagBean(RCHtmlTagElement base) {
        this.base = base;
    }

    public RCHtmlTagElement getBase() {
        return base;
    }

    @Override
    public int getItemType() {
        return base.getItemType();
    }
}

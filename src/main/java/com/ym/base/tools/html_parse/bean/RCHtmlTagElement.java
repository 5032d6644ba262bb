/*
 * Base for parsed elements, holding the item-type constants that tell text items from image items.
 */
package com.ym.base.tools.html_parse.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class RCHtmlTagElement implements MultiItemEntity {
    public static final int TYPE_TXT=0x01;
    public static final int TYPE_IMG=0x02;
}

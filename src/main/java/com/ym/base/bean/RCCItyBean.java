/*
 * Node of a city tree for a multi-type list adapter: each node has a name and optional children of
 * the same type. Its item type is chosen by comparing the name with a fixed recommend label.
 */
package com.ym.base.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RCCItyBean implements MultiItemEntity {
    public static final String RECOMMEND_NAME = "推荐";
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_NORMAL = 2;
    private String name;
    private List<RCCItyBean> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RCCItyBean> getChild() {
        return child;
    }

    public void setChild(List<RCCItyBean> child) {
        this.child = child;
    }

    @Override
    public int getItemType() {
        // TextUtils.equals is null-safe, so a null name yields TYPE_NORMAL (2); only a name equal
        // to RECOMMEND_NAME yields TYPE_RECOMMEND (1).
        return TextUtils.equals(RECOMMEND_NAME, name) ? TYPE_RECOMMEND : TYPE_NORMAL;
    }
}

/*
 * Pairs an item-type number with an untyped payload so a multi-type list adapter can choose a
 * layout per item and read back whatever data it holds.
 */
package com.syvoza.ui.home_dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MediaAdapterBean implements MultiItemEntity {

    private int mType;
    private Object mData;

    public MediaAdapterBean(int type, Object data) {
        mType = type;
        mData = data;
    }

    @Override
    public int getItemType() {
        return mType;
    }

    public void setData(Object data) {
        mData = data;
    }

    public Object getData() {
        return mData;
    }
}

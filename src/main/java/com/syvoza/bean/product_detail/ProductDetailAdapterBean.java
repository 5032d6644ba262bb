/*
 * Wraps one row of the product detail list for a multi-type adapter: getItemType returns the type
 * code fixed at construction, and the adapter uses it to choose a layout. data and extend carry
 * that row's payload as untyped Objects, so the consumer must cast them to whatever the type code
 * implies.
 */
package com.syvoza.bean.product_detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @Description : 商品详情页片段Adapter数据
 */
public class ProductDetailAdapterBean implements MultiItemEntity {

    /**
     * Codes 1 through 13 are all distinct, so each maps to exactly one row kind; a new row kind
     * needs a value not already used here.
     */
    public static final int TYPE_PRODUCT_INFO = 1;
    public static final int TYPE_PRODUCT_ACTIVITY_INFO = 2;
    public static final int TYPE_FLASH_SALE_PRODUCT_INFO = 3;
    public static final int TYPE_FLASH_SALE_MORE = 4;
    public static final int TYPE_TICKET = 5;
    public static final int TYPE_COMBO = 6;
    public static final int TYPE_RESEVER = 7;
    public static final int TYPE_COMMENT = 8;
    public static final int TYPE_CASE = 9;
    public static final int TYPE_DOCTOR = 10;
    public static final int TYPE_DETAIL = 11;
    public static final int TYPE_RECOMMEND_HEADER = 12;
    public static final int TYPE_RECOMMEND_ITEM = 13;

    private int type;
    private Object data;
    private Object extend;

    /**
     * The two-argument form leaves extend null, so readers of getExtend must handle null for rows
     * built this way.
     */
    public ProductDetailAdapterBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public ProductDetailAdapterBean(int type, Object data, Object extend) {
        this.type = type;
        this.data = data;
        this.extend = extend;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getExtend() {
        return extend;
    }

    public void setExtend(Object extend) {
        this.extend = extend;
    }

}

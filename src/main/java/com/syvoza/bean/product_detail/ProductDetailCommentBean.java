/*
 * Pairs a list of order evaluations with an overall count. totalCount is passed in separately and
 * is never derived from the list's size.
 */
package com.syvoza.bean.product_detail;

import com.syvoza.bean.OrderEvaluationBean;

import java.util.List;

/**
 * @Description: 默认评价数量及内容
 */
public class ProductDetailCommentBean {

    private List<OrderEvaluationBean> list;
    private int totalCount;

    public ProductDetailCommentBean(List<OrderEvaluationBean> list, int totalCount) {
        this.list = list;
        this.totalCount = totalCount;
    }

    public List<OrderEvaluationBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

}

/*
 * Base contract for objects whose state can change, giving the target id and the change type. The
 * CHANGE_TYPE_* strings are the type values, and the collection and star interfaces extend it.
 */
package com.ym.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 状态改变的基础属性
 */
public interface IChangeState {
    /**
     * 改变状态对象的ID
     * @return -
     */
    String obtainChangeStateId();
    
    /**
     * 获取请求改变状态类型
     * {@link IChangeState.Type}
     *
     * @return -
     */
    String obtainChangeType();

    /**
     * Source retention and no members, so the annotation is dropped at compile time and only marks
     * the intended values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    /**文章*/
    String CHANGE_TYPE_ARTICLE = "article";
    /**评论*/
    String CHANGE_TYPE_COMMENT = "comment";
    /**日记*/
    String CHANGE_TYPE_MOMENT = "moment";
    /**评价*/
    String CHANGE_TYPE_EVALUATION = "evaluation";
    /**回答*/
    String CHANGE_TYPE_ANSWER = "answer";
    /**产品*/
    String CHANGE_TYPE_PRODUCT = "product";
    /**时间轴*/
    String CHANGE_TYPE_TIME_AXIS = "axis-group";
    /**组*/
    String CHANGE_TYPE_DIARY_GROUP = "diary-group";
}

/*
 * Contract for objects whose follow state toggles. Implementers supply the follow type, the id and
 * the request key for that id, and report the current state. The ID_PARAM_* and CHANGE_TYPE_*
 * strings are the values offered for the key and the type.
 */
package com.ym.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 关注状态改变
 */
public interface IChangeFocusState {
    /**标签id*/
    String ID_PARAM_TOPIC = "topic_id";
    /**用户id*/
    String ID_PARAM_USER = "focus_user_id";
    /**问题id*/
    String ID_PARAM_QUESTION = "question_id";

    /**关注用户*/
    String CHANGE_TYPE_USER = "user";
    /**关注问题*/
    String CHANGE_TYPE_QUESTION = "question";
    /**关注标签*/
    String CHANGE_TYPE_TOPIC = "topic";

    /**
     * 切换关注状态
     */
    void toggleFocusState();

    /**
     * 修改关注状态时候id对应的key
     * {@link IdKey}
     *
     * @return -
     */
    String obtainIdParamKey();
    /**
     * Same signature as in IChangeState, though this interface does not extend it, so a class
     * implementing both needs only one such method.
     */
    String obtainChangeStateId();
    /**
     * 获取请求改变状态类型
     * {@link Type}
     *
     * @return -
     */
    String obtainFocusType();

    /**
     * 获取关注状态
     *
     * @return -
     */
    boolean obtainFocusState();

    /**
     * 关注状态改变所属ID字段对应的key
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface IdKey {
    }

    /**
     *
     * <p>关注对象类型</p>
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }
}

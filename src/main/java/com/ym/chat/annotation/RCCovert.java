package com.ym.chat.annotation;

import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageBody;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a message covert class for CovertManager.register: the message type it shows, the body class created for
 * that type, the directions it handles and the row template it is drawn in.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RCCovert {

    RCIMMessage.Type type();

    Class<? extends RCIMMessageBody> body();

    /**
     * At least one direction; CovertManager rejects an empty list.
     */
    DirectEnable[] direct();

    Template template() default Template.NORMAL;

    /**
     * 消息所在的方向
     */
    enum DirectEnable {
        /**
         * 接收
         */
        RECEIVE,
        /**
         * 居中
         */
        CENTER,
        /**
         * 发送
         */
        SEND
    }

    /**
     * 消息外层的模板
     */
    enum Template {
        /**
         * 头像加气泡
         */
        NORMAL,
        /**
         * 头像，无气泡背景
         */
        NO_BG,
        /**
         * 居中
         */
        CENTER,
        /**
         * 系统通知
         */
        NOTIFICATION,
        /**
         * 不显示
         */
        HIND
    }
}

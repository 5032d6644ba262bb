/*
 * Push backend built on the JPush SDK, with every SDK call given the context from
 * BaseControlCenter. The registration id is used as both the user id and the device id. Alias
 * calls carry a number from mSequence, while the tag and pass-through methods do nothing.
 */
package com.ym.base.push.impl;

import cn.jpush.android.api.JPushInterface;

import com.ym.base.BaseControlCenter;
import com.ym.base.push.IPush;
import com.ym.base.push.OnThroughMsgCallback;
import com.ym.base.tools.CheckUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class JPushImpl implements IPush {

    /**
     * Lets JPushInterface.init run only on the first init call for this instance.
     */
    private AtomicBoolean mInit = new AtomicBoolean(false);
    /**
     * setAlias sends the current value and then adds one, so the first setAlias sends 1 and leaves
     * 2.
     */
    private AtomicInteger mSequence = new AtomicInteger(1);

    @Override
    public String getUserUnionId() {
        return getDeviceUnionId();
    }

    @Override
    public String getDeviceUnionId() {
        return CheckUtils.emptyDef(JPushInterface.getRegistrationID(BaseControlCenter.getContext()), DEF_UNION_ID);
    }

    @Override
    public void init(boolean isDebug) {
        if (!mInit.get()) {
            JPushInterface.init(BaseControlCenter.getContext());
            mInit.set(true);
        }
    }

    @Override
    public void setAlias(String userId) {
        JPushInterface.setAlias(BaseControlCenter.getContext(), mSequence.getAndAdd(1), userId);
    }

    @Override
    public void addTag(String tag) {

    }

    @Override
    public void removeTag(String tag) {

    }

    @Override
    public void removeAlias() {
        // Reads the sequence without changing it, so after one setAlias that sent 1, deleteAlias
        // sends 2.
        JPushInterface.deleteAlias(BaseControlCenter.getContext(), mSequence.get());
    }

    @Override
    public String getPushChannel() {
        return "JPush";
    }

    @Override
    public void registerTagThroughMsg(String tag, OnThroughMsgCallback callback) {

    }

    @Override
    public void unregisterTagThroughMsg(String tag, OnThroughMsgCallback callback) {
    }

}

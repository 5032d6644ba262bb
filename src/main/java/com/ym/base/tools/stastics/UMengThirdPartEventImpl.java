/*
 * Forwards each event name with its parameter map to UMeng's MobclickAgent.onEventObject, making
 * the parameter values the event's attributes.
 */
package com.ym.base.tools.stastics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UMengThirdPartEventImpl implements IThirdPartyEvent {
    @Override
    public void sendEvent(Context context, String eventName, Map<String, Object> data) {
        MobclickAgent.onEventObject(context, eventName, data);
    }
}

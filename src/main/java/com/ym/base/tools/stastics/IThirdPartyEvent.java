/*
 * Declares the hook through which EventUtil hands each event to an external analytics service.
 */
package com.ym.base.tools.stastics;

import android.content.Context;

import java.util.Map;

public interface IThirdPartyEvent {
    /**
     * 第三方的事件
     */
    void sendEvent(Context context, String eventName, Map<String, Object> data);
}

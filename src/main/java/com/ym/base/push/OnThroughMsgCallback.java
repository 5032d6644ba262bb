/*
 * Receives the tag and entity of a pass-through push message.
 */
package com.ym.base.push;

public interface OnThroughMsgCallback {

    void onReceived(String tag, ThroughMsgEntity entity);

}

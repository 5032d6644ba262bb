// Stand-in for the Aliyun player SDK (not served by the registry): only the members this app calls.
package com.aliyun.player.bean;

public enum InfoCode {
    /** extraValue is the playback position in milliseconds. */
    CurrentPosition
}

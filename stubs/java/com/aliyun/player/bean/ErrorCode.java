// Stand-in for the Aliyun player SDK (not served by the registry): only the members this app calls.
package com.aliyun.player.bean;

public enum ErrorCode {
    /** The source has no URL to play. */
    ERROR_DATASOURCE_EMPTYURL,
    ERROR_SERVER_POP_UNKNOWN
}

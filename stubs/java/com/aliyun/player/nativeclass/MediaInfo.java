// Stand-in for the Aliyun player SDK (not served by the registry): only the members this app calls.
package com.aliyun.player.nativeclass;

/**
 * Description of the prepared media.
 */
public class MediaInfo {
}

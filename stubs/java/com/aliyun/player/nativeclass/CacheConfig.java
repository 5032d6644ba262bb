// Stand-in for the Aliyun player SDK (not served by the registry): only the members this app calls.
package com.aliyun.player.nativeclass;

/**
 * Local cache of played media.
 */
public class CacheConfig {

    public boolean mEnable = false;
    public String mDir;
    public long mMaxDurationS;
    public int mMaxSizeMB;
}

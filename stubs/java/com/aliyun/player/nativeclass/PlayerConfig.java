// Stand-in for the Aliyun player SDK (not served by the registry): only the members this app calls.
package com.aliyun.player.nativeclass;

public class PlayerConfig {

    /** Whether stop clears the last frame from the view. */
    public boolean mClearFrameWhenStop = false;
}

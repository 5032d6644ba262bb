// Stand-in for the Aliyun player SDK (not served by the registry): only the members this app calls.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A player over a list of URLs, each known by a uid; moving to an item prepares it.
 */
public class AliListPlayer extends AliPlayer {

    private final List<String> mUids = new ArrayList<>();
    private final List<String> mUrls = new ArrayList<>();
    private int mCurrent = -1;
    private String mDefinition;
    private int mPreloadCount;

    AliListPlayer() {
    }

    public void addUrl(String url, String uid) {
        mUrls.add(url);
        mUids.add(uid);
    }

    public void clear() {
        stop();
        mUrls.clear();
        mUids.clear();
        mCurrent = -1;
    }

    /** Drops the item known by uid; the items after it move up by one. */
    public void removeSource(String uid) {
        int index = mUids.indexOf(uid);
        if (index < 0) {
            return;
        }
        mUids.remove(index);
        mUrls.remove(index);
        if (index <= mCurrent) {
            mCurrent--;
        }
    }

    public boolean moveTo(String uid) {
        int index = mUids.indexOf(uid);
        return index >= 0 && play(index);
    }

    public boolean moveToNext() {
        return play(mCurrent + 1);
    }

    public boolean moveToPrev() {
        return play(mCurrent - 1);
    }

    private boolean play(int index) {
        if (index < 0 || index >= mUrls.size()) {
            return false;
        }
        mCurrent = index;
        UrlSource source = new UrlSource();
        source.setUri(mUrls.get(index));
        setDataSource(source);
        prepare();
        return true;
    }

    /** Stream quality for the items, e.g. "FD". */
    public void setDefinition(String definition) {
        mDefinition = definition;
    }

    /** How many items around the current one are loaded ahead. */
    public void setPreloadCount(int count) {
        mPreloadCount = count;
    }
}

/*
 * Caches user profiles in memory, seeded from the database at construction, and asks a provider to
 * fetch any user it lacks. getUserInfo returns whatever is cached and, on a miss, marks the id as
 * pending so repeated lookups send one request. updateUserInfo or dispatchFail clear that mark, so
 * a later miss can ask again.
 */
package com.ym.chat;

import com.ym.chat.db.RCIMDb;
import com.ym.chat.event.RCIMUserInfoUpdateEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class RCIMUserInfoManager {

    private RCIMUserInfoProvider mProvider;

    private static final RCIMUserInfoManager mInstance = new RCIMUserInfoManager();

    private Map<String, RCIMUserInfo> mCache = new HashMap<>();

    private Set<String> mAsyncUserId = new HashSet<>();

    public static RCIMUserInfoManager getInstance() {
        return mInstance;
    }

    private RCIMUserInfoManager() {
        mCache.putAll(RCIMDb.getInstance().loadAllUsers());
    }

    public RCIMUserInfo getUserInfo(String userId) {
        RCIMUserInfo info = mCache.get(userId);
        // Example: two lookups of an uncached id both return null, but only the first reaches the
        // provider; with no provider set, the id stays pending and is not requested again.
        if (info == null && !mAsyncUserId.contains(userId)) {
            mAsyncUserId.add(userId);
            if (mProvider != null) {
                mProvider.asyncUserInfo(userId);
            }
        }
        return info;
    }

    public void setProvider(RCIMUserInfoProvider provider) {
        this.mProvider = provider;
    }

    public void updateUserInfo(String userId, String avatar, String userName) {
        mAsyncUserId.remove(userId);
        RCIMUserInfo userInfo = new RCIMUserInfo();
        userInfo.setId(userId);
        userInfo.setAvatar(avatar);
        userInfo.setName(userName);

        mCache.put(userId, userInfo);

        // Posted sticky so subscribers that register later still receive the latest update; the
        // database write then runs on RCIMDb.EXECUTOR, away from the caller's thread.
        EventBus.getDefault().postSticky(new RCIMUserInfoUpdateEvent(userInfo));
        RCIMDb.EXECUTOR.execute(() -> {
            RCIMDb.getInstance().updateUserInfo(userInfo);
        });
    }

    /**
     * Unlike the single-user overload, this batch version posts no update event, so only later
     * getUserInfo calls see the new values.
     */
    public void updateUserInfo(List<RCIMUserInfo> users) {
        for (RCIMUserInfo info : users) {
            mAsyncUserId.remove(info.getId());
            mCache.put(info.getId(), info);
        }
        RCIMDb.EXECUTOR.execute(() -> {
            RCIMDb.getInstance().updateUserInfo(users);
        });
    }

    public void dispatchFail(String userId) {
        mAsyncUserId.remove(userId);
    }

    public interface RCIMUserInfoProvider {
        void asyncUserInfo(String userId);
    }
}

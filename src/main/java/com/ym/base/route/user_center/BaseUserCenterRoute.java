/*
 * Base for routes that open a user's center page. toUserCenter returns silently when the info or
 * its user id is null or empty, and otherwise calls the subclass's realRoute.
 */
package com.ym.base.route.user_center;

import android.content.Context;
import android.text.TextUtils;

import com.ym.base.bean.RCOtherUserInfo;

public abstract class BaseUserCenterRoute implements IUserCenter {

    private RCOtherUserInfo info;

    public BaseUserCenterRoute(RCOtherUserInfo info) {
        this.info = info;
    }

    @Override
    public void toUserCenter(Context context) {
        if (info == null || TextUtils.isEmpty(info.getUser_id())) {
            return;
        }
        realRoute(context, info);
    }

    /**
     * Only reached with non-null info that has a non-empty user id.
     */
    protected abstract void realRoute(Context context, RCOtherUserInfo info);

}

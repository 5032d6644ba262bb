/*
 * User-center route that opens the other-user center page with the user id once the base class
 * check passes, the same target UnKnowUserCenterRoute uses.
 */
package com.ym.base.route.user_center;

import android.content.Context;

import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;

public class GeneralUserCenterRoute extends BaseUserCenterRoute {

    public GeneralUserCenterRoute(RCOtherUserInfo info) {
        super(info);
    }

    @Override
    protected void realRoute(Context context, RCOtherUserInfo info) {
        RCRouter.startOtherCenter(context, info.getUser_id());
    }
}

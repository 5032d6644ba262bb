/*
 * Works the same as GeneralUserCenterRoute. After the base class has checked the user id, it opens
 * the other-user center page with that id.
 */
package com.ym.base.route.user_center;

import android.content.Context;

import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;

public class UnKnowUserCenterRoute extends BaseUserCenterRoute {

    public UnKnowUserCenterRoute(RCOtherUserInfo info) {
        super(info);
    }

    @Override
    protected void realRoute(Context context, RCOtherUserInfo info) {
        RCRouter.startOtherCenter(context, info.getUser_id());
    }

}

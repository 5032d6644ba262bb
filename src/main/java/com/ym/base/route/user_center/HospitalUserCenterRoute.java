/*
 * User-center route for hospitals. After the base class has checked the user id, it opens the
 * hospital detail page with that id.
 */
package com.ym.base.route.user_center;

import android.content.Context;

import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;

public class HospitalUserCenterRoute extends BaseUserCenterRoute {

    public HospitalUserCenterRoute(RCOtherUserInfo info) {
        super(info);
    }

    @Override
    protected void realRoute(Context context, RCOtherUserInfo info) {
        RCRouter.startHospitalDetail(context, info.getUser_id());
    }
}

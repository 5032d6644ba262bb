/*
 * User-center route for doctors. After the base class has checked the user id, it opens the doctor
 * detail page with that id.
 */
package com.ym.base.route.user_center;

import android.content.Context;

import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;

public class DoctorUserCenterRoute extends BaseUserCenterRoute {

    public DoctorUserCenterRoute(RCOtherUserInfo info) {
        super(info);
    }

    @Override
    protected void realRoute(Context context, RCOtherUserInfo info) {
        RCRouter.startDoctorDetail(context, info.getUser_id());
    }
}

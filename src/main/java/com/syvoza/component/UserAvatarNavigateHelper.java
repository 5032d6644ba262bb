/*
 * Opens the profile screen that matches a user's type by starting a route with the user id in its
 * query; an unknown type does nothing.
 */
package com.syvoza.component;

import android.text.TextUtils;

import com.ym.base.route.RCRouter;

public class UserAvatarNavigateHelper {

    public static void onAvatarNavigate(String user_type, String user_id) {
        // A missing id or type means no navigation at all.
        if (TextUtils.isEmpty(user_id) || TextUtils.isEmpty(user_type)) return;

        if (user_type.equals("general") || user_type.equals("admin")) {
            RCRouter.start("rcat://UserInfo?user_id=" + user_id);
        } else if (user_type.equals("hospital")) {
            RCRouter.start("rcat://HospitalDetail?user_id=" + user_id);
        } else if (user_type.equals("doctor")) {
            RCRouter.start("rcat://DoctorDetail?user_id=" + user_id);
        }
    }

}

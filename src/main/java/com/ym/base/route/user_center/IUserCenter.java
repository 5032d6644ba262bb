/*
 * Opens the user center page for the user that the implementation holds.
 */
package com.ym.base.route.user_center;

import android.content.Context;

public interface IUserCenter {

    void toUserCenter(Context context);

}

/*
 * Supplies text-only tabs to the tab layout: create stores the title that getTabTitle returns, and
 * both icon getters return 0, which is not a valid resource id, so no tab carries an icon.
 */
package com.ym.base.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class SimpleCustomTabEntity implements CustomTabEntity {

    private String title;

    @Override
    public String getTabTitle() {
        return title;
    }

    public static SimpleCustomTabEntity create(String title){
        SimpleCustomTabEntity mEntity = new SimpleCustomTabEntity();
        mEntity.title = title;
        return mEntity;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}

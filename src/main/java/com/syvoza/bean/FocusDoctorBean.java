/*
 * Wraps one DoctorBean under focus_user, a package-private field with plain accessors.
 */
package com.syvoza.bean;

public class FocusDoctorBean {

    DoctorBean focus_user;

    public DoctorBean getFocus_user() {
        return focus_user;
    }

    public void setFocus_user(DoctorBean focus_user) {
        this.focus_user = focus_user;
    }
}

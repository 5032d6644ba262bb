/*
 * Holds one int flag, is_one, with a plain getter and setter.
 */
package com.syvoza.ui.time_axis.model;

public class TimeUrgeBean {
    private int is_one;

    public int getIs_one() {
        return is_one;
    }

    public void setIs_one(int is_one) {
        this.is_one = is_one;
    }
}

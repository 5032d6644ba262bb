/*
 * Wraps one int flag, is_ok, which reads 0 until set.
 */
package com.syvoza.bean.ai_skin;

public class SkinCheckBean {
    private int is_ok;

    public int getIs_ok() {
        return is_ok;
    }

    public void setIs_ok(int is_ok) {
        this.is_ok = is_ok;
    }
}

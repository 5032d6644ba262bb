package com.ym.base.bean;

/**
 * Birthday and sex picked on the first-run tag screen, kept as JSON in the init_tag store until
 * they are sent; update tells whether they were sent already.
 */
public class UpdateAttr {
    private String user_birthday;
    private String user_sex;
    private boolean update;

    public UpdateAttr() {
    }

    public UpdateAttr(String user_birthday, String user_sex, boolean update) {
        this.user_birthday = user_birthday;
        this.user_sex = user_sex;
        this.update = update;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}

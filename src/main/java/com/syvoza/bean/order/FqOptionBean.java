/*
 * Holds one instalment choice: a count of instalments with the money and fee texts. It is
 * Serializable, so the whole option can be passed at once, for example as an Intent extra.
 */
package com.syvoza.bean.order;

import java.io.Serializable;

/**
 * One Huabei instalment option.
 */
public class FqOptionBean implements Serializable {
    /**
     * Number of instalments.
     */
    private int qi_num;
    /**
     * Amount per instalment.
     */
    private String money;
    /**
     * Fee per instalment.
     */
    private String service;

    public int getQi_num() {
        return qi_num;
    }

    public void setQi_num(int qi_num) {
        this.qi_num = qi_num;
    }

    /**
     * Returned as text, so parse it before any arithmetic.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}

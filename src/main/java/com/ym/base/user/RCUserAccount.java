/*
 * Plain data holder for a user's wallet: money, score and cash balances and totals, coupon counts
 * and record timestamps, with a getter and setter per field. UserApiService.getUserAccount returns
 * it wrapped in BaseBean. The class adds no logic, so any parsing or arithmetic on the amounts
 * happens in callers.
 */
package com.ym.base.user;

public class RCUserAccount {

    /**
     * Numeric ids; an absent value stays at the int default of 0, so 0 cannot be told apart from a
     * missing id.
     */
    private int account_id;
    private int user_id;
    /**
     * Money amounts are kept as Strings, not numbers, so callers must parse them before comparing
     * or adding; a null means the value was never set.
     */
    private String money_balance;
    private String money_recharge;
    private String money_income;
    private String money_pay;
    private String money_pay_freeze;
    /**
     * Score figures follow the same String convention as the money fields.
     */
    private String score_balance;
    private String score_income;
    private String score_pay;
    /**
     * Cash figures mirror the money group, including a separate frozen amount, and are also
     * Strings.
     */
    private String cash_recharge;
    private String cash_balance;
    private String cash_income;
    private String cash_pay;
    private String cash_pay_freeze;
    /**
     * Coupon counts are ints and default to 0 when not set.
     */
    private int coupon_total;
    private int wk_coupon;
    /**
     * Timestamps are stored as raw Strings; no date parsing or format check is done here.
     */
    private String created_at;
    private String updated_at;
    /**
     * Another int coupon count, placed after the timestamps but otherwise like coupon_total and
     * wk_coupon.
     */
    private int yy_coupon;

    /**
     * Getters return the stored value as is and setters overwrite it with no checks, so a null or
     * malformed amount passes straight through.
     */
    public String getCash_pay_freeze() {
        return cash_pay_freeze;
    }

    public void setCash_pay_freeze(String cash_pay_freeze) {
        this.cash_pay_freeze = cash_pay_freeze;
    }

    public String getMoney_balance() {
        return money_balance;
    }

    public void setMoney_balance(String money_balance) {
        this.money_balance = money_balance;
    }

    public String getCash_income() {
        return cash_income;
    }

    public void setCash_income(String cash_income) {
        this.cash_income = cash_income;
    }

    public String getCash_pay() {
        return cash_pay;
    }

    public void setCash_pay(String cash_pay) {
        this.cash_pay = cash_pay;
    }

    public String getMoney_pay_freeze() {
        return money_pay_freeze;
    }

    public void setMoney_pay_freeze(String money_pay_freeze) {
        this.money_pay_freeze = money_pay_freeze;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMoney_income() {
        return money_income;
    }

    public void setMoney_income(String money_income) {
        this.money_income = money_income;
    }

    public String getMoney_pay() {
        return money_pay;
    }

    public void setMoney_pay(String money_pay) {
        this.money_pay = money_pay;
    }

    public String getScore_balance() {
        return score_balance;
    }

    public void setScore_balance(String score_balance) {
        this.score_balance = score_balance;
    }

    public int getCoupon_total() {
        return coupon_total;
    }

    public void setCoupon_total(int coupon_total) {
        this.coupon_total = coupon_total;
    }

    public String getCash_balance() {
        return cash_balance;
    }

    public void setCash_balance(String cash_balance) {
        this.cash_balance = cash_balance;
    }

    public String getScore_pay() {
        return score_pay;
    }

    public void setScore_pay(String score_pay) {
        this.score_pay = score_pay;
    }

    public int getWk_coupon() {
        return wk_coupon;
    }

    public void setWk_coupon(int wk_coupon) {
        this.wk_coupon = wk_coupon;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getCash_recharge() {
        return cash_recharge;
    }

    public void setCash_recharge(String cash_recharge) {
        this.cash_recharge = cash_recharge;
    }

    public String getScore_income() {
        return score_income;
    }

    public void setScore_income(String score_income) {
        this.score_income = score_income;
    }

    public String getMoney_recharge() {
        return money_recharge;
    }

    public void setMoney_recharge(String money_recharge) {
        this.money_recharge = money_recharge;
    }

    public int getYy_coupon() {
        return yy_coupon;
    }

    public void setYy_coupon(int yy_coupon) {
        this.yy_coupon = yy_coupon;
    }
}

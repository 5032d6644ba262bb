/*
 * Wraps one result-code string so it can be passed around as an object.
 */
package com.syvoza.bean.order;

public class WxPayResultWrap {
    /**
     * There is no no-arg constructor, so a result code has to be supplied at creation. It can
     * still be replaced later through the setter.
     */
    public WxPayResultWrap(String result_code) {
        this.result_code = result_code;
    }

    private String result_code;

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }
}

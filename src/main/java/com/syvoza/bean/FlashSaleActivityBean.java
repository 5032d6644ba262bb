/*
 * Holds the list of FlashSaleTemplate entries for a flash sale activity, stored and returned as
 * given.
 */
package com.syvoza.bean;

import java.util.List;

public class FlashSaleActivityBean {
    private List<FlashSaleTemplate> templates;

    public List<FlashSaleTemplate> getTemplates() {
        return templates;
    }

    public void setTemplates(List<FlashSaleTemplate> templates) {
        this.templates = templates;
    }
}

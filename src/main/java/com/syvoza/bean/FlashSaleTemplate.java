/*
 * Groups a flash-sale template id with its list of timed sessions.
 */
package com.syvoza.bean;

import java.util.List;

public class FlashSaleTemplate {
    private String template_id;
    /**
     * The sessions of this template.
     */
    private List<FlashSaleTemplateDetail> details;

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    /**
     * Returns the stored list itself, null until set, so callers must check before iterating.
     */
    public List<FlashSaleTemplateDetail> getDetails() {
        return details;
    }

    public void setDetails(List<FlashSaleTemplateDetail> details) {
        this.details = details;
    }
}

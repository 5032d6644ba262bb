/*
 * Holds one session's start and end time and the detail shown for it.
 */
package com.syvoza.bean;

public class FlashSaleTemplateDetail {
    /**
     * Both times stay raw strings; this class never parses or compares them, so start before end
     * is not checked.
     */
    private String start_time;
    private String end_time;
    private TemplateDetail template_detail;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public TemplateDetail getTemplate_detail() {
        return template_detail;
    }

    public void setTemplate_detail(TemplateDetail template_detail) {
        this.template_detail = template_detail;
    }
}

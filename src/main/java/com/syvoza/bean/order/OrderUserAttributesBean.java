/*
 * Holds one string attribute, extension_number, which is null until set.
 */
package com.syvoza.bean.order;

public class OrderUserAttributesBean {
    private String extension_number;

    public String getExtension_number() {
        return extension_number;
    }

    public void setExtension_number(String extension_number) {
        this.extension_number = extension_number;
    }
}
